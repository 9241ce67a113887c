/*
 * Shows the Duoku charge center for the one payment that DuokuHandler left in the static
 * jsonPayObj field. When the charge center exits, it reports to Unity and closes.
 */
package com.ralretec.DungeonBreaker.dk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class DuokuPayActivity extends Activity
{
	//==========================================================================
	/** 日志标签.
	 */
	private final String LOG_TAG	= "Plugin Baidu Duoku";
	private String strOrderSerial	= "";
	
	/**
	 * Set by DuokuHandler just before it starts this activity, and cleared when the charge center
	 * exits; it is the only input to a payment.
	 */
	public static JSONObject jsonPayObj			= null;

	//==========================================================================
	/** 构造函数.
	 */
	public DuokuPayActivity()
	{
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// Without a pending payment, no charge is started.
		if ( null != jsonPayObj )
		{
			int iExchangeRatio		= 0;
			String strMoneyName		= null;
			int iAmount				= 0;
			String strDesc			= null;
			String strOrderId		= null;
			// getInt and getString throw on the first missing or mistyped key, so that key and
			// every one after it keep the defaults above, and the charge is still requested with
			// them.
			try
			{
				iExchangeRatio	= jsonPayObj.getInt( "ExchangeRatio" );
				strMoneyName	= jsonPayObj.getString( "MoneyName" );
				iAmount			= jsonPayObj.getInt( "Amount" );
				strDesc			= jsonPayObj.getString( "Desc" );
				strOrderId		= jsonPayObj.getString( "OrderId" );
			}
			catch( JSONException e )
			{
				e.printStackTrace();
			}
	
			// 百度多酷充值
			DuokuPayment( iExchangeRatio, strMoneyName, iAmount, strDesc, strOrderId );
		}
	}
	
	/**
	 * @param iExchangeRatio	兑换率
	 * @param strMoneyName		货币名称
	 * @param iAmount			金额
	 * @param strDesc			商品描述
	 * @param strOrderId		订单ID
	 */
	private void DuokuPayment( int iExchangeRatio, String strMoneyName, int iAmount, String strDesc, String strOrderId )
	{
		// The order ID comes from the caller's JSON rather than being generated here.
		DkPlatform.getInstance().dkUniPayForCoin( this,
			iExchangeRatio, strMoneyName, strOrderId, iAmount, strDesc,
			new DkProCallbackListener.OnExitChargeCenterListener()
		{
			@Override
			public void doOrderCheck( boolean needCheck, String orderSerial )
			{
				Log.d(LOG_TAG, "dkUniPayForCoin doOrderCheck?" + needCheck + orderSerial);
				JSONObject jsonObj = new JSONObject();
				try
				{
					jsonObj.put( "needcheck", needCheck );
					jsonObj.put( "orderserial", orderSerial );
				}
				catch( JSONException e )
				{
					e.printStackTrace();
				}
				
				UnityPlayer.UnitySendMessage( "AndroidManager", "DuokuPaymentViewEnd_J", jsonObj.toString() );
				// Clearing the field after reporting keeps a later launch from charging the same
				// payment again.
				jsonPayObj = null;
				finish();
			}
		});
		
	}

}
