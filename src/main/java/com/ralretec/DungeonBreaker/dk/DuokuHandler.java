/*
 * Turns numbered messages into Duoku platform actions for the Unity game. Init configures and
 * starts the SDK and registers a logout listener. Login, payment and account management each start
 * their own activity over UnityPlayer.currentActivity, and payment hands its JSON over through a
 * static field on DuokuPayActivity. Results go back as strings sent to Unity's AndroidManager
 * object, to methods whose names end in _J.
 */
package com.ralretec.DungeonBreaker.dk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

//==========================================================================
/** 百度多酷.
 */
public class DuokuHandler extends Handler
{
	//==========================================================================
	/** 日志标签.
	 */
	private final String LOG_TAG	= "Plugin Baidu Duoku";
	/**
	 * Order serial from the latest DuokuPayment call; each call replaces it with a fresh
	 * 32-character value.
	 */
	private String strOrderSerial	= "";

	//==========================================================================
	/** 构造函数.
	 */
	public DuokuHandler()
	{
	}

	//==========================================================================
	/** 处理消息.
	 */
	@Override
	public void handleMessage( Message msg )
	{
		// Dispatches on msg.what. Only the payment case reads msg.obj, and it must hold a
		// JSONObject or the cast fails. Unknown IDs fall through to the base Handler.
		switch( msg.what )
		{
		case MessageIDs.DuokuInit:		// 注册消息
			Init();
			break;
		case MessageIDs.DuokuLogin:		// 登录
			{
				// Login runs inside DuokuLoginActivity, which reports the result to Unity and
				// closes itself.
				Intent intent = new Intent( UnityPlayer.currentActivity, DuokuLoginActivity.class );
			    UnityPlayer.currentActivity.startActivity( intent );
			}
			break;
		case MessageIDs.DuokuLogout:		// 登出
			DuokuLogout();
			break;
		case MessageIDs.DuokuPayment:		// 充值
			{
				// The payment JSON is handed over through a static field because the intent
				// carries no extras. A second payment message before the charge center closes replaces
				// the pending payment.
				DuokuPayActivity.jsonPayObj = (JSONObject)msg.obj;
				Intent intent = new Intent( UnityPlayer.currentActivity, DuokuPayActivity.class );
				UnityPlayer.currentActivity.startActivity( intent );
			}
			break;
		case MessageIDs.DuokuAccountManager:		// 账号管理
			{
				// Starts DuokuAccountActivity; unlike payment, no data is handed to it here.
				Intent intent = new Intent( UnityPlayer.currentActivity, DuokuAccountActivity.class );
				UnityPlayer.currentActivity.startActivity( intent );
			}
			break;
		default:
			super.handleMessage( msg );
			break;
		}
	}

	//==========================================================================
	/** 注册.
	 */
	private void Init()
	{
		// Every setting is filled in before init, which takes this settings object as it stands;
		// the game is marked online and landscape.
		DkPlatformSettings appInfo = new DkPlatformSettings();					// 游戏渠道设置
		appInfo.setGameCategory( DkPlatformSettings.GameCategory.ONLINE_Game );
		
		appInfo.setmAppid( "YOUR_APP_ID" );										// appID and appkey
		appInfo.setmAppkey("YOUR_APP_KEY");
		appInfo.setmApp_secret("YOUR_APP_SECRET");								// 游戏app密钥要修改成自己的
		
		appInfo.setmOrient(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);	// 屏幕模式
		
		// 注册初始化
		Log.d( LOG_TAG, "Init" );
		// The logout listener is registered right after init and only here, so Unity hears of
		// platform logouts only once a DuokuInit message has been handled.
		DkPlatform.getInstance().init( UnityPlayer.currentActivity, appInfo );

		// 登出响应
		DuokuLogoutListener();
	}

