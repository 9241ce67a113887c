// Stand-in for the NollGame SDK's callback, not its maker's code.
package com.nollgame.net;

import com.nollgame.error.NollError;
import com.nollgame.model.Transaction;

public abstract class CallbackListener
{
    public abstract void exitApp();

    public abstract void onError(Error error);

    public abstract void onInitSDKError(NollError error);

    public abstract void onInitSDKSuccess();

    public abstract void onLoginCancelled();

    public abstract void onLoginError(NollError error);

    public abstract void onLoginSuccess(String sn, String memberId);

    public abstract void onPaymentCancelled();

    public abstract void onPaymentError(NollError error);

    public abstract void onPaymentSuccess(Transaction transaction);
}
