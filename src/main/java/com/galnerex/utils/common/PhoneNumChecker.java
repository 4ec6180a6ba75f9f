/*
 * Defines string operator codes and int payment-type codes. CheckBackend ignores its activity,
 * logs its result and always returns the Phone_Operator_Mobile code "1".
 */
package com.galnerex.utils.common;

import android.app.Activity;
import android.util.Log;

public class PhoneNumChecker
{
	public static final String Phone_Operator_None = "0";
	public static final String Phone_Operator_Mobile = "1";
	public static final String Phone_Operator_Unicom = "2";
	public static final String Phone_Operator_Telecom = "3";

	public static final int PayType_Operator = 0;
	public static final int PayType_Other = 1;
	public static final int PayType_MF = 2;

	public String CheckBackend(Activity activity)
	{
		String operator = Phone_Operator_Mobile;
		Log.w("PayBackendChecker", "JAVA后端判断得到运营商类型=" + operator);
		return operator;
	}
}
