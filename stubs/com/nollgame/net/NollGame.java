// Stand-in for the NollGame SDK, not its maker's code: no screens and no server. It keeps the
// game and the callback that init gives it and the member that signs in, and answers through that
// callback. The payment view closes cancelled unless a test's own call to setPaid says otherwise.
package com.nollgame.net;

import android.app.Activity;

import com.nollgame.model.OrderInfo;
import com.nollgame.model.Transaction;

import java.util.UUID;

public class NollGame
{
    private static CallbackListener callback;
    private static String gameVersion;
    private static String spreadChannel;
    private static boolean autoUpdate;
    private static int lastMemberId = 30000;
    private static boolean paid = false;

    public static void initSDK(Activity activity, String gameNo, String version, String channel,
            CallbackListener listener, boolean update)
    {
        callback = listener;
        gameVersion = version;
        spreadChannel = channel;
        autoUpdate = update;
        callback.onInitSDKSuccess();
    }

    public static void memberLogin(boolean autoJoin, boolean autoLogin)
    {
        callback.onLoginSuccess(UUID.randomUUID().toString(), Integer.toString(++lastMemberId));
    }

    /** Sets whether later payments are paid; only a test's own call does. */
    public static void setPaid(boolean paid)
    {
        NollGame.paid = paid;
    }

    public static void showPaymentView(OrderInfo orderInfo)
    {
        if (paid)
        {
            callback.onPaymentSuccess(new Transaction(orderInfo, spreadChannel));
        }
        else
        {
            callback.onPaymentCancelled();
        }
    }
}
