/*
 * Forwards game-side requests to a payment and account handler on Android. Each public entry point
 * logs its name, packs its arguments into a JSONObject, and wraps that object in a Message whose
 * what field holds a MessageIDs code. The Message is then posted to one shared static Handler. The
 * three init entry points (GameNoll, 91, Duoku and UCGame are each set up by their own init)
 * replace that Handler with a provider-specific one on the UI thread, so the matching init must
 * run before that provider's other calls. GetDuokuOrderId_U is the exception: it answers directly
 * through UnityPlayer.UnitySendMessage.
 */
package com.ralretec.DungeonBreaker.dk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity
{
	/**
	 * Static, so every instance shares it. It stays null until an init runnable runs, and each
	 * init replaces it, so the most recent init decides which handler receives all later messages.
	 */
	private static Handler handler;
	/**
	 * Every entry point logs its own name under this tag before any other work, so logcat shows
	 * the order of calls.
	 */
	private final String LOG_TAG = "ChinaPlugin";
	
    /**
     * Only defers to the base activity and sets no handler here, so messages can be sent only
     * after an init has run.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    }
    
	public void GameNollInit_U(final String strGameVersion, final boolean bAutoUpdate)
	{
		Log.d(LOG_TAG, "GameNollInit_U");
		// The handler is created and the init message sent inside this UI-thread runnable. The
		// init message therefore always reaches the new handler. Other entry points post from the
		// caller's thread without waiting, so a call that runs before this runnable still sees the
		// old or null handler.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				handler = new GameNollHandler();
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("GameVersion", strGameVersion);
					jsonObj.put("AutoUpdate", bAutoUpdate);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		
				// The init message goes to the handler assigned two steps earlier in this same
				// runnable.
				HandleMsg(CreateMsg(MessageIDs.GameNollInit, jsonObj));
			}
		});
	}
	
    public void GameNollLogin_U(final boolean bAutoJoin, final boolean bAutoLogin)
    {
    	Log.d(LOG_TAG, "GameNollLogin_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("AutoJoin", bAutoJoin);
			jsonObj.put("AutoLogin", bAutoLogin);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Unlike the init methods, this posts straight from the calling thread.
    	HandleMsg(CreateMsg(MessageIDs.GameNollLogin, jsonObj));
    }
    
    /**
     * Num is sent as an int and Cost as a string, exactly as passed; no conversion is done here.
     */
    public void GameNollPayment_U(final String strProductId, final String strProductName, final int iProductNum, final String strProductDesc, final String strCost)
    {
    	Log.d(LOG_TAG, "GameNollPayment_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("Id", strProductId);
			jsonObj.put("Name", strProductName);
			jsonObj.put("Num", iProductNum);
			jsonObj.put("Desc", strProductDesc);
			jsonObj.put("Cost", strCost);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.GameNollPayment, jsonObj));
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    ///// 91				
	
    //初始化
    public void Init91_U(final boolean bDebugMode)
    {
		Log.d(LOG_TAG, "Init91_U");
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				handler = new China91Handler();
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("DebugMode", bDebugMode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	
				HandleMsg(CreateMsg(MessageIDs.Init91, jsonObj));
			}
		});
    }
    
    //登录
    public void Login91_U()
    {
    	Log.d(LOG_TAG, "Login91_U");
    	// Calls that take no arguments still send an empty JSONObject, so obj is never null for
    	// the handler.
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.Login91, jsonObj));
    }
    
    //注销
    public void Logout91_U(final boolean bAutoLoginCancel)
    {
    	Log.d(LOG_TAG, "Logout91_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("AutoLoginCancel", bAutoLoginCancel);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.Logout91, jsonObj));
    }
    
    //进入游戏平台
    public void EnterPlatform91_U()
    {
    	Log.d(LOG_TAG, "EnterPlatform91_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.EnterPlatform91, jsonObj));
    }
    
    //进入应用论坛
    public void EnterAppBBS_U()
    {
    	Log.d(LOG_TAG, "EnterAppBBS_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.EnterAppBBS, jsonObj));
    }
    
    //用户反馈
    public void UserFeedback91_U()
    {
    	Log.d(LOG_TAG, "UserFeedback91_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UserFeedback91, jsonObj));
    }
 
    //充值
    public void Payment91_U(final String strProductId, final String strName, final double dPrice, final double dCost, final int iCount, final String strDescription)
    {
    	Log.d(LOG_TAG, "Payment91_U");
    	JSONObject jsonObj = new JSONObject();
    	// put with a double throws JSONException for NaN or infinity. The catch only prints the
    	// trace and the message is still sent, so for a NaN dPrice the object holds just ProductId
    	// and Name.
    	try {
			jsonObj.put("ProductId", strProductId);
			jsonObj.put("Name", strName);
	    	jsonObj.put("Price", dPrice);
	    	jsonObj.put("Cost", dCost);
	    	jsonObj.put("Count", iCount);
	    	jsonObj.put("Description", strDescription);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.Payment91, jsonObj));
    }
    
    //补单
    public void CheckBillingMissing91_U()
    {
    	Log.d(LOG_TAG, "CheckBillingMissing91_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.CheckBillingMissing91, jsonObj));
    }
    
    //暂停
    public void Pause91_U()
    {
    	Log.d(LOG_TAG, "Pause91_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.Pause91, jsonObj));
    }
    
    //退出游戏
    public void Exit91_U()
    {
    	Log.d(LOG_TAG, "Exit91_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.Exit91, jsonObj));
    }
    
    //创建悬浮工具栏
    public void CreateToolBar91_U(final int iPlace)
    {
    	// The log entry reads ToolBar91_U, so search logs for that text rather than the full
    	// method name.
    	Log.d(LOG_TAG, "ToolBar91_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("Place", iPlace);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.CreateToolBar91, jsonObj));
    }
    
    //显示悬浮工具栏
    public void ShowToolBar91_U(final boolean bShow)
    {
    	Log.d(LOG_TAG, "ShowToolBar91_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("IsShow", bShow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.ShowToolBar91, jsonObj));
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    ///// 多酷				
	
    //初始化
    public void DuokuInit_U()
    {
		Log.d(LOG_TAG, "DuokuInit_U");
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				// No options are passed for this provider, so the init message carries an empty
				// object.
				handler = new DuokuHandler();
		    	
				JSONObject jsonObj = new JSONObject();
				HandleMsg(CreateMsg(MessageIDs.DuokuInit, jsonObj));
			}
		});
    }
    
    //登录
    public void DuokuLogin_U()
    {
    	Log.d(LOG_TAG, "DuokuLogin_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.DuokuLogin, jsonObj));
    }
    
    //注销
    public void DuokuLogout_U()
    {
    	Log.d(LOG_TAG, "DuokuLogout_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.DuokuLogout, jsonObj));
    }
    
    //充值
    public void DuokuPayment_U(final int iExchangeRatio, final String strMoneyName, final int iAmount, final String strDesc, final String strOrderId)
    {
    	Log.d(LOG_TAG, "DuokuPayment_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			jsonObj.put("ExchangeRatio", iExchangeRatio);
			jsonObj.put("MoneyName", strMoneyName);
			jsonObj.put("Amount", iAmount);
			jsonObj.put("Desc", strDesc);
			jsonObj.put("OrderId", strOrderId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.DuokuPayment, jsonObj));
    }
    
    //账号管理
    public void DuokuAccountManager_U()
    {
    	Log.d(LOG_TAG, "DuokuAccountManager_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.DuokuAccountManager, jsonObj));
    }
    
    public void GetDuokuOrderId_U()
    {
    	// Needs no handler, so it works before any init has been called.
    	Log.d(LOG_TAG, "GetDuokuOrderId_U");
    	UUID guid = UUID.randomUUID();
	    // Stripping the 4 dashes turns the 36-character UUID text into 32 hex characters.
	    String strOrderId = guid.toString().replace("-", "");
	    
	    // The id goes back asynchronously to the AndroidManager object's DuokuOrderIdResult_J
	    // method rather than as a return value.
	    UnityPlayer.UnitySendMessage("AndroidManager", "DuokuOrderIdResult_J", strOrderId);
    }
    
    ///////////////////////////////////////////////////////////////////////////////////////
    ///// UC游戏			    
	
    //初始化
    public void UCGameInit_U(final boolean bDebugMode)
    {
		Log.d(LOG_TAG, "UCGameInit_U");
		runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				handler = new UCGameHandler();
		    	
				JSONObject jsonObj = new JSONObject();
				try {
					jsonObj.put("DebugMode", bDebugMode);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		    	
				HandleMsg(CreateMsg(MessageIDs.UCGameInit, jsonObj));
			}
		});
    }
    
    //登录
    public void UCGameLogin_U()
    {
    	Log.d(LOG_TAG, "UCGameLogin_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UCGameLogin, jsonObj));
    }
    
    //注销
    public void UCGameLogout_U()
    {
    	Log.d(LOG_TAG, "UCGameLogout_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UCGameLogout, jsonObj));
    }
 
    //充值
    public void UCGamePayment_U(final float fAmount)
    {
    	Log.d(LOG_TAG, "UCGamePayment_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			// The float widens to double here. A NaN or infinite amount throws JSONException, and
			// the message is then sent without Amount.
			jsonObj.put("Amount", fAmount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.UCGamePayment, jsonObj));
    }
    
    //UC充值
    public void UCGameUPointCharge_U()
    {
    	Log.d(LOG_TAG, "UCGameUPointCharge_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UCGameUPointCharge, jsonObj));
    }
    
    //悬浮按钮
    public void UCGameCreateFloatButton_U()
    {
    	Log.d(LOG_TAG, "UCGameCreateFloatButton_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UCGameCreateFloatButton, jsonObj));
    }
    
    //显示悬浮按钮
    public void UCGameShowFloatButton_U(final double xPosRatio, final double yPosRatio, final boolean bVisible)
    {
    	Log.d(LOG_TAG, "UCGameShowFloatButton_U");
    	JSONObject jsonObj = new JSONObject();
    	try {
			// Both ratios are stored as doubles. A NaN in xPosRatio stops both ratios and Visible
			// from being added, though the message is still sent.
			jsonObj.put("xPosRatio", xPosRatio);
			jsonObj.put("yPosRatio", yPosRatio);
	    	jsonObj.put("Visible", bVisible);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	HandleMsg(CreateMsg(MessageIDs.UCGameShowFloatButton, jsonObj));
    }
    
    //退出游戏
    public void UCGameExitSDK_U()
    {
    	Log.d(LOG_TAG, "UCGameExitSDK_U");
    	JSONObject jsonObj = new JSONObject();
    	HandleMsg(CreateMsg(MessageIDs.UCGameExitSDK, jsonObj));
    }
    
    /**
     * Builds a plain Message with what holding the MessageIDs code and obj holding the argument
     * object. Nothing else is set, so target and data stay empty until sendMessage.
     */
    private Message CreateMsg(int iMessageId, Object obj) {
		Message msg = new Message(); 
    	msg.what = iMessageId;
    	msg.obj = obj;
    	return msg;
	}

    private void HandleMsg(Message msg) {
    	// Java assertions are off unless enabled, so this check normally does nothing. With no
    	// init run first, the next line throws NullPointerException.
    	assert(msg != null && handler != null);
		// Queues the message on the handler's looper, so handling happens later, not during this
		// call.
		handler.sendMessage(msg);
	}
}
