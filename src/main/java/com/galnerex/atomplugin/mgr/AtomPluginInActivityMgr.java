/*
 * Routes payments, feature queries, ads, exit handling and Activity lifecycle callbacks to the
 * Activity-level plugins held in the base manager's list. The constructor fills that list through
 * LoadPlugins, and createPluginBy builds objects only for the NoPay and GooglePay IDs. Payments
 * and most queries pick one plugin by ID. The default ID depends on the static pay-type switch,
 * the "other" ID serves special payments, and the backup ID serves fallback payment. Ads and
 * lifecycle callbacks go to every plugin in list order. The switch and the ID fields are static,
 * so every instance of the manager shares them.
 */
package com.galnerex.atomplugin.mgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBase;
import com.galnerex.atomplugin.base.AtomPluginBaseInActivity;
import com.galnerex.atomplugin.googlepay.AtomPluginInActivityGooglePay;
import com.galnerex.atomplugin.nopay.AtomPluginInActivityNoPay;
import com.unity3d.player.UnityPlayerActivity;

import java.util.Vector;

public class AtomPluginInActivityMgr extends AtomPluginMgrBase
{
	private static String	TAG = AtomPluginInActivityMgr.class.getSimpleName();
	
	/**
	 * 计费类型 0运营商SDK
	 */
	public static final int SwitchPayType_Operator = 0;
	/**
	 * 计费类型 1第3方SDK
	 */
	public static final int SwitchPayType_Other = 1;
	
	/**
	 * 计费代号 10分钱计费
	 */
	public static final String PayId10Penny = "2010";
	
	/**
	 * 计费类型
	 */
	private static int mSwitchPayType = SwitchPayType_Other;
	/**
	 * 设置计费类型
	 * @param switchPayType
	 */
	public void saveSwitchPayType(int switchPayType){
		// The field is static, so this changes the default ID for every manager instance. Any
		// value other than SwitchPayType_Other makes getSDKIDDefault return the mobile ID.
		mSwitchPayType = switchPayType;
	}
	/**
	 * [静态资源]默认计费ID
	 */
	private static String mSDKIDDefaultMobile = AtomPluginBase.SDKID_GooglePay;
	/**
	 * [静态资源]默认计费ID
	 */
	private static String mSDKIDDefaultOther = AtomPluginBase.SDKID_GooglePay;
	/**
	 * [设定资源]默认计费ID
	 */
	public String getSDKIDDefault(){ 
		// As initialised, both static IDs hold the Google Pay ID, so the switch chooses between
		// equal values until one of them is assigned.
		return mSwitchPayType == SwitchPayType_Other ? mSDKIDDefaultOther:mSDKIDDefaultMobile;
	}
	/**
	 * [静态资源]特殊计费ID
	 */
	public String getSDKIDOther(){ return mSDKIDDefaultOther; } 
	/**
	 * [静态资源]备选计费ID
	 */
	private static String mSDKIDBackup = AtomPluginBase.SDKID_NoPay;
	/**
	 * [静态资源]备选计费ID
	 */
	public String getSDKIDBackup() { return mSDKIDBackup; }
	 
	/**
	 * LoadPlugins is guarded by the base class's loaded flag, so the list is filled once per
	 * instance through the createPluginBy override below.
	 */
	public AtomPluginInActivityMgr(){ LoadPlugins(); }

	/**
	 * [U3D]主Activity
	 */
	private UnityPlayerActivity mU3DActivity = null;
	/**
	 * [U3D]主Activity
	 * @return
	 */
	public UnityPlayerActivity getU3DActivity() { return mU3DActivity; }
	/**
	 * [U3D]主Activity
	 * @param u3dActivity
	 */
	public void setU3DActivity(UnityPlayerActivity u3dActivity) { this.mU3DActivity = u3dActivity; }
	
	/**
	 * Maps an ID to an Activity-level plugin and returns null for any other ID, which addPayPlugin
	 * logs and skips. A null sdkID throws NullPointerException in the String switch.
	 */
	@Override
	public AtomPluginBase createPluginBy(String sdkID) { 
		AtomPluginBase ret = null;
		switch (sdkID) {
			case AtomPluginBase.SDKID_NoPay: ret = new AtomPluginInActivityNoPay();  break;
			case AtomPluginBase.SDKID_GooglePay: ret = new AtomPluginInActivityGooglePay();  break;
			default:
				break;
		}
		return ret;
	}
	
