/*
 * Application subclass that hands process start-up to one static plugin manager, which others
 * reach through getPluginMgr. attachBaseContext calls super first and then the manager, and
 * onCreate does the same before it starts Facebook tracking.
 */
package com.galnerex.utils.atomapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.galnerex.atomplugin.mgr.AtomPluginInAppMgr;
import com.galnerex.utils.common.AtomFacebookUtil;

public class AtomAppApplication extends Application
{
	private static String TAG = "AtomAppApplication";
	
    private static AtomPluginInAppMgr pluginMgr = new AtomPluginInAppMgr();	//插件管理类
    public static AtomPluginInAppMgr getPluginMgr(){return pluginMgr;}		//获取插件管理类
    
    
	@Override
	protected void attachBaseContext(Context base) {
		Log.d(TAG, "App attachBaseContext +");
		super.attachBaseContext(base);
		
		// 应用程序入口
		pluginMgr.onAppAttachBaseContext(base);
		Log.d(TAG, "App attachBaseContext -");
	}
	
	
	
    @Override
    public void onCreate() {
    	Log.d(TAG, "App onCreate +");
    	// An exception from super.onCreate is only logged, so plugin set-up and tracking still run
    	// after it.
    	try{
        super.onCreate();
    	}catch(Exception ex){
    		Log.d(TAG, "App 初始化错误：");
    		ex.printStackTrace();
    	}
    	
		// 应用程序入口
		pluginMgr.onAppCreate(this);

        AtomFacebookUtil.startFacebookTrack(this);
    	Log.d(TAG, "App onCreate -");
        
    }
       
}
