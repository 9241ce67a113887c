/*
 * Runs 91 platform SDK operations requested by message id and reports their outcomes to Unity.
 * handleMessage reads arguments from a JSONObject in msg.obj, falling back to defaults when a key
 * cannot be read, and dispatches the matching operation. Asynchronous SDK callbacks then send a
 * JSON string or an empty string to the Unity object AndroidManager through
 * UnityPlayer.UnitySendMessage. Two pieces of state are shared across calls. strBuyInfoSerial is
 * written by Payment and read by its callback and by CheckBillingMissing. toolBar is created once
 * by CreateToolBar, used by ShowToolBar and released after Exit91 completes.
 */
package com.ralretec.DungeonBreaker.dk;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.gc.widget.NdToolBar;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class China91Handler extends Handler
{
    private final String LOG_TAG = "Plugin91";

    private final int AppId91 = 0;
    private final String AppKey91 = "YOUR_APP_KEY";

    /**
     * Serial of the most recent purchase request; it is null until Payment has run in this handler
     * instance.
     */
    private String strBuyInfoSerial;

    /**
     * Null until CreateToolBar runs, and null again after Exit91 completes; ShowToolBar does
     * nothing while it is null.
     */
    private NdToolBar toolBar = null;

    @Override
    public void handleMessage(Message msg)
    {
        // Each case that needs arguments expects msg.obj to be a JSONObject. A missing or wrongly
        // typed key is only printed and the value keeps its default, so the operation still runs.
        // A null msg.obj in those cases throws NullPointerException at the first get call.
        switch (msg.what)
        {
        case MessageIDs.Init91:
        {
            // Init91 is the only case that acts without a helper method: it starts
            // New91SDKActivity from the current Unity activity.
            JSONObject jsonObj = (JSONObject) msg.obj;
            boolean bDebugMode = false;
            try
            {
                bDebugMode = jsonObj.getBoolean("DebugMode");

            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            // The debug flag is stored in the activity's static field before the intent is
            // started, so it is already set when New91SDKActivity is created.
            New91SDKActivity.bDebugMode = bDebugMode;
            Intent intent = new Intent(UnityPlayer.currentActivity, New91SDKActivity.class);
            UnityPlayer.currentActivity.startActivity(intent);
        }
            break;
        case MessageIDs.Login91:
            Login();
            break;
        case MessageIDs.Logout91:
            JSONObject jsonObj = (JSONObject) msg.obj;
            // Defaults to false, so a message without AutoLoginCancel logs out with mode 0.
            boolean bAutoLoginCancel = false;
            try
            {
                bAutoLoginCancel = jsonObj.getBoolean("AutoLoginCancel");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            Logout(bAutoLoginCancel);
            break;
        case MessageIDs.EnterPlatform91:
            EnterPlatform();
            break;
        case MessageIDs.EnterAppBBS:
            EnterAppBBS();
            break;
        case MessageIDs.UserFeedback91:
            UserFeedback();
            break;
        case MessageIDs.Payment91:
        {
            JSONObject jsonObj16 = (JSONObject) msg.obj;
            String strProductId = null;
            String strName = null;
            double dPrice = 0;
            double dCost = 0;
            int iCount = 0;
            String strDescription = null;
            // The reads stop at the first key that fails. For example, if Cost is missing,
            // ProductId, Name and Price keep their values while Cost, Count and Description stay
            // 0, 0 and null, and Payment is still called with them.
            try
            {
                strProductId = jsonObj16.getString("ProductId");
                strName = jsonObj16.getString("Name");
                dPrice = jsonObj16.getDouble("Price");
                dCost = jsonObj16.getDouble("Cost");
                iCount = jsonObj16.getInt("Count");
                strDescription = jsonObj16.getString("Description");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            Payment(strProductId, strName, dPrice, dCost, iCount, strDescription);
        }
            break;
        case MessageIDs.CheckBillingMissing91:
            CheckBillingMissing();
            break;
        case MessageIDs.Pause91:
            Pause91();
            break;
        case MessageIDs.Exit91:
            Exit91();
            break;
        case MessageIDs.CreateToolBar91:
        {
            JSONObject jsonObj21 = (JSONObject) msg.obj;
            int iPlace = 0;
            try
            {
                iPlace = jsonObj21.getInt("Place");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            CreateToolBar(iPlace);
        }
            break;
        case MessageIDs.ShowToolBar91:
        {
            JSONObject jsonObj22 = (JSONObject) msg.obj;
            // Defaults to true, so an unreadable IsShow shows the toolbar.
            boolean bShow = true;
            try
            {
                bShow = jsonObj22.getBoolean("IsShow");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            ShowToolBar(bShow);
        }
            break;
        // Unknown ids go to Handler's default handling, which does nothing with them.
        default:
            super.handleMessage(msg);
        }
    }

    private void Login()
    {
        // The listener runs after the SDK's login flow finishes and sends one Result91Login_J
        // message whatever the result code.
        NdCommplatform.getInstance().ndLogin(UnityPlayer.currentActivity, new NdMiscCallbackListener.OnLoginProcessListener()
        {@Override
            public void finishLoginProcess(int resultCode)
            {
                JSONObject jsonObj = new JSONObject();
                switch (resultCode)
                {
                // Code 0 is the only case that adds Uin and sessionId, read from the SDK after the
                // login; a cancel (-12) yields just {"result":-12}.
                case 0:
                    String strUin = NdCommplatform.getInstance().getLoginUin();
                    String strSessionId = NdCommplatform.getInstance().getSessionId();
                    
                    Log.d(LOG_TAG, "Login Success " + strUin);
                    
                    try
                    {
                        jsonObj.put("Uin", strUin);
                        jsonObj.put("sessionId", strSessionId);
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case -12:
                    Log.d(LOG_TAG, "Login Cancel");
                    break;
                default:
                    Log.d(LOG_TAG, "Login Failed " + resultCode);
                    break;
                }

                try
                {
                    // result is added on every path as the integer code, after any success fields.
                    jsonObj.put("result", resultCode);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }

                UnityPlayer.UnitySendMessage("AndroidManager", "Result91Login_J", jsonObj.toString());
            }
        });
    }

    private void Logout(boolean bAutoLoginCancel)
    {
        // When no user is logged in, nothing is called and no message goes to Unity.
        boolean bLogin = NdCommplatform.getInstance().isLogined();

        if (bLogin)
        {
            // AutoLoginCancel selects the first ndLogout argument: 1 when true, 0 otherwise.
            if (bAutoLoginCancel == true)
            {
                Log.d(LOG_TAG, "Logout with Auto Login Cancel");
                NdCommplatform.getInstance().ndLogout(1, UnityPlayer.currentActivity);
            }
            else
            {
                Log.d(LOG_TAG, "Logout");
                NdCommplatform.getInstance().ndLogout(0, UnityPlayer.currentActivity);
            }
        }
    }

    private void EnterPlatform()
    {
        Log.d(LOG_TAG, "EnterPlatform");
        // These three calls pass the current Unity activity to the SDK and send no result back to
        // Unity.
        NdCommplatform.getInstance().ndEnterPlatform(0, UnityPlayer.currentActivity);
    }

    private void EnterAppBBS()
    {
        Log.d(LOG_TAG, "EnterAppBBS");
        NdCommplatform.getInstance().ndEnterAppBBS(UnityPlayer.currentActivity, 0);
    }

    private void UserFeedback()
    {
        Log.d(LOG_TAG, "UserFeedback");
        NdCommplatform.getInstance().ndUserFeedback(UnityPlayer.currentActivity);
    }

    private void Payment(String strProductId, String strName, double dPrice, double dCost, int iCount,
            String strDescription)
    {
        NdBuyInfo buyProductInfo = new NdBuyInfo();

        if (buyProductInfo != null)
        {
            // A fresh UUID serial is made for each purchase and kept in the field, where the pay
            // callback and CheckBillingMissing read it later.
            strBuyInfoSerial = UUID.randomUUID().toString();
            buyProductInfo.setSerial(strBuyInfoSerial);//订单唯一序列号
            buyProductInfo.setProductId(strProductId);//商品序号
            buyProductInfo.setProductName(strName);//商品名称
            buyProductInfo.setProductPrice(dPrice);//商品价格
            buyProductInfo.setProductOrginalPrice(dCost);//商品原价
            buyProductInfo.setCount(iCount);//一次购买商品个数
            buyProductInfo.setPayDescription(strDescription);
            
            Log.d(LOG_TAG, "UniPay Request " + strBuyInfoSerial + "-" + strProductId + "-" + strName + "-" + dPrice + "-" + dCost + "-" + iCount + "-" + strDescription);
            
            // The callback reads strBuyInfoSerial when it runs, not at request time, so it reports
            // the serial stored by the latest Payment call.
            int iError = NdCommplatform.getInstance().ndUniPay(buyProductInfo, UnityPlayer.currentActivity,
                    new NdMiscCallbackListener.OnPayProcessListener()
                    {
                        @Override
                        public void finishPayProcess(int resultCode)
                        {
                            JSONObject jsonObj = new JSONObject();
                            switch (resultCode)
                            {
                            // Only code 0 adds orderserial. -18004, -18003 and any other code send
                            // only the integer result, e.g. {"result":-18004}.
                            case 0:
                            {
                                try
                                {
                                    jsonObj.put("orderserial", strBuyInfoSerial);
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                Log.d(LOG_TAG, "Pay Success");
                            }
                                break;
                            case -18004:
                                Log.d(LOG_TAG, "Pay Cancel");
                                break;
                            case -18003:
                                Log.d(LOG_TAG, "Pay Failed");
                                break;
                            default:
                                Log.d(LOG_TAG, "Pay Failed " + resultCode);
                                break;
                            }

                            try
                            {
                                jsonObj.put("result", resultCode);
                            } catch (JSONException e)
                            {
                                e.printStackTrace();
                            }

                            UnityPlayer.UnitySendMessage("AndroidManager", "Result91Payment_J", jsonObj.toString());
                        }
                    });

            // A nonzero return from ndUniPay is only logged here; this method sends no Unity
            // message for it.
            if (iError != 0)
            {
                Log.d(LOG_TAG, "NdBuyInfo Error " + iError);
            }
        }
    }

    private void CheckBillingMissing()
    {
        // Asks the SDK whether the last stored serial was paid, and reports on the same Unity
        // method as Payment, Result91Payment_J. The serial is null if Payment has not run in this
        // handler.
        NdCommplatform.getInstance().ndCheckPaySuccess(strBuyInfoSerial, UnityPlayer.currentActivity,
                new NdCallbackListener<Boolean>()
                {
                    @Override
                    public void callback(int resultCode, Boolean success)
                    {
                        JSONObject jsonObj = new JSONObject();
                        // Unlike in Payment, result is sent as a string of the code, e.g. "0" or
                        // "-19032".
                        String strResult = Integer.toString(resultCode);
                        
                        switch (resultCode)
                        {
                        case 0:
                            // A successful query that answers false is reported as
                            // {"result":"-18003"}, the same code the pay callback uses for a
                            // failed payment.
                            if (success)
                            {
                                try
                                {
                                    jsonObj.put("orderserial", strBuyInfoSerial);
                                } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                }
                                Log.d(LOG_TAG, "CheckBillingMissing Pay Success");
                            }
                            else
                            {
                                // report the check as a failed payment
                                strResult = Integer.toString(-18003);
                                Log.d(LOG_TAG, "CheckBillingMissing Pay Failed");
                            }
                            break;
                        // An unknown order, like any other non-zero code, is sent with no
                        // orderserial and with the raw code as result.
                        case -19032:
                            Log.d(LOG_TAG, "CheckBillingMissing UnExist Order");
                            break;
                        default:
                            Log.d(LOG_TAG, "CheckBillingMissing GetResult Failed " + resultCode);
                        }
                        
                        try
                        {
                            jsonObj.put("result", strResult);
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        
                        UnityPlayer.UnitySendMessage("AndroidManager", "Result91Payment_J", jsonObj.toString());
                    }
                });
    }
    public void Pause91()
    {
        // Unity gets Pause91Result_J with an empty string only once the SDK reports the pause
        // complete.
        NdCommplatform.getInstance().ndPause(new NdPageCallbackListener.OnPauseCompleteListener(UnityPlayer.currentActivity)
        {
            @Override
            public void onComplete()
            {
                Log.d(LOG_TAG, "Pause91");
                UnityPlayer.UnitySendMessage("AndroidManager", "Pause91Result_J", "");
            }
        });
    }

    public void Exit91()
    {
        NdCommplatform.getInstance().ndExit(new NdPageCallbackListener.OnExitCompleteListener(UnityPlayer.currentActivity)
        {
            @Override
            public void onComplete()
            {
                Log.d(LOG_TAG, "Exit91");
                
                // The toolbar is recycled and cleared before Unity is told, so a later
                // CreateToolBar builds a new one.
                if (toolBar != null)
                {
                    toolBar.recycle();
                    toolBar = null;
                }
                
                UnityPlayer.UnitySendMessage("AndroidManager", "Exit91Result_J", "");
            }
        });
    }

    public void CreateToolBar(int iPlace)
    {
        // Only the first call while no toolbar exists creates one. Later calls, even with another
        // place, are ignored until Exit91 clears it.
        if (toolBar == null)
        {
            toolBar = NdToolBar.create(UnityPlayer.currentActivity, iPlace);
            Log.d(LOG_TAG, "CreateToolBar");
        }
    }

    public void ShowToolBar(boolean bShow)
    {
        // Before CreateToolBar has run this does nothing, not even logging.
        if (toolBar != null )
        {
            if (bShow)
            {
                toolBar.show();
            }
            else
            {
                toolBar.hide();
            }
            
            Log.d(LOG_TAG, "ShowToolBar " + bShow);
        }
    }
}
