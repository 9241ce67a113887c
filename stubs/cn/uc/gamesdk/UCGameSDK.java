// Stand-in for the UC game SDK, not its maker's code: no screens and no server. It keeps the init,
// the signed-in session, the logout listener and the float button that the calls give it, and
// answers through the callbacks passed in. Payment answers unpaid (PAY_USER_EXIT -500) unless a
// test's own call to setPaid says otherwise; a U-point charge always closes unpaid (SDK_CLOSE -701).
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK
{
    private static final String LOG_TAG = "UCGameSDK";
    private static final int NO_INIT = -10;
    private static final int NO_LOGIN = -11;
    private static final UCGameSDK instance = new UCGameSDK();

    private UCOrientation orientation;
    private GameParamInfo gameParamInfo;
    private boolean initialised = false;
    private String sid;
    private UCCallbackListener<String> logoutListener;
    private boolean paid = false;
    private UCCallbackListener<String> floatButtonListener;
    private double floatButtonX;
    private double floatButtonY;
    private boolean floatButtonVisible;

    public static UCGameSDK defaultSDK()
    {
        return instance;
    }

    private static void check(UCCallbackListener<?> listener) throws UCCallbackListenerNullException
    {
        if (listener == null)
        {
            throw new UCCallbackListenerNullException();
        }
    }

    public void setOrientation(UCOrientation orientation)
    {
        this.orientation = orientation;
    }

    public void initSDK(Context context, UCLogLevel logLevel, boolean debugMode, GameParamInfo info,
            UCCallbackListener<String> listener) throws UCCallbackListenerNullException
    {
        check(listener);
        gameParamInfo = info;
        initialised = true;
        listener.callback(0, "init success");
    }

    public void login(Context context, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
    {
        check(listener);
        if (!initialised)
        {
            listener.callback(NO_INIT, "not initialised");
            return;
        }
        sid = UUID.randomUUID().toString();
        listener.callback(0, "login success");
    }

    public String getSid()
    {
        return sid;
    }

    public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException
    {
        check(listener);
        logoutListener = listener;
    }

    public void logout() throws UCCallbackListenerNullException
    {
        check(logoutListener);
        if (sid == null)
        {
            logoutListener.callback(NO_LOGIN, "not logged in");
            return;
        }
        sid = null;
        logoutListener.callback(0, "logout success");
    }

    /** Sets whether later payments are paid; only a test's own call does. */
    public void setPaid(boolean paid)
    {
        this.paid = paid;
    }

    public void pay(Context context, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
            throws UCCallbackListenerNullException
    {
        check(listener);
        if (!initialised)
        {
            listener.callback(NO_INIT, null);
        }
        else if (sid == null)
        {
            listener.callback(NO_LOGIN, null);
        }
        else if (paid)
        {
            listener.callback(0, new OrderInfo(UUID.randomUUID().toString(), info.getAmount(), 1, "U-point"));
        }
        else
        {
            listener.callback(-500, null);
        }
    }

    public void uPointCharge(Context context, int serverId, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException
    {
        check(listener);
        if (!initialised)
        {
            listener.callback(NO_INIT, "not initialised");
        }
        else if (sid == null)
        {
            listener.callback(NO_LOGIN, "not logged in");
        }
        else
        {
            listener.callback(-701, "charge closed");
        }
    }

    public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
            throws UCCallbackListenerNullException, UCFloatButtonCreateException
    {
        check(listener);
        if (!initialised)
        {
            throw new UCFloatButtonCreateException();
        }
        floatButtonListener = listener;
        Log.d(LOG_TAG, "createFloatButton");
    }

    public void showFloatButton(Activity activity, double xPosRatio, double yPosRatio, boolean visible)
    {
        if (floatButtonListener != null)
        {
            floatButtonX = xPosRatio;
            floatButtonY = yPosRatio;
            floatButtonVisible = visible;
            Log.d(LOG_TAG, "showFloatButton " + floatButtonX + " " + floatButtonY + " " + floatButtonVisible);
        }
    }

    /** The user taps the float button (a test's own call): the SDK's screen opens, then closes. */
    public void tapFloatButton()
    {
        floatButtonListener.callback(-700, "SDK open");
        floatButtonListener.callback(-701, "SDK close");
    }

    public void exitSDK()
    {
        initialised = false;
        sid = null;
        floatButtonListener = null;
        Log.d(LOG_TAG, "exitSDK");
    }
}
