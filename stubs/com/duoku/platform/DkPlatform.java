// Stand-in for the Duoku platform SDK, not its maker's code: no screens and no server. It keeps
// the settings, the signed-in user, the logout listener and the orders that the calls give it,
// and answers through the callbacks passed in. The charge centre closes unpaid unless a test's
// own call to setPaid says otherwise.
package com.duoku.platform;

import android.app.Activity;
import android.util.Log;

import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DkPlatform
{
    private static final String LOG_TAG = "DkPlatform";
    private static final DkPlatform instance = new DkPlatform();

    private DkPlatformSettings settings;
    private DkBaseUserInfo user;
    private int lastUid = 20000;
    private DkProCallbackListener.OnUserLogoutLister logoutListener;
    private boolean paid = false;
    private final List<String> orders = new ArrayList<String>();

    public static DkPlatform getInstance()
    {
        return instance;
    }

    public void init(Activity activity, DkPlatformSettings settings)
    {
        this.settings = settings;
        Log.d(LOG_TAG, "init");
    }

    public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener)
    {
        user = new DkBaseUserInfo(Integer.toString(++lastUid), UUID.randomUUID().toString());
        listener.onLoginProcess(1021);
    }

    public DkBaseUserInfo dkGetMyBaseInfo(Activity activity)
    {
        return user;
    }

    public void dkLogout(Activity activity)
    {
        user = null;
        if (logoutListener != null)
        {
            logoutListener.onUserLogout();
        }
    }

    public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener)
    {
        logoutListener = listener;
    }

    /** Sets whether the charge centre pays; only a test's own call does. */
    public void setPaid(boolean paid)
    {
        this.paid = paid;
    }

    public void dkUniPayForCoin(Activity activity, int exchangeRatio, String moneyName, String orderSerial,
            int amount, String description, DkProCallbackListener.OnExitChargeCenterListener listener)
    {
        orders.add(orderSerial);
        Log.d(LOG_TAG, "dkUniPayForCoin " + orderSerial + " " + amount + " " + moneyName);
        listener.doOrderCheck(paid, orderSerial);
    }

    public void dkAccountManager(Activity activity)
    {
        Log.d(LOG_TAG, "dkAccountManager " + (user == null ? "" : user.getUid()));
    }
}
