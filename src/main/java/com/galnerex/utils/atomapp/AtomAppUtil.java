/*
 * The Unity activity: each lifecycle callback runs super first and then passes the event to a
 * static plugin manager. Static Call methods return locale, package and version data. Payments,
 * ads, exit and feature flags go through that same manager. Each Call method except
 * CallInitAnalytics first runs checkActivity, which only logs when the activity passed in is not
 * the one stored in onCreate. The manager, exchange util and phone checker are static, so every
 * activity instance in the process shares them.
 */
package com.galnerex.utils.atomapp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.galnerex.atomplugin.mgr.AtomPluginInActivityMgr;
import com.galnerex.utils.common.ExchangePropUtilBase;
import com.galnerex.utils.common.PackageUtils;
import com.galnerex.utils.common.PhoneNumChecker;
import com.unity3d.player.UnityPlayerActivity;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

public class AtomAppUtil extends UnityPlayerActivity //实现U3D入口的类
{
	private static String TAG = "AtomAppUtil";

	
	/**
	 * Static, so it outlives activity recreation. checkActivity compares callers against the
	 * activity this manager holds.
	 */
	private static AtomPluginInActivityMgr pluginMgr = new AtomPluginInActivityMgr();	//插件管理类
    
    //公用方法
    private static ExchangePropUtilBase mExchangePropUtil = new ExchangePropUtilBase();
    /**
     * Both helpers are made once per class load. The operator query and the exchange-code check
     * are their only users here.
     */
    private static PhoneNumChecker mPhoneNumChecker = new PhoneNumChecker();
    
    public static AtomPluginInActivityMgr getPluginMgr(){return pluginMgr;}		//获取插件管理类
    
    //////////////////////////////////////////////////////  入口 ///////////////////////////////////////////////////////////
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.w(TAG, "AtomAppUtil onCreate");
		super.onCreate(savedInstanceState);
		
