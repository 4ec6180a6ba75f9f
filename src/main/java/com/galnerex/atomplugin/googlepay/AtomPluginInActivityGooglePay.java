package com.galnerex.atomplugin.googlepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBaseInActivity;
import com.galnerex.atomplugin.googlepay.util.IabHelper;
import com.galnerex.atomplugin.googlepay.util.Purchase;
import com.unity3d.player.UnityPlayer;

/**
 * Google Play pay channel: each purchase goes through IabHelper and AtomPluginGooglePayListener
 * reports it to Unity.
 */
public class AtomPluginInActivityGooglePay extends AtomPluginBaseInActivity {
	private static String TAG = "InActivityGooglePay";
	private static final int RC_REQUEST = 10001;

	/**
	 * Null before onCreate and after onDestroy; the listener drops results while it is null.
	 */
	IabHelper mHelper = null;
	private Activity mActivity = null;

	@Override
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		Log.w(TAG, "SDK onCreate 初始化+");
		mActivity = activity;
		setListener(new AtomPluginGooglePayListener()); 		//设置回调接口
		mHelper = new IabHelper(activity);
		Log.w(TAG, "SDK onCreate 初始化-");
	}

	@Override
	public void onDestroy(Activity activity) {
		if (mHelper != null) {
			mHelper.dispose();
		}
		mHelper = null;
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (mHelper != null) {
			mHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * backendID is the Play product id; the order id that saveListener makes is the developer
	 * payload that verifyDeveloperPayload checks.
	 */
	@Override
	public String pay(String payID, String backendID, int price, String productDesc, String productName) {
		saveListener(payID, backendID, price, productDesc, productName);
		AtomPluginGooglePayListener l = (AtomPluginGooglePayListener) getListener();
		mHelper.launchPurchaseFlow(mActivity, backendID, RC_REQUEST, l, l.orderID);
		return "Google Play支付已发起";
	}

	public boolean verifyDeveloperPayload(Purchase purchase) {
		return getListener().orderID.equals(purchase.getDeveloperPayload());
	}

	public void consumeItem(Purchase purchase, String backendID) {
		Log.d(TAG, "消耗商品=" + backendID);
		mHelper.consume(purchase);
	}

	@Override
	public void exit() {
		Log.d(TAG, "通知U3D退出游戏");
		UnityPlayer.UnitySendMessage("AtomAppUtil", "ChangeStateExit", "0");
	}

	@Override
	public String getSdkID() {
		return SDKID_GooglePay;
	}

	@Override
	public int getExitType() {
		return 0;
	}
}
