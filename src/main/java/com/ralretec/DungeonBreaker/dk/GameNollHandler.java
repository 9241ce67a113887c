/*
 * Turns numbered messages from the Unity side into NollGame SDK calls for init, member login and
 * the payment view, reading each request's fields from a JSONObject in msg.obj. Results come back
 * through static methods that forward strings to Unity's AndroidManager object. LoginOk stores the
 * member ID in a static field that later payment orders read, so a payment before LoginOk carries
 * a null member ID.
 */
package com.ralretec.DungeonBreaker.dk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nollgame.model.OrderInfo;
import com.nollgame.net.NollGame;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

//==========================================================================
/** NollGame 平台.
 */
public class GameNollHandler extends Handler
{
	//==========================================================================
	/** 日志标签.
	 */
	private final String LOG_TAG	= "PluginGameNoll";
	
	/**
	 * 游戏编号
	 */
	private final String NollGameNo = "YOUR_GAME_NO";
	
	/**
	 * 渠道编号
	 */
	private final String SpreadChannel	= "91";

	//==========================================================================
	/** 构造函数.
	 */
	public GameNollHandler()
	{
	}

	//==========================================================================
	/** 处理消息.
	 */
	@Override
	public void handleMessage( Message msg )
	{
		// Each of the three cases casts msg.obj to JSONObject. A failed read logs the stack trace,
		// and the case goes on with the defaults of false, 0 or null.
		switch( msg.what )
		{
		case MessageIDs.GameNollInit:		// 注册消息
			{
				Log.d( LOG_TAG, "GameNollInit" );
				JSONObject jsonObj	= (JSONObject)msg.obj;
				
				String strGameVersion	= null;
				boolean bAutoUpdate		= false;
			
				try
				{
					strGameVersion	= jsonObj.getString( "GameVersion" );
					bAutoUpdate		= jsonObj.getBoolean( "AutoUpdate" );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				// The game number and spread channel are fixed in this class; only the version and
				// the auto-update flag come from the message, and each init creates a new
				// CallbackGameNoll.
				NollGame.initSDK( UnityPlayer.currentActivity, NollGameNo, strGameVersion, SpreadChannel, new CallbackGameNoll(), /*boolean autoupdate*/bAutoUpdate );
				Log.d( LOG_TAG, "GameNo " + NollGameNo + " GameVersion " + strGameVersion + " SpreadChannel " + SpreadChannel + " AutoUpdate " + bAutoUpdate );
			}
			break;
		case MessageIDs.GameNollLogin:		// 登录
			{
				Log.d( LOG_TAG, "GameNollLogin" );
				JSONObject jsonObj	= (JSONObject)msg.obj;
				
				boolean bAutoJoin	= false;
				boolean bAutoLogin	= false;

				try
				{
					bAutoJoin	= jsonObj.getBoolean( "AutoJoin" );
					bAutoLogin	= jsonObj.getBoolean( "AutoLogin" );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}

				// 游戏登录
				NollGame.memberLogin( bAutoJoin, bAutoLogin );
			}
			break;
		case MessageIDs.GameNollPayment:		// 充值
			{
				Log.d( LOG_TAG, "GameNollPayment" );
				JSONObject jsonObj		= (JSONObject)msg.obj;
	
				String strProductId		= null;
				String strProductName	= null;
				int iProductNum			= 0;
				String strProductDesc	= null;
				String strCost			= null;
				try
				{
					strProductId	= jsonObj.getString( "Id" );
					strProductName	= jsonObj.getString( "Name" );
					iProductNum		= jsonObj.getInt( "Num" );
					strProductDesc	= jsonObj.getString( "Desc" );
					strCost			= jsonObj.getString( "Cost" );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				//订单对象，需要填入订单号等信息
				OrderInfo orderInfo = new OrderInfo();
				// The game order ID is the current time in milliseconds, written as a decimal
				// string.
				orderInfo.setGameOrderId( Long.toString( System.currentTimeMillis() ) );		// 游戏的订单号
				orderInfo.setMemberId( NollGameMemberId );										// 会员ID
				orderInfo.setGameNo( NollGameNo );												// 游戏编号
				orderInfo.setServerNo( "1" );													// 区服编号
				orderInfo.setProductId( strProductId );											// 产品的编号
				orderInfo.setProductName( strProductName );										// 产品的名称
				orderInfo.setProductNum( iProductNum );											// 产品的数量
				orderInfo.setProductDesc( strProductDesc );										// 产品的描述
				// Cost is parsed from a decimal string, so an amount such as "6.00" keeps its
				// exact scale.
				orderInfo.setAmount( new BigDecimal( strCost ) );								// 订单的金额,使用BigDecimal类型
				orderInfo.setCurrency( "CNY" );													// 订单的货币编码（使用的是ISO 4217标准，货币编码）
				// 游戏充值
				NollGame.showPaymentView( orderInfo );
			}
			break;
		default:
			super.handleMessage( msg );
			break;
		}
	}
	
	/**
	 * 会员ID
	 */
	private static String NollGameMemberId	= null;

	/**
	 * 游戏安全码
	 */
	private static String SafeCode				= null;
	
	/**
	 * Sends GameNollInit_J with an empty body; the method name alone tells Unity that init
	 * finished.
	 */
	public static void InitOk()
	{
		UnityPlayer.UnitySendMessage( "AndroidManager", "GameNollInit_J", "" );
	}

	public static void LoginOk( String strMemberId, String strSafeCode )
	{
		// Both values are kept in static fields, and the member ID goes into every order built
		// afterward until the next LoginOk.
		NollGameMemberId	= strMemberId;
		SafeCode			= strSafeCode;
		
		JSONObject jsonObj	= new JSONObject();
		try
		{
			jsonObj.put( "MemberID", strMemberId );
			jsonObj.put( "SafeCode", strSafeCode );
		}
		catch( JSONException e )
		{
			e.printStackTrace();
		}
		
		UnityPlayer.UnitySendMessage( "AndroidManager", "GameNollLogin_J", jsonObj.toString() );
	}
	
	public static void PaymentOk( JSONObject jsonPaymentOk )
	{
		// The payment object is forwarded unchanged as its JSON text.
		UnityPlayer.UnitySendMessage( "AndroidManager", "GameNollPayment_J", jsonPaymentOk.toString() );
	}
	
	/**
	 * Error objects are forwarded the same way, as their JSON text under GameNollError_J.
	 */
	public static void SendErrorMsg( JSONObject jsonErrorMsg )
	{
		UnityPlayer.UnitySendMessage( "AndroidManager", "GameNollError_J", jsonErrorMsg.toString() );
	}
}