	// 编写登陆response callback
	private void DuokuLoginRequest()
	{
		DkPlatform.getInstance().dkLogin( UnityPlayer.currentActivity, 
				new DkProCallbackListener.OnLoginProcessListener()
		{

			@Override
			public void onLoginProcess(int loginResult)
			{
				JSONObject jsonObj = new JSONObject();
				// Every outcome ends in one DuokuLoginResult_J message, and only code 1021, the
				// one logged as success, adds uid and sessionid. For example, code 1102 sends
				// {"result":1102}, while success sends uid, sessionid and result 1021.
				switch ( loginResult )
				{
				case 1021:
					// 登陆成功
					Log.d( LOG_TAG, "DK_LOGIN_SUCCESS" );
					DkBaseUserInfo baseInfo;
					baseInfo = DkPlatform.getInstance().dkGetMyBaseInfo( UnityPlayer.currentActivity );
					Log.d( LOG_TAG, "uid : " + baseInfo.getUid() );
					try
					{
						jsonObj.put( "uid", baseInfo.getUid() );
						jsonObj.put( "sessionid", baseInfo.getSessionId() );
					}
					catch( JSONException e )
					{
						e.printStackTrace();
					}
					break;
				case 1101:
					Log.d( LOG_TAG, "DK_LOGIN_FAILED_USERNAME_OR_PWD_ERROR" );
					break;
				case 1102:
					Log.d( LOG_TAG, "DK_LOGIN_FAILED_BAD_NET" );
					break;
				case 1103:
					Log.d( LOG_TAG, "DK_LOGIN_FAILED_NET_TIME_OUT" );
					break;
				case 1104:
					Log.d( LOG_TAG, "DK_LOGIN_FAILED_DATA_ERROR" );
					break;
				case 1105:
					Log.d( LOG_TAG, "DK_LOGIN_FAILED_SERVER_FAIL" );
					break;
				case 1106:
					Log.d( LOG_TAG, "DK_LOGIN_CANCELED" );
					break;
				default:
					// 其他混合错误，外部不需要处理
					Log.d( LOG_TAG, "onLoginProcess Error" + loginResult );
					break;
				}
				
				try
				{
					jsonObj.put( "result", loginResult );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuLoginResult_J", jsonObj.toString() );
			}

		});
	}
	
	//==========================================================================
	/** 登出.
	 */
	private void DuokuLogout()
	{
		// Sends nothing to Unity itself; the only logout message comes from the listener
		// registered in Init.
		Log.d( LOG_TAG, "DuokuLogOut" );
		
		// 登出百度多酷平台SDK
		DkPlatform.getInstance().dkLogout( UnityPlayer.currentActivity );
	}
	
	//==========================================================================
	/** 充值.
	 * @param iExchangeRatio	兑换率
	 * @param strMoneyName		货币名称
	 * @param iAmount			金额
	 * @param strDesc			商品描述
	 */
	private void DuokuPayment( int iExchangeRatio, String strMoneyName, int iAmount, String strDesc )
	{
		// 游戏订单号
		UUID guid = UUID.randomUUID();
		// A random UUID prints as 36 characters with four dashes; removing the dashes leaves 32
		// hex digits, which serve as the order number.
		strOrderSerial = guid.toString().replace( "-", "" );
		
		// The callback passes needCheck and orderSerial through unchanged as JSON in
		// DuokuPaymentViewEnd_J.
		DkPlatform.getInstance().dkUniPayForCoin( UnityPlayer.currentActivity,
			iExchangeRatio, strMoneyName, strOrderSerial, iAmount, strDesc,
			new DkProCallbackListener.OnExitChargeCenterListener()
		{
			@Override
			public void doOrderCheck( boolean needCheck, String orderSerial )
			{
				Log.d(LOG_TAG, "dkUniPayForCoin doOrderCheck?" + needCheck + orderSerial);
				JSONObject jsonObj = new JSONObject();
				try
				{
					jsonObj.put( "needcheck", needCheck );
					jsonObj.put( "orderserial", orderSerial );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuPaymentViewEnd_J", jsonObj.toString() );
			}
		});
		
		// Sent as soon as dkUniPayForCoin returns, before the charge center callback fires, so it
		// carries only the locally made serial.
		UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuPaymentResult_J", strOrderSerial );
	}
		
	//==========================================================================
	/** 设置登出回调.
	 */
	private void DuokuLogoutListener()
	{
		DkPlatform.getInstance().dkSetOnUserLogoutListener( new DkProCallbackListener.OnUserLogoutLister() {
			
			@Override
			public void onUserLogout()
			{
				Log.d( LOG_TAG, "onUserLogout" );
				// The body is an empty string; Unity learns of the logout from the method name
				// alone.
				UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuLogoutResult_J", "" );
			}
		});
	}
	
	//==========================================================================
	/** 打开账号管理界面.
	 */
	private void DuokuAccountManager()
	{
		Log.d( LOG_TAG, "DuokuAccountManager" );
		// Opens the SDK's account screen directly on the Unity activity rather than in a separate
		// activity.
		DkPlatform.getInstance().dkAccountManager( UnityPlayer.currentActivity );
	}
}
