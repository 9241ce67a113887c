/*
 * Runs UC game SDK operations for a Unity game, chosen by msg.what on the thread whose looper this
 * handler uses. Init, payment and float-button display read their arguments from a JSONObject in
 * msg.obj. Each SDK callback packs its status code, and most also the SDK's message or order data,
 * into a JSON string and sends it to the Unity object "AndroidManager" under a per-operation
 * method name. Init registers the logout notification listener before initSDK, and every SDK call
 * is made against UnityPlayer.currentActivity. Logout, float-button display and exit send no
 * result of their own.
 */
package com.ralretec.DungeonBreaker.dk;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class UCGameHandler extends Handler{

	private final String LOG_TAG = "Plugin UCGAME";
	
	/**
	 * Put into GameParamInfo at init; the server id is also passed to payment and U point charge.
	 */
	private final int UC_CPID = 27024;
	private final int UC_GAMEID = 516346;
	private final int UC_SERVERID = 2099;

	@Override
	public void handleMessage(Message msg) {
		// Unknown ids fall through to Handler's default handling.
		switch(msg.what) {
		case MessageIDs.UCGameInit:
			// The init, payment and float-button display cases require msg.obj to be a JSONObject.
			// A missing or mistyped key only prints a trace, and the SDK call still runs with the
			// default value (false or 0).
			JSONObject jsonObj = (JSONObject)msg.obj; 
			boolean bDebugMode = false;
			try {
				bDebugMode = jsonObj.getBoolean("DebugMode");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			UCGameInit(bDebugMode);
			break;
		case MessageIDs.UCGameLogin:
			UCGameLogin();
			break;
		case MessageIDs.UCGameLogout:
			UCGameLogout();
			break;
		case MessageIDs.UCGamePayment:
			jsonObj = (JSONObject)msg.obj;
			float fAmount = 0.0f;
			try {
				fAmount = (float)jsonObj.getDouble("Amount");
			} catch (JSONException e) {
				e.printStackTrace();
			} 
			UCGamePayment(fAmount);
			break;
		case MessageIDs.UCGameUPointCharge:
			UCGameUPointCharge();
			break;
		case MessageIDs.UCGameCreateFloatButton:
			UCGameCreateFloatButton();
			break;
		case MessageIDs.UCGameShowFloatButton:
			jsonObj = (JSONObject)msg.obj;
			double xPosRatio = 0.0;
			double yPosRatio = 0.0;
			boolean bVisible = false;
			try {
				// The keys are read in turn, so a missing "xPosRatio" also leaves the later two at
				// their defaults, and the button is then shown with Visible false.
				xPosRatio = jsonObj.getDouble("xPosRatio");
				yPosRatio = jsonObj.getDouble("yPosRatio");
				bVisible = jsonObj.getBoolean("Visible");
			} catch (JSONException e) {
				e.printStackTrace();
			}			
			UCGameShowFloatButton(xPosRatio, yPosRatio, bVisible);
			break;
		case MessageIDs.UCGameExitSDK:
			UCGameExitSDK();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	/***********************************************************************************************************
	 * UC游戏接口Java实现
	 */
	// 初始化
	private void UCGameInit(boolean bDebugMode){
		 GameParamInfo gameParamInfo = new GameParamInfo();
		 gameParamInfo.setCpId(UC_CPID);
		 gameParamInfo.setGameId(UC_GAMEID);
		 gameParamInfo.setServerId(UC_SERVERID);
		 boolean showDisplayPayHistory = true;
		 boolean showSwitchAccountItem = true;
		 	
		 gameParamInfo.setFeatureSwitch(new FeatureSwitch(showDisplayPayHistory, showSwitchAccountItem));
		 // Both switches are fixed true, so the logout listener is always registered here; if
		 // registration throws, only a trace is printed and init goes on.
		 if (showSwitchAccountItem){		//注册logout回调监听
			try {
				LogoutListener();
			} catch (UCCallbackListenerNullException e) {
				e.printStackTrace();
			}
		 }
		
		 
		 try {
			 // Orientation is set before initSDK is called.
			 UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);  //横屏
			 UCGameSDK.defaultSDK().initSDK(UnityPlayer.currentActivity, UCLogLevel.ERROR, bDebugMode, gameParamInfo, new UCCallbackListener<String>() {

				 @Override
				 public void callback(int statusCode, String data) {
					// Every status, not only success, sends resultCode and message to
					// "UCGameInitResult_J".
					JSONObject jsonObj = new JSONObject();
					switch (statusCode) {
					case 0:
						Log.d(LOG_TAG, "initSDK SUCCESS");
						break;
					case -100:
						 Log.d(LOG_TAG, "initSDK INIT_FAIL");
						 break;
					default:
						Log.d(LOG_TAG, "initSDK Error" + statusCode);
					}
						
					try {
						jsonObj.put("resultCode", statusCode);
						jsonObj.put("message", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGameInitResult_J", jsonObj.toString());
				 }
			 });
		 } 
		 catch(UCCallbackListenerNullException e) {
				e.printStackTrace();
		 }
	}
	
	// 登录
	private void UCGameLogin() {
		try {
			UCGameSDK.defaultSDK().login(UnityPlayer.currentActivity, new UCCallbackListener<String>() {
				@Override
				public void callback(int statusCode, String data) {
					JSONObject jsonObj = new JSONObject();
					switch (statusCode) {
					case 0:
						// The session id is read and added only on status 0; other codes send just
						// resultCode and message.
						String sid = UCGameSDK.defaultSDK().getSid();
						Log.d(LOG_TAG, "login SUCCESS");
						try {
							jsonObj.put("sid", sid);
						} catch (JSONException e) {
							e.printStackTrace();
						}						
						break;
					case -600:
						Log.d(LOG_TAG, "login LOGIN_EXIT");
						break;
					case -10:
						Log.d(LOG_TAG, "login NO_INIT");
						break;
					default:
						Log.d(LOG_TAG, "login Error" + statusCode);
					}
					
					try {
						jsonObj.put("resultCode", statusCode);
						jsonObj.put("message", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGameLoginResult_J", jsonObj.toString());
				}
			});
		} catch(Exception e) {
			e.printStackTrace();
			Log.e(LOG_TAG, e.getMessage(), e);
		}
	}

	//登出
	private void UCGameLogout() {
		try {
			UCGameSDK.defaultSDK().logout();
		}
		catch (UCCallbackListenerNullException e) {
		e.printStackTrace();
		}
	} 
	
	//	支付
	private void UCGamePayment(float fAmount) {
		// Each payment uses the fixed server id and the amount from the message.
		PaymentInfo pInfo = new PaymentInfo(); 
		pInfo.setServerId(UC_SERVERID); // 支付充值时所属的区服
		pInfo.setAllowContinuousPay(false);// 不允许连续支付
		pInfo.setAmount(fAmount); // 支付金额

		try {
			UCGameSDK.defaultSDK().pay(UnityPlayer.currentActivity, pInfo, new UCCallbackListener<OrderInfo>() {
				@Override
				public void callback(int statusCode, OrderInfo orderInfo) {
					JSONObject jsonObj = new JSONObject();
					switch (statusCode) {
					case 0:
						try {
							// Order details are added only on status 0; every other status sends
							// just resultCode, with no message key.
							jsonObj.put("orderId", orderInfo.getOrderId());
							jsonObj.put("orderAmount", orderInfo.getOrderAmount());
							jsonObj.put("payWayId", orderInfo.getPayWay());//The paywayid of payment
							jsonObj.put("payWayName", orderInfo.getPayWayName());//The paywayname of payment								
						} catch (JSONException e) {
							e.printStackTrace();
						}		

						Log.d(LOG_TAG, "pay SUCCESS");
						break;
					case -500:
						Log.d(LOG_TAG, "pay PAY_USER_EXIT");
						break;
					case -10:
						Log.d(LOG_TAG, "pay NO_INIT");
						break;
					default:
						Log.d(LOG_TAG, "pay Error" + statusCode);
					}
					
					try {
						jsonObj.put("resultCode", statusCode);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGamePaymentResult_J", jsonObj.toString());
				}
			});
		}catch (Exception e) {
			e.printStackTrace();
			Log.e(LOG_TAG, e.getMessage(), e);
		}
	}

	
  	//U点充值
	private void UCGameUPointCharge() {
		 try {
			 // Only -701, -10 and -11 get named log lines; any other code, 0 included, is logged
			 // with the "Error" prefix, yet every code reaches Unity.
			 UCGameSDK.defaultSDK().uPointCharge(UnityPlayer.currentActivity, UC_SERVERID, new UCCallbackListener<String>() {
				 @Override
				 public void callback(int statusCode, String data) {
					JSONObject jsonObj = new JSONObject();
					switch (statusCode) {
					case -701:
						Log.d(LOG_TAG, "UPointCharge SDK_CLOSE");
						break;
					case -10:
						Log.d(LOG_TAG, "UPointCharge NO_INIT");
						break;
					case -11:
						Log.d(LOG_TAG, "UPointCharge NO_LOGIN");
						break;
					default:
						Log.d(LOG_TAG, "UPointCharge Error" + statusCode);
					}
					try {
						jsonObj.put("resultCode", statusCode);
						jsonObj.put("message", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}	
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGameUPointChargeResult_J", jsonObj.toString());
				}
			});
		} 
		catch(UCCallbackListenerNullException e) {
			 e.printStackTrace();
		}
	}
	
	//创建悬浮按钮
	private void UCGameCreateFloatButton() {
		try {
			 UCGameSDK.defaultSDK().createFloatButton(UnityPlayer.currentActivity, new UCCallbackListener<String>() {
				 @Override
				 public void callback(int statusCode, String data) {
					JSONObject jsonObj = new JSONObject();
					// Only -700 and -701 get a log line, but every status is sent to
					// "UCGameFloatButton_J".
					if (statusCode == -700) {
						Log.d(LOG_TAG, "createFloatButton SDK_OPEN");
					}
					else if (statusCode == -701) {
						Log.d(LOG_TAG, "createFloatButton SDK_CLOSE");
					}
					try {
						jsonObj.put("resultCode", statusCode);
						jsonObj.put("message", data);
					} catch (JSONException e) {
						e.printStackTrace();
					}	
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGameFloatButton_J", jsonObj.toString());
				}
			});
		}
		catch(UCCallbackListenerNullException e) {
			e.printStackTrace();
		}
		catch(UCFloatButtonCreateException e) {
			e.printStackTrace();
		}
	}
	
	//显示/隐藏 悬浮按钮
	private void UCGameShowFloatButton(double xPosRatio, double yPosRatio, boolean bVisible) {
					// No callback and no catch here; the ratios and visibility are passed through
					// unchanged.
					UCGameSDK.defaultSDK().showFloatButton(
							UnityPlayer.currentActivity, xPosRatio,
							yPosRatio, bVisible);	
	}
	
	//退出SDK
	private void UCGameExitSDK() {
		// Nothing is reported to Unity for exit.
		UCGameSDK.defaultSDK().exitSDK();
	}	
	
	//退出登录回调
	private void LogoutListener() throws UCCallbackListenerNullException {
			 // UCGameLogout sends no result itself; the only Unity message for logout comes from
			 // this listener, which init registers.
			 UCGameSDK.defaultSDK().setLogoutNotifyListener(new UCCallbackListener<String>() {
				 @Override
				 public void callback(int code, String msg) {
					JSONObject jsonObj = new JSONObject();
					
					switch(code) {
					case 0:
						Log.d(LOG_TAG, "LogoutListener SUCCESS");
						break;
					case -10:
						Log.d(LOG_TAG, "LogoutListener NO_INIT");
						break;
					case -11:
						Log.d(LOG_TAG, "LogoutListener NO_LOGIN");
						break;
					case -2:
						Log.d(LOG_TAG, "LogoutListener FAIL");
						break;
					default:
						Log.d(LOG_TAG, "LogoutListener Error" + code);
					}
					
					try {
						jsonObj.put("resultCode", code);
						jsonObj.put("message", msg);
					} catch (JSONException e) {
						e.printStackTrace();
					}	
					UnityPlayer.UnitySendMessage("AndroidManager", "UCGameLogoutResult_J", jsonObj.toString());
				}
			});
	}	

}
