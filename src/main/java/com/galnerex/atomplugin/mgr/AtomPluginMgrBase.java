/*
 * Holds the plugin list that the Activity and App managers share, and fills it once. LoadPlugins
 * walks the fixed ID list and asks the subclass's createPluginBy for each ID. It keeps each
 * non-null result, skipping IDs already present. getPluginBy then finds a plugin by a linear
 * search over that list, so list order follows the ID order below.
 */
package com.galnerex.atomplugin.mgr;

import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginBase;

import java.util.Vector;

public abstract class AtomPluginMgrBase
{
	private static String	TAG = AtomPluginMgrBase.class.getSimpleName();
	private boolean mIsLoaded = false;
	private Vector<AtomPluginBase> mAtomPluginList = new Vector<AtomPluginBase>();
	public AtomPluginMgrBase()
	{
	}
	public Vector<AtomPluginBase> getPlugins(){ return mAtomPluginList; }
	public boolean isLoaded() {
		return mIsLoaded;
	}

	public void setIsLoaded(boolean mIsLoaded) {
		this.mIsLoaded = mIsLoaded;
	}

	public void LoadPlugins(){
		// The flag is set before loading, so any later call returns at once; only
		// setIsLoaded(false) allows a reload, and addPayPlugin would still skip IDs already
		// listed.
		if (isLoaded()) return ;
		setIsLoaded(true);
		Vector<String> allIDs = getAllPluginIDs();
		for (int i = 0; i < allIDs.size(); i++) {
			String id = allIDs.elementAt(i);
			addPayPlugin(id);
		}
	}
	
	/**
	 * 取得所有的可用的计费ID
	 * @return
	 */
	public Vector<String> getAllPluginIDs(){
		// The order here fixes the list order, which decides lifecycle call order and which plugin
		// wins the exit preference.
		Vector<String> ret = new Vector<String>();
		ret.add(AtomPluginBase.SDKID_NoPay);
		ret.add(AtomPluginBase.SDKID_MarsPay);
		ret.add(AtomPluginBase.SDKID_EGamePfPay);
		ret.add(AtomPluginBase.SDKID_WoPfPay);
		ret.add(AtomPluginBase.SDKID_MiguPfPay);
		ret.add(AtomPluginBase.SDKID_MMPfPay);
		ret.add(AtomPluginBase.SDKID_MeizuPay);
		ret.add(AtomPluginBase.SDKID_BaiduPay);
		ret.add(AtomPluginBase.SDKID_VivoPay);
		ret.add(AtomPluginBase.SDKID_OppoPay);
		ret.add(AtomPluginBase.SDKID_HuaweiPay);
		ret.add(AtomPluginBase.SDKID_JinliPay);
		ret.add(AtomPluginBase.SDKID_MiPay);
		ret.add(AtomPluginBase.SDKID_UCPay);
		ret.add(AtomPluginBase.SDKID_MeituPay);
		ret.add(AtomPluginBase.SDKID_QihuPay);
		ret.add(AtomPluginBase.SDKID_LeshiPay);
		ret.add(AtomPluginBase.SDKID_CoolpadPay);
		ret.add(AtomPluginBase.SDKID_GameboxPay);
		ret.add(AtomPluginBase.SDKID_GooglePay);
		Log.w(TAG, "加载所有计费插件="+ret.size());
		return ret;
	}
	
	abstract public AtomPluginBase createPluginBy(String sdkID);
	
	/**
	 * Returns the first plugin whose ID equals sdkID, or null when none does.
	 */
	public AtomPluginBase getPluginBy(String sdkID){
		Vector<AtomPluginBase> plugins = getPlugins();
		for (int i = 0; i < plugins.size(); i++) {
			AtomPluginBase atomPlugin = plugins.elementAt(i);
			if (atomPlugin != null && atomPlugin.getSdkID().equals(sdkID)) {
				return atomPlugin;
			}
		}
		return null;
	}
	
	private void  addPayPlugin(String sdkID){
		// A repeated ID in the list is logged and ignored, so each ID holds at most one plugin.
		AtomPluginBase existPlugin = getPluginBy(sdkID);
		if (existPlugin != null) {
			Log.w(TAG, "跳过重复计费SDK ID="+sdkID);
			return;
		}
		Vector<AtomPluginBase> plugins = getPlugins();
		// When reached from a subclass constructor, this virtual call runs before that subclass's
		// constructor body has finished.
		AtomPluginBase atomPlugin = createPluginBy(sdkID);
		if(atomPlugin != null) {
			Log.w(TAG, "增加计费SDK ID="+sdkID);
			plugins.add(atomPlugin); 
		} else {
			Log.w(TAG, "未找到合适计费SDK ID="+sdkID);
		}
	}
}
