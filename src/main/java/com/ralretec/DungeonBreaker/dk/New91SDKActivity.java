/*
 * Starts the 91 platform as soon as the activity is created. It configures an NdAppInfo, calls
 * ndInit, and reports the init result code back to the game through UnitySendMessage. It then
 * finishes itself, so the activity lives only until init completes. A switch-account listener
 * stays registered and forwards every switch result code to the same game object.
 */
package com.ralretec.DungeonBreaker.dk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.OnInitCompleteListener;
import com.nd.commplatform.entry.NdAppInfo;
import com.unity3d.player.UnityPlayer;

public class New91SDKActivity extends Activity
{
	//91 SDK
	private final int AppId = 0;
	private final String AppKey = "YOUR_91_APP_KEY";
	private final String LOG_TAG = "UNITY91SDKTEST";
	
	/**
	 * Static and public, so it must be set before this activity is created. It is read only once,
	 * in init91SDK.
	 */
	public static boolean bDebugMode = false;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Initialization starts immediately, with no layout set on this activity.
		init91SDK();
	}
    
    //初始化91
    private void init91SDK()
    {
	    //非开发调试请关闭
    	if(bDebugMode)
    		NdCommplatform.getInstance().ndSetDebugMode(0);
    	
    	NdCommplatform.getInstance().ndSetScreenOrientation(2); 
  	   
        NdAppInfo appInfo = new NdAppInfo();
        appInfo.setAppId(AppId);
        appInfo.setAppKey(AppKey);
  	   	appInfo.setCtx(this);
  
        appInfo.setNdVersionCheckStatus(0);
        
        // 注册初始化回调监听器, 并调用初始化接口(appInfo必须)
        NdCommplatform.getInstance().ndInit(this, appInfo, new OnInitCompleteListener()
        {
   
            @Override
            protected void onComplete(int resultCode) {
            	Log.d(LOG_TAG, "ndInit onComplete " + resultCode);
            	
            	// The result code travels as decimal text, for example 0 becomes "0", to
            	// AndroidManager's Result91Init_J.
            	UnityPlayer.UnitySendMessage("AndroidManager", "Result91Init_J", Integer.toString(resultCode));
            	// Ends this activity once init reports back, whatever the result code.
            	New91SDKActivity.this.finish();
            }
        });
        
        NdCommplatform.getInstance().ndSetScreenOrientation(1);
        
        // The account-switch listener below stays registered after the activity finishes.
        NdCommplatform.getInstance().setRestartWhenSwitchAccount(false); 
        NdCommplatform.getInstance().setOnSwitchAccountListener(new NdMiscCallbackListener.OnSwitchAccountListener()
        { 
           @Override 
           public void onSwitchAccount(final int resultCode)
           { 
               // Codes 0, -50, -51 and -12 get labelled log lines; any other code logs as an error
               // with its number.
               switch(resultCode)
               { 
               case 0: 
                   Log.d(LOG_TAG, "SwitchAccount Success");
                   break;
               case -50: 
                   Log.d(LOG_TAG, "SwitchAccount User Switch Account");
                   break;
               case -51: 
            	   Log.d(LOG_TAG, "SwitchAccount ReStart Game");
                   break;
               case -12: 
            	   Log.d(LOG_TAG, "SwitchAccount Cancel");
                   break;
               default: 
                   Log.d(LOG_TAG, "SwitchAccount Error" + resultCode);
               } 
               
               // Every code, labelled or not, is forwarded to the game as text after logging.
               UnityPlayer.UnitySendMessage("AndroidManager", "SwitchAccountResult_J", Integer.toString(resultCode));
           } 
        });
    }
}
