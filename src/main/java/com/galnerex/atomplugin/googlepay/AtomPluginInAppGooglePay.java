package com.galnerex.atomplugin.googlepay;

import android.app.Application;
import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBaseInApp;

/**
 * App-level counterpart of the Google Play plugin. It needs no startup work.
 */
public class AtomPluginInAppGooglePay extends AtomPluginBaseInApp {
	private static String TAG = "InAppGooglePay";

	@Override
	public void onAppCreate(Application app) {
		Log.w(TAG, "SDK onAppCreate 初始化+");
		Log.w(TAG, "SDK onAppCreate 初始化-");
	}

	@Override
	public String getSdkID() {
		return SDKID_GooglePay;
	}
}