		// 应用程序入口
		pluginMgr.setU3DActivity(this);
		// The activity is stored just above, before plugins are created. That way plugin set-up
		// and every later checkActivity see this instance, and a recreated activity replaces the
		// earlier one.
		pluginMgr.onCreate(this,savedInstanceState);
	}
	@Override
	protected void onStart() {
		Log.w(TAG, "AtomAppUtil onStart");
		super.onStart();
		
		// 应用程序入口
		pluginMgr.onStart(this);
	}
	@Override
	protected void onDestroy() {
		Log.w(TAG, "AtomAppUtil onDestroy");
		// As in the other callbacks, the framework's own handling runs before the plugins get the
		// event.
		super.onDestroy();
		
		// 应用程序入口
		pluginMgr.onDestroy(this);
	}
	@Override
	protected void onPause() {
		Log.w(TAG, "AtomAppUtil onPause");
		super.onPause();
		
		// 应用程序入口
		pluginMgr.onPause(this);
	}
	@Override
	protected void onResume() {
		Log.w(TAG, "AtomAppUtil onResume");
		super.onResume();
		
		// 应用程序入口
		pluginMgr.onResume(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.w(TAG, "AtomAppUtil onActivityResult");
		// Request and result codes are passed on unchanged, so a plugin that started an activity
		// gets its result here.
		super.onActivityResult(requestCode, resultCode, data);
		
		// 应用程序入口
		pluginMgr.onActivityResult(this,requestCode, resultCode, data);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		Log.w(TAG, "AtomAppUtil onNewIntent");
		super.onNewIntent(intent);
		
		// 应用程序入口
		pluginMgr.onNewIntent(this,intent);
	}
	@Override
	protected void onStop() {
		Log.w(TAG, "AtomAppUtil onStop");
		super.onStop();
		
		// 应用程序入口
		pluginMgr.onStop(this);
	}
	@Override
	protected void onRestart() {
		Log.w(TAG, "AtomAppUtil onRestart");
		super.onRestart();
		
		// 应用程序入口
		pluginMgr.onRestart(this);
	}
    
    //////////////////////////////////////////////////////  other ///////////////////////////////////////////////////////////
	
    /**
     * 获得idfa标记
     */
    public static String CallGetIdfa(UnityPlayerActivity unity){
    	     
    	// Runs the activity check and then returns an empty string whatever the input.
    	checkActivity("CallGetIdfa",unity);
    	      
        return "";
    }
    /**
     * 获得系统语言
     */
    public static String CallGetLang(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetLang",unity);
    	      
        // ISO language code of the default locale, e.g. "en" or "zh".
        String language =Locale.getDefault().getLanguage();
        Log.w(TAG, "语言="+language);
        return language;
    }
    /**
     * 获得系统地区
     */
    public static String CallGetCountry(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetCountry",unity);
    	      
        // Country code of the default locale, or an empty string when the locale has no region.
        String country =Locale.getDefault().getCountry();
        Log.w(TAG, "地区="+country);
        return country;
    }
    
    ///////////////////////////////////////////////////////////// 包管理类 ////////////////////////////////////////////////////
    /**
     * 获取包管理类
     */
    public static PackageUtils CallGetPackageUtils(UnityPlayerActivity unity){
      
    	checkActivity("CallGetPackageUtils",unity);
    	
    	// The shared PackageUtils instance, not a new one per call.
    	return PackageUtils.getInstance();
    }
    
    /**
     * 获取当前游戏的包信息
     */
    public static PackageInfo CallGetPkgInfo(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetPkgInfo",unity);
    	
        String pkgName = unity.getPackageName();
        Log.w(TAG, "pkgName="+pkgName);
        
        // Scans the list of installed packages for an exact name match with this game's package
        // and returns the first hit. If the list does not include it, the result is null.
        List<PackageInfo> packages = PackageUtils.getInstance().getInstalledPackages(unity);
        for(PackageInfo pi : packages){
            if(pi.packageName.equals(pkgName)){
                return pi;
            }
        }
        
        return null;
    }
    
    /**
     * 查询指定包名是否已经存在
     * @param pkgNames 要查询的多个包名，多个包名用横线(-)将其隔开, 如果存在，返回为相应顺序号,从0开始,如果都不存在，返回-1
     */
    public static int CallIsPkgInput(UnityPlayerActivity unity,String pkgNames){

    	checkActivity("CallIsPkgInput",unity);

        //解析包名：
        String[] names = pkgNames.split("-");
        // split drops trailing empty strings, so only an input of dashes alone, such as "--",
        // gives no pieces. An empty input gives one empty piece, which the loop skips, so it
        // returns -1.
        if(names.length == 0) return -1;

        List<PackageInfo> packages = PackageUtils.getInstance().getInstalledPackages(unity);
        // The outer loop runs over the names, so if several are installed the lowest index is
        // returned. Example: "a-b-c" with only b installed returns 1.
        for(int i = 0; i < names.length; i++){
        	for(PackageInfo pi : packages){
        		String name = names[i];
        		// Empty pieces are skipped but still take an index, so "a--b" with only b
        		// installed returns 2.
        		if(name.isEmpty() == false){
        			if(pi.packageName.equals(name)){
        				return i;
        			}
        		}
        	}
        }
     
        return -1;
    }
    
    /**
     * 获取当前游戏的签名MD5值
     */
    public static String CallGetMd5(UnityPlayerActivity unity){
     
    	checkActivity("CallGetMd5",unity);
    	
        String md5 = "";
        // CallGetPkgInfo runs checkActivity again, so one mismatch is logged twice.
        PackageInfo pi = AtomAppUtil.CallGetPkgInfo(unity);
        if (pi != null)
        {
        	md5 = PackageUtils.getInstance().getSignatureDigest(pi);
        }
        else Log.w(TAG, "Invalid package name!");
        // An empty string means the game's package was not in the installed list.
        return md5;
        
    }
    
    /**
     * 获取渠道ID
     */
    public static String CallGetChannelId(UnityPlayerActivity a) {
    	
    	checkActivity("CallGetChannelId",a);
    	
    	// Always empty.
        return "";
    }
    
    public static String CallGetVersionName(UnityPlayerActivity a){
    	checkActivity("CallGetVersionName",a);
        PackageManager pm = a.getPackageManager();
        String pkgName = a.getPackageName();
        // If the lookup throws, the stack trace is printed and "1.0.0" is returned.
        String version = "1.0.0";
        try{
            PackageInfo pi = pm.getPackageInfo(pkgName,PackageManager.GET_CONFIGURATIONS);
            version = pi.versionName;
        }catch (Exception e){
        	e.printStackTrace();
        }
        Log.w(TAG, "游戏版本名="+version);
        return version;
    }
    
    public static int CallGetVersionCode(UnityPlayerActivity a){
    	checkActivity("CallGetVersionCode",a);
        PackageManager pm = a.getPackageManager();
        String pkgName = a.getPackageName();
        // If the lookup throws, 100 is returned in place of the real version code.
        int code = 100;
        try{
            PackageInfo pi = pm.getPackageInfo(pkgName,PackageManager.GET_CONFIGURATIONS);
            code = pi.versionCode;
        }catch (Exception e){
        	e.printStackTrace();
        }
        Log.w(TAG, "游戏版本号="+code);
        return code;
    }
    
    ///////////////////////////////////////////////////////////// 运营商判断 ////////////////////////////////////////////////
    /**
     * 获取运营商类型
     */
    public static String CallGetOperatorType(UnityPlayerActivity a){
    	 checkActivity("CallGetOperatorType",a);
         // The checker decides the operator string, and it is returned unchanged.
         String oType = mPhoneNumChecker.CheckBackend(a);
         Log.w(TAG, "手机号类型="+oType);
         return oType;
    }
    
    
    ///////////////////////////////////////////////////////////// 兑换码验证 ////////////////////////////////////////////////////////////
    /**
     * 验证兑换码协议
     */
    public static void CallVerifyExchangeCode(UnityPlayerActivity a,String code){
    	checkActivity("CallVerifyExchangeCode",a);
    	// Only starts verification. Nothing comes back to the caller here.
    	mExchangePropUtil.RunVerifyExchangeCode(code);
    }
    
    ///////////////////////////////////////////////////////////// 切换支付 ////////////////////////////////////////////////////////////
    /**
     * 保存运营商/第三方计费的切换
     */
    public static void CallSaveSwitchPayType(UnityPlayerActivity a,final int isSP){
    	checkActivity("CallSaveSwitchPayType",a);
        Log.w(TAG, "保存运营商/第三方计费切换="+isSP);
        // The flag goes to the manager as given, with no range check.
        getPluginMgr().saveSwitchPayType(isSP);
    }
    
    
    ///////////////////////////////////////////////////////////// 谷歌过滤 ////////////////////////////////////////////////////////////
    /**
     * 保存谷歌参数
     */
    public static void CallSaveGoogleChunk(UnityPlayerActivity a,final String gp,final String cc,final String ul,final String key){
    	checkActivity("CallSaveGoogleChunk",a);
    	// The four strings are passed in the same order, unchanged.
    	getPluginMgr().saveGoogleChunk(gp, cc, ul, key);
    }
    
    /////////////////////////////////////////////////////////// 计费 ///////////////////////////////////////////////////////////////////////
    
    /**
     * 获取当前版本有效的计费SDKID列表
     */
    public static String CallGetSDKIDs(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetSDKIDs",unity);
    	
    	// Joins the manager's ids with dashes: ["A","B","C"] becomes "A-B-C", one id has no dash,
    	// and an empty list gives "".
    	Vector<String> list = getPluginMgr().getAvailableSDKIDs();
    	
    	String sdkids="";
    	for(int i = 0; i < list.size(); i++){
    		String sdkid = list.elementAt(i);
    		if(i == 0){
    			sdkids += sdkid;
    		}
    		else{
    			sdkids += "-"+sdkid;
    		}
    	}
    	
        Log.w(TAG, "所有计费SDK ID列表="+sdkids);
        return sdkids;
    }
    
    /**
     * 获取默认计费SDK对应的ID
     */
    public static String CallGetSDKID(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetSDKID",unity);
    	
    	// Asks the manager every time, and nothing is cached here.
    	String sdkid = getPluginMgr().getSDKIDDefault();
    	
        Log.w(TAG, "默认计费SDK对应ID="+sdkid);
        return sdkid;
    }
    /**
     * 获取第三方SDK对应ID
     */
    public static String CallGetSDKID3rd(UnityPlayerActivity unity){
    	     
    	checkActivity("CallGetSDKID3rd",unity);
    	
    	// Value comes from the manager's getSDKIDOther as is.
    	String sdkid = getPluginMgr().getSDKIDOther();
    	
        Log.w(TAG, "第三方计费SDK对应ID="+sdkid);
        return sdkid; 
    }
    
    /**
     * 支付协议
     */
    public static String CallPay(UnityPlayerActivity a, String code, String productName, int price,String param1,String param2,boolean canCancel){
    	checkActivity("CallPay",a);
    	// canCancel is left out of the log but still reaches the manager.
    	Log.d(TAG, "调用计费"+code+"/"+productName+"/"+price+"/"+param1+"/"+param2);
    	// The manager's pay result string is returned to the caller unchanged.
    	return getPluginMgr().pay(code, productName, price, param1, param2, canCancel);
    }
    
    /**
     * 获取当前第三方计费开关
     */
    public static boolean CallGetSupport3rdPay(UnityPlayerActivity a){
    	checkActivity("CallGetSupport3rdPay",a);
    	
    	// This flag and those below are read from the manager on each call, so a change in the
    	// manager shows up at once.
    	return getPluginMgr().getSupport3rdPay();
    }
    
    /**
     * 获取当前AppStore本地化价格开关
     */
    public static boolean CallGetSupportAppStorePrice(UnityPlayerActivity a){
    	checkActivity("CallGetSupportAppStorePrice",a);
    	
    	return getPluginMgr().getSupportAppStorePrice();
    }
    
    /**
     * 是否为渠道SP
     */
    public static boolean CallGetIsChannelSP(UnityPlayerActivity a){
    	checkActivity("CallGetIsChannelSP",a);
    	
    	return getPluginMgr().getIsChannelSP();
    }
    
    /**
     * 获取当前计费的About开关
     */
    public static boolean CallGetSupportAbout(UnityPlayerActivity a){
    	checkActivity("CallGetSupportAbout",a);
    	
    	return getPluginMgr().getSupportAbout();
    }
    
    /**
     * 获取当前计费的10分钱开关
     */
    public static boolean CallGetSupport10Penny(UnityPlayerActivity a){
    	checkActivity("CallGetSupport10Penny",a);
    	
    	return getPluginMgr().getSupport10Penny();
    }
    
    /**
     * 获取当前计费的MoreGame开关
     */
    public static boolean CallGetSupportMoreGame(UnityPlayerActivity a){
    	checkActivity("CallGetSupportMoreGame",a);
    	
    	return getPluginMgr().getSupportMoreGame();
    }
    
    /**
     * 跳转到计费sdk的更多游戏界面
     */
    public static void CallMoreGame(UnityPlayerActivity a){
    	checkActivity("CallMoreGame",a);
    	
    	// Only the activity check runs here; the manager handles the rest.
    	getPluginMgr().moreGame();
    }
    
    
    ///////////////////////////////////////////////////////////// 广告 ///////////////////////////////////////////////////////////////////
    
    /**
     * 显示广告
     */
    public static void CallShowAd(UnityPlayerActivity a,int adType){
    	checkActivity("CallShowAd",a);
    	// The ad type number reaches the manager unchanged.
    	getPluginMgr().showAd(adType);
    }
    
    
    ///////////////////////////////////////////////////////////// 统计分析 ////////////////////////////////////////////////
    /**
     * 初始化统计分析
     */
    public static void CallInitAnalytics(UnityPlayerActivity a,String sdkid)
    { 
    	// Only logs the id. Unlike the other Call methods it skips checkActivity and never reaches
    	// the manager.
    	Log.w(TAG, "初始化统计分析 "+sdkid); 
    }
    
    
    ///////////////////////////////////////////////////////////// 退出 ////////////////////////////////////////////////////////////
    
    /**
     * 获取退出方式
     */
    public static int CallGetExitType(UnityPlayerActivity a)
    { 
    	checkActivity("CallGetExitType",a);
    	
    	// The exit type comes straight from the manager.
    	return getPluginMgr().getExitType();
    }
    
    /**
     * 退出游戏
     */
    public static void CallExit(UnityPlayerActivity a)
    { 
    	checkActivity("CallExit",a);
    	
    	// Exiting is left to the manager.
    	getPluginMgr().exit();
    }
    
    /////////////////////////////////////////////////////// 辅助方法 //////////////////////////////////////////////////////////////////
    
    public static void checkActivity(String functionName,UnityPlayerActivity unityPlayerActivity){
    	// Neither check throws or stops the caller; the Call method goes on after the log.
    	if(getPluginMgr() == null){
        	Log.d(TAG, "插件管理类未初始化错误！"+functionName);
        	return;
        } 
        // Compares by reference, so an activity instance from before recreation is logged as a
        // mismatch.
        if(getPluginMgr().getU3DActivity() != unityPlayerActivity){
        	Log.d(TAG, "初始化和调用UnityPlayerActivity不一致错误！"+functionName);
        	
        } 
    }
    
    
    
    
    
    //////////////////////////////////////////////////////// 支付宝- ////////////////////////////////////////////////////////////
    public static boolean isAliPayAvilible(Context context) {
		// Returns false for any context; the WeChat and QQ checks below do the same.
		return false;
    }
    ///////////////////////////////////////////////////////  微信API   ////////////////////////////////////////////////////////////////////////
    
    public static boolean isWeixinAvilible(Context context) {
        return false;
    }
    
    
///////////////////////////////////qq///////////////////////////////////////////////
	/** 检查手Q是否可用
	 */
	public static boolean isQQClientAvailable(Context ctx) {
	    return false;
	}
	
}
