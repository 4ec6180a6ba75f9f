/*
 * Application-level plugin used when no billing SDK is present: creation only logs, attaching the
 * base context does nothing, and its id is the no-pay constant.
 */
package com.galnerex.atomplugin.nopay;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBaseInApp;

public class AtomPluginInAppNoPay extends AtomPluginBaseInApp {
	private static String TAG = "InAppNoPay";

	@Override
	public void onAppCreate(Application app) {
		Log.w(TAG, "SDK onAppCreate 初始化+");
		Log.w(TAG, "SDK onAppCreate 初始化-");
	}
	@Override
	public void onAppAttachBaseContext(Context base) {
		
	}
	
	@Override
	public String getSdkID() {
		return SDKID_NoPay;
	}
}
