// Stand-in for the 91 platform SDK, not its maker's code: no platform screens and no server. It
// keeps the sign-in, the listeners and the orders that the calls give it and answers through the
// callbacks passed in. Billing answers unpaid (-18004) unless a test's own call to setPaid says
// otherwise.
package com.nd.commplatform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nd.commplatform.entry.NdAppInfo;
import com.nd.commplatform.entry.NdBuyInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class NdCommplatform
{
    private static final String LOG_TAG = "NdCommplatform";
    private static final NdCommplatform instance = new NdCommplatform();

    private int debugMode = 1;
    private int screenOrientation;
    private NdAppInfo appInfo;
    private boolean restartWhenSwitchAccount = true;
    private NdMiscCallbackListener.OnSwitchAccountListener switchAccountListener;
    private int lastUin = 10000;
    private String loginUin;
    private String sessionId;
    private boolean paid = false;
    // order serial -> whether it was paid
    private final Map<String, Boolean> orders = new HashMap<String, Boolean>();

    public static NdCommplatform getInstance()
    {
        return instance;
    }

    public void ndSetDebugMode(int mode)
    {
        debugMode = mode;
    }

    public void ndSetScreenOrientation(int orientation)
    {
        screenOrientation = orientation;
    }

    public void ndInit(Activity activity, NdAppInfo info, OnInitCompleteListener listener)
    {
        appInfo = info;
        Log.d(LOG_TAG, "ndInit debug " + debugMode + " orientation " + screenOrientation);
        listener.onComplete(0);
    }

    public void setRestartWhenSwitchAccount(boolean restart)
    {
        restartWhenSwitchAccount = restart;
    }

    public void setOnSwitchAccountListener(NdMiscCallbackListener.OnSwitchAccountListener listener)
    {
        switchAccountListener = listener;
    }

    /** The user switches account on the platform's screen (a test's own call): 0 signs in anew. */
    public void switchAccount(int resultCode)
    {
        if (resultCode == 0)
        {
            signIn();
        }
        if (switchAccountListener != null)
        {
            switchAccountListener.onSwitchAccount(resultCode);
        }
    }

    public void ndLogin(Context context, NdMiscCallbackListener.OnLoginProcessListener listener)
    {
        signIn();
        listener.finishLoginProcess(0);
    }

    private void signIn()
    {
        loginUin = Integer.toString(++lastUin);
        sessionId = UUID.randomUUID().toString();
    }

    public boolean isLogined()
    {
        return loginUin != null;
    }

    public String getLoginUin()
    {
        return loginUin;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void ndLogout(int mode, Context context)
    {
        Log.d(LOG_TAG, "ndLogout " + mode + " " + loginUin);
        loginUin = null;
        sessionId = null;
    }

    public void ndEnterPlatform(int page, Context context)
    {
        Log.d(LOG_TAG, "ndEnterPlatform " + page);
    }

    public void ndEnterAppBBS(Context context, int page)
    {
        Log.d(LOG_TAG, "ndEnterAppBBS " + page);
    }

    public void ndUserFeedback(Context context)
    {
        Log.d(LOG_TAG, "ndUserFeedback");
    }

    /** Sets whether later payments are paid; only a test's own call does. */
    public void setPaid(boolean paid)
    {
        this.paid = paid;
    }

    public int ndUniPay(NdBuyInfo buyInfo, Activity activity, NdMiscCallbackListener.OnPayProcessListener listener)
    {
        orders.put(buyInfo.getSerial(), paid);
        listener.finishPayProcess(paid ? 0 : -18004);
        return 0;
    }

    public void ndCheckPaySuccess(String serial, Activity activity, NdCallbackListener<Boolean> listener)
    {
        Boolean orderPaid = orders.get(serial);
        if (orderPaid == null)
        {
            listener.callback(-19032, false);
        }
        else
        {
            listener.callback(0, orderPaid);
        }
    }

    public void ndPause(NdPageCallbackListener.OnPauseCompleteListener listener)
    {
        listener.onComplete();
    }

    public void ndExit(NdPageCallbackListener.OnExitCompleteListener listener)
    {
        listener.onComplete();
    }
}
