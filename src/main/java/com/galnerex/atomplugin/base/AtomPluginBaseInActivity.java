/*
 * Activity-side plugin contract: a concrete plugin implements pay, exit and getExitType, and may
 * override the empty lifecycle hooks that the hosting activity forwards. Purchase details travel
 * through the attached listener. saveListener copies them into it and stamps an order ID, and
 * pay(sender) reads them back from another plugin's listener, so setListener must run before
 * either.
 */
package com.galnerex.atomplugin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Random;

public abstract class AtomPluginBaseInActivity extends AtomPluginBase {
    private static String TAG = "PluginBaseInActivity";

    private AtomPluginListenerBase mListenerBase = null;
    public void setListener(AtomPluginListenerBase listener) {
        mListenerBase = listener;
    }
    public AtomPluginListenerBase getListener() {
        return mListenerBase;
    }

    public abstract String pay(String payID, String backendID, int price, String productDesc, String productName);

    /**
     * Replays a purchase that another plugin already recorded: payID, backendID, price,
     * description and name come from the sender's listener and go to this plugin's own pay. A
     * sender with no listener throws NullPointerException.
     */
    public String pay(AtomPluginBaseInActivity sender) {
        String backendID = getBackendIDByOther(sender);
        AtomPluginListenerBase l = sender.getListener();
        return pay(l.payID, backendID, l.price,l.productDesc,l.productName);
    }

    // 返回渠道的退出类型
    public abstract int getExitType();
    // 当前退出是否优先调用exit（）
    public boolean isPreferExit() {
        return false;
    }
    public boolean getSupport10Penny() {return true;}
    public boolean getSupportAppStorePrice() {return false;}
    public boolean getIsChannelSP() {return false;}
    // 是否支持第三方支付
    public boolean getSupport3rdPay() {return false;}
    // 是否支持更多游戏
    public boolean getSupportMoreGame() {return false;}
    public boolean getSupportAbout() {return false;}



    /**
     * With no listener set it only logs and returns, so nothing is stored and any later read of
     * the listener fields fails.
     */
    public void saveListener(String payID,String backendID,int price,String productDesc,String productName) {
        AtomPluginListenerBase l = getListener();
        if(l == null) {
            Log.d(TAG,"未初始化支付Listener错误！");
            return;
        }
        l.sender= this;
        l.payID = payID;
        l.backendID = backendID;
        // The leading "" makes this string concatenation, not addition. The time in milliseconds
        // is followed by an unpadded random 0–999, e.g. time 1234 and random 7 give "12347".
        l.orderID = "" + System.currentTimeMillis() + new Random().nextInt(1000);
        l.price = price;
        l.productDesc = productDesc;
        l.productName = productName;
    }

    /**
     * Reads the sender's listener, not this plugin's, and throws if the sender has none.
     */
    public String getBackendIDByOther(AtomPluginBaseInActivity sender) {
        AtomPluginListenerBase l = sender.getListener();
        return l.backendID;
    }

    // 退出确认框
    public abstract void exit();
    // 更多游戏
    public void moreGame() {
    }

    //生命周期方法转发
    public void onStart(Activity ctx) {}
    public void onResume(Activity ctx) {}
    public void onPause(Activity ctx) {}
    public void onStop(Activity ctx) {}
    public void onDestroy(Activity ctx) {}
    public void onRestart(Activity ctx) {}
    public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent intent) {}
    public void onCreate(Activity ctx, Bundle savedInstanceState) {}
    public void onNewIntent(Activity ctx, Intent intent) {};

    public void showAd(int mask) { }


    /**
     * Looks up the app label for this context's package. If the package name is not found, the
     * stack trace is printed and the default label is returned instead.
     */
    public static String getGameName(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        String name = "Gun War";
        try {
            name = packageManager.getApplicationLabel(packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
}
