/*
 * Receives the game SDK's callbacks, logs each one and passes the outcome on to static methods of
 * GameNollHandler. Success paths call InitOk, LoginOk or PaymentOk, the last with a JSON object
 * built from the Transaction. Every error and cancel path goes through SendErrMsg, which wraps a
 * code and a message into one JSON object for GameNollHandler.SendErrorMsg. exitApp only logs.
 */
package com.ralretec.DungeonBreaker.dk;

import android.util.Log;

import com.nollgame.error.NollError;
import com.nollgame.model.Transaction;
import com.nollgame.net.CallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CallbackGameNoll extends CallbackListener
{
    private final String LOG_TAG = "CallbackGameNoll";

    public CallbackGameNoll()
    {

    }

    @Override
    public void exitApp()
    {
        Log.d(LOG_TAG, "exitApp");
    }

    @Override
    public void onError(Error error)
    {
        Log.d(LOG_TAG, "onError : " + error.getLocalizedMessage());

        // An Error has no NollError code either, so fixed code 100 is sent, distinct from 101 and
        // 103.
        SendErrMsg(100, error.getLocalizedMessage());
    }

    @Override
    public void onInitSDKError(NollError error)
    {
        Log.d(LOG_TAG, "onInitSDKError : " + error.getErrorCode() + " Msg : " + error.getErrorMessage());

        // The SDK's own error code is passed through unchanged, unlike the fixed codes used for
        // Error objects and cancellations.
        SendErrMsg(error.getErrorCode(), error.getErrorMessage());

    }

    @Override
    public void onInitSDKSuccess()
    {
        Log.d(LOG_TAG, "onInitSDKSuccess");

        GameNollHandler.InitOk();
    }

    @Override
    public void onLoginCancelled()
    {
        String strError = "onLoginCancelled";
        Log.d(LOG_TAG, strError);

        // A cancellation carries no NollError, so the fixed code 101 is sent with the callback
        // name as message, giving {"ErrorCode":101,"ErrorMessage":"onLoginCancelled"}.
        SendErrMsg(101, strError);
    }

    @Override
    public void onLoginError(NollError error)
    {
        Log.d(LOG_TAG, "onLoginError : " + error.getErrorCode() + " Msg : " + error.getErrorMessage());

        SendErrMsg(error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onLoginSuccess(String sn, String memberId)
    {
        Log.d(LOG_TAG, "onLoginSuccess " + sn + " " + memberId);

        // The arguments are handed over in swapped order: memberId first, then sn.
        GameNollHandler.LoginOk(memberId, sn);
    }

    @Override
    public void onPaymentCancelled()
    {
        String strError = "onPaymentCancelled";
        Log.d(LOG_TAG, strError);

        // Fixed code 103 marks a cancelled payment, kept apart from 101 for a cancelled login.
        SendErrMsg(103, strError);
    }

    @Override
    public void onPaymentError(NollError error)
    {
        Log.d(LOG_TAG, "onPaymentError : " + error.getErrorCode() + " Msg : " + error.getErrorMessage());

        SendErrMsg(error.getErrorCode(), error.getErrorMessage());
    }

    @Override
    public void onPaymentSuccess(Transaction transaction)
    {
        // Fourteen transaction fields are copied under fixed key names. If a put throws, the keys
        // added before it stay, and the partial object is still logged and passed to PaymentOk.
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("OrderId", transaction.getOrderId());
            jsonObj.put("TransactionId", transaction.getTransactionId());
            jsonObj.put("GameOrderId", transaction.getGameOrderId());
            jsonObj.put("MemberId", transaction.getMemberId());
            jsonObj.put("GameNo", transaction.getGameNo());
            jsonObj.put("ServerNo", transaction.getServerNo());
            jsonObj.put("Channel", transaction.getChannel());
            jsonObj.put("Method", transaction.getMethod());

            jsonObj.put("Amount", transaction.getAmount());
            jsonObj.put("Status", transaction.getStatus());
            jsonObj.put("ProductId", transaction.getProductId());
            jsonObj.put("Currency", transaction.getCurrency());
            jsonObj.put("ExtInfo", transaction.getExtInfo());
            jsonObj.put("Sig", transaction.getSig());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        
        Log.d(LOG_TAG,  "onPaymentSuccess " + jsonObj.toString());
        
        GameNollHandler.PaymentOk(jsonObj);
    }

    /**
     * Builds a two-key object, ErrorCode and ErrorMessage, and forwards it; every error and cancel
     * callback above reports through here.
     */
    protected void SendErrMsg(int iErrorCode, String strErrorMessage)
    {
        JSONObject jsonObj = new JSONObject();
        try
        {
            jsonObj.put("ErrorCode", iErrorCode);
            jsonObj.put("ErrorMessage", strErrorMessage);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        GameNollHandler.SendErrorMsg(jsonObj);
    }
}