	/**
	 * Collects the IDs in list order, for example NoPay then GooglePay. The cast assumes
	 * createPluginBy only ever adds AtomPluginBaseInActivity objects.
	 */
	public  Vector<String> getAvailableSDKIDs(){
		Vector<String> ret = new Vector<String>();
		Vector<AtomPluginBase> plugins = getPlugins();
		for (int i = 0; i < plugins.size(); i++) {
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if (current != null) {
				ret.add(current.getSdkID());
			}
		}
		return ret;
	}
	
	/**
	 * 同步发起计费，但不一定立刻成功
	 * @param payLogicID
	 * @param transactionData
	 * @param transactionDataSign
	 * @param useSpecialSDK
	 * @return 同步返回消息
	 */
	public String pay(String payLogicID, String transactionData, int payMoneyCents, String transactionDataSign, String orderName, boolean useSpecialSDK){
		// A special payment uses the "other" ID, otherwise the ID chosen by the pay-type switch;
		// as initialised both resolve to Google Pay.
		String sdkid = useSpecialSDK ? getSDKIDOther() : getSDKIDDefault();
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity)getPluginBy(sdkid);
		// This text is returned only when no plugin has that ID; otherwise the plugin's own
		// message replaces it, and either one is logged and handed back to the caller.
		String msg = "默认设定未找到合适计费SDK="+sdkid;
		if (plugin != null) {
			msg = plugin.pay(payLogicID, transactionData, payMoneyCents, transactionDataSign, orderName);
		}
		Log.w(TAG, msg);
		return msg;
	}
 
	/**
	 * 备选Pay计费启动
	 * @return true:备选计费启动;false:备选计费未启动
	 */
	public boolean tryBackUpPay(){ return tryBackUpPay((AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault())); }
	/**
	 * 备选Pay计费启动
	 * @param defaultPlugin
	 * @return true:备选计费启动;false:备选计费未启动
	 */
	public boolean tryBackUpPay(AtomPluginBaseInActivity defaultPlugin){
		// Starts the backup plugin's payment, passing it the default plugin, and reports only
		// whether it was started, not whether payment succeeded.
		String sdkID = getSDKIDBackup();
		// With the backup ID as initialised (NoPay) this returns false straight away; it also
		// refuses when the backup equals the default, so a payment is never retried on the same
		// plugin.
		if (sdkID.equals(AtomPluginBase.SDKID_NoPay) || sdkID.equals(getSDKIDDefault())) return false;
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity)getPluginBy(sdkID);
		String msg = "备选设定未找到合适计费SDK="+sdkID;
		if(plugin == null){
			Log.w(TAG, msg);
			return false;
		} else {
			// The backup plugin's message is only logged; true means the backup payment was
			// started.
			msg = plugin.pay(defaultPlugin);
			Log.w(TAG, msg);
			return true;
		}
	}
	 
	/**
	 *  是否支持辅助计费
	 */
	public boolean getSupport3rdPay(){
		// True as soon as any plugin in list order reports support, false if none does or the list
		// is empty.
		Vector<AtomPluginBase> plugins = getPlugins();
		for (int i = 0; i < plugins.size(); i++) {
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if (current.getSupport3rdPay()) return true;
		}
		return false;
	}
	/**
	 *  是否支持个性化计费借口
	 */
	public boolean getIsChannelSP() {
		// Like the queries below, this asks only the default plugin and answers false when no
		// plugin has the default ID.
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		return plugin!=null?plugin.getIsChannelSP():false;
	}
	/**
	 *  是否支持读取AppStore价格
	 */
	public boolean getSupportAppStorePrice() {
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		return plugin!=null?plugin.getSupportAppStorePrice():false;
	}
	/**
	 *  是否支持关于
	 */
	public boolean getSupportAbout() {
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		return plugin!=null?plugin.getSupportAbout():false;
	}
	/**
	 *  是否支持指定计费接口
	 */
	public boolean isSupportPayIdIn3rd(String payId){
		// Every pay ID other than the 10-penny one counts as supported; that one depends on the
		// "other" plugin supporting it.
		if (isPayId10Penny(payId)) {
			return getSupport10PennyIn3rd();
		}
		return true;
	}
	/**
	 *  是否是10分钱计费ID
	 */
	public boolean isPayId10Penny(String payId){
		boolean isPayId10Penny = false;
		// Exact string match against PayId10Penny; a null payId throws NullPointerException in the
		// switch.
		switch (payId) {
		case PayId10Penny:
			isPayId10Penny = true;					
			break;
		default:
			break;
		}
		return isPayId10Penny;
	}
	/**
	 * 是否支持10计费接口
	 */
	public boolean getSupport10Penny(){
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		// Unlike the other queries, this answers true when no default plugin is found.
		return plugin!=null?plugin.getSupport10Penny():true;
	}
	/**
	 * 是否支持辅助10计费接口
	 */
	public boolean getSupport10PennyIn3rd(){
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDOther());
		// Checks the "other" plugin rather than the default, and answers false when it is missing.
		return plugin!=null?plugin.getSupport10Penny():false;
	}
	
	/**
	 * 是否支持更多游戏
	 * @return
	 */
	public boolean getSupportMoreGame(){
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		return plugin!=null?plugin.getSupportMoreGame():false;
	}
	public void moreGame(){
		AtomPluginBaseInActivity plugin = (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault());
		if(plugin!=null){
			plugin.moreGame();
		}
	}
	
	/**
	 * 显示广告
	 */
	public void showAd(int type){
		// Every plugin is asked to show the ad, not only the default one.
		Vector<AtomPluginBase> plugins = getPlugins();
		for (int i = 0; i < plugins.size(); i++) {
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			current.showAd(type);
		}
	}	
 
	/**
	 * 存储Google校验码（空实现）
	 */
	public void saveGoogleChunk(String payAppID,String payCompanyID,String payKeyID,String payKeyCode){
	} 
	/**
	 * 取得支持Exit的计费接口
	 */
	AtomPluginBaseInActivity getExitPreferPlugin(){
		// The first plugin in list order that prefers to handle exit wins; otherwise the default
		// plugin is used, which may be null.
		Vector<AtomPluginBase> plugins = getPlugins();
		for (int i = 0; i < plugins.size(); i++) {
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			 if(current.isPreferExit()){ return current; } 
		}
		return (AtomPluginBaseInActivity) getPluginBy(getSDKIDDefault()); 
	}
	/**
	 * 返回退出类型
	 */
	public int getExitType(){
		AtomPluginBaseInActivity preferExitPlugin = getExitPreferPlugin();
		if(preferExitPlugin != null) return preferExitPlugin.getExitType();
		// 0 is the exit type when no plugin is found at all.
		return 0;
	}
	/**
	 * 调用退出系统
	 */
	public void exit() {
		AtomPluginBaseInActivity preferExitPlugin = getExitPreferPlugin();
		if(preferExitPlugin != null) preferExitPlugin.exit();
	}
	
	/**
	 * Lifecycle calls reach plugins in list order, which follows getAllPluginIDs, so NoPay is
	 * called before GooglePay.
	 */
	public  void onCreate(Activity activity, Bundle savedInstanceState)
	{
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onCreate(activity, savedInstanceState);
			}
		}
	}
	public  void onStart(Activity activity)
	{
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onStart(activity);
			}
		}
	}
    public void onDestroy(Activity activity)
    {    
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onDestroy(activity);
			}
		}
    }

    public void onPause(Activity activity)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onPause(activity);
			}
		}
    }

    public void onResume(Activity activity)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onResume(activity);
			}
		}
    }
    /**
     * Every plugin receives every result; the manager does no filtering by requestCode.
     */
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onActivityResult(activity,requestCode, resultCode, data);
			}
		}
    }
    public void onNewIntent(Activity activity,Intent intent)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onNewIntent(activity,intent);
			}
		}
    }
    public void onStop(Activity activity)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onStop(activity);
			}
		}
    }
    public void onRestart(Activity activity)
    {
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i)
		{
			AtomPluginBaseInActivity current = (AtomPluginBaseInActivity) plugins.elementAt(i);
			if(current != null)
			{
				current.onRestart(activity);
			}
		}
    }
}
