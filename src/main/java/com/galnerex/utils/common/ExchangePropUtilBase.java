/*
 * Logs the partner order ID it receives at warning level and returns nothing.
 */
package com.galnerex.utils.common;

import android.util.Log;

public class ExchangePropUtilBase
{
	private static String TAG = "ExchangePropUtilBase" ;

	public void RunVerifyExchangeCode(String partnerOrderId)
	{
		Log.w(TAG, "兑换中base=" + partnerOrderId);
    }
}
