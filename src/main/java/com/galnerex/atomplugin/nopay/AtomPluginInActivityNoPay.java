/*
 * Plugin for the activity side when no billing SDK is present. onCreate installs a listener, and
 * the other lifecycle hooks do nothing. pay records the purchase on that listener and at once
 * reports it back to Unity as cancelled. exit tells Unity to quit straight away.
 */
package com.galnerex.atomplugin.nopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBaseInActivity;
import com.unity3d.player.UnityPlayer;

public class AtomPluginInActivityNoPay extends AtomPluginBaseInActivity  {

	private static String TAG = "InActivityNoPay";
	
	public AtomPluginInActivityNoPay(){
	}
	

	@Override
	public void onCreate(Activity activity,Bundle savedInstanceState) {
		Log.w(TAG, "SDK onCreate 初始化+");
		setListener(new AtomPluginNoPayListener()); 		//设置回调接口
		Log.w(TAG, "SDK onCreate 初始化-");
	}
	
	@Override
	public void onDestroy(Activity activity) {
	}
	@Override
	public void onPause(Activity activity) {
	}
	@Override
	public void onResume(Activity activity) {
	}
	@Override
	public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
	}
	@Override
	public void onNewIntent(Activity activity,Intent intent) {
	}
	@Override
	public void onStop(Activity activity) {
	}
	@Override
	public void onRestart(Activity activity) {
	}
	
	
	@Override
	public String pay(String productCode,String productName,int price,
						String userParam1,String userParam2) {
		
		// The Unity message goes to the object named by TAG. It is productCode, 2, 0 and the
		// listener's orderID joined by colons, e.g. "gem1:2:0:" followed by the id. It needs the
		// listener set in onCreate.
		saveListener(productCode, productName, price, userParam1, userParam2);
		//无计费SDK，直接通知U3D支付取消
		UnityPlayer.UnitySendMessage(TAG, "ChangeStatePay",productCode+":2:0:"+getListener().orderID);
		
		return "计费SDK支付默认取消";
	}
	@Override
	public void exit() {
		Log.d(TAG, "通知U3D退出游戏");
		UnityPlayer.UnitySendMessage(TAG, "ChangeStateExit","0");
	}

	@Override
	public String getSdkID() {
		return SDKID_NoPay;
	}

	@Override
	public int getExitType() {
		return 0;
	}
}
