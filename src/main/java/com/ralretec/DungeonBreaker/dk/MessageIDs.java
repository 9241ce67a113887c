/*
 * Integer codes that MainActivity places in Message.what, grouped by provider. Each group is read
 * by the handler that the provider's init installs.
 */
package com.ralretec.DungeonBreaker.dk;

class MessageIDs {
	//GameNoll
	public static final int GameNollInit = 0;
	public static final int GameNollLogin = 1;
	public static final int GameNollPayment = 2;
	
	//91
	public static final int Init91 = 10;
	public static final int Login91 = 11;
	public static final int Logout91 = 12;
	public static final int EnterPlatform91 = 13;
	public static final int EnterAppBBS = 14;
	public static final int UserFeedback91 = 15;
	public static final int Payment91 = 16;
	public static final int CheckBillingMissing91 = 17;
	/**
	 * No constant uses 18.
	 */
	public static final int Pause91 = 19;
	public static final int Exit91 = 20;
	public static final int CreateToolBar91 = 21;
	public static final int ShowToolBar91 = 22;
	
	//Duoku
	public static final int DuokuInit = 20;
	public static final int DuokuLogin = 21;
	public static final int DuokuLogout = 22;
	public static final int DuokuPayment = 23;
	public static final int DuokuAccountManager = 24;
	
	//UCGame
	public static final int UCGameInit = 30;
	public static final int UCGameLogin = 31;
	public static final int UCGameLogout = 32;
	public static final int UCGamePayment = 33;
	public static final int UCGameUPointCharge = 34;
	public static final int UCGameCreateFloatButton = 35;
	public static final int UCGameShowFloatButton = 36;
	public static final int UCGameExitSDK = 37;
}
