/*
 * Hosts the Duoku login. On creation it starts dkLogin with itself as the activity, turns the
 * result code into a JSON string for Unity's AndroidManager, and closes once that string has been
 * sent.
 */
package com.ralretec.DungeonBreaker.dk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

//==========================================================================
/** 百度多酷登录界面.
 */
public class DuokuLoginActivity extends Activity
{
	//==========================================================================
	/** 日志标签.
	 */
	private final String LOG_TAG	= "Plugin Baidu Duoku";
	
	//==========================================================================
	/** 构造函数.
	 */
	public DuokuLoginActivity()
	{
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// 百度多酷登录
		DuokuLoginRequest();
	}
	
	// 编写登陆response callback
	private void DuokuLoginRequest()
	{
		// The login runs on this activity, but user info on success is read through
		// UnityPlayer.currentActivity.
		DkPlatform.getInstance().dkLogin( this, 
				new DkProCallbackListener.OnLoginProcessListener() {

			@Override
			public void onLoginProcess(int loginResult)
			{
				JSONObject jsonObj = new JSONObject();
				// Code 1021 is the one logged as success and the only one that adds uid and
				// sessionid. Every other code, known or not, still reaches Unity with just its
				// result field.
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
					// Result is added after the switch, so it is present even when the uid and
					// sessionid puts fail.
					jsonObj.put( "result", loginResult );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuLoginResult_J", jsonObj.toString() );

				// The activity closes for every result code, including failures and cancels, since
				// finish follows the switch unconditionally.
				finish();
			}

		});
	}

}
