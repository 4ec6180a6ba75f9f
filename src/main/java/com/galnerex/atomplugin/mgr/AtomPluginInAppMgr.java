/*
 * Application-level counterpart of the Activity manager: the constructor loads plugins,
 * createPluginBy builds Application-level NoPay or GooglePay plugins, and the two application
 * callbacks are forwarded to each loaded plugin in list order.
 */
package com.galnerex.atomplugin.mgr;

import android.content.Context;

import com.galnerex.atomplugin.base.AtomPluginBase;
import com.galnerex.atomplugin.base.AtomPluginBaseInApp;
import com.galnerex.atomplugin.googlepay.AtomPluginInAppGooglePay;
import com.galnerex.atomplugin.nopay.AtomPluginInAppNoPay;
import com.galnerex.utils.atomapp.AtomAppApplication;

import java.util.Vector;

public class AtomPluginInAppMgr extends AtomPluginMgrBase {
	private static String TAG = AtomPluginInAppMgr.class.getSimpleName();
	public AtomPluginInAppMgr() {
		LoadPlugins();
	}

	@Override
	public AtomPluginBase createPluginBy(String sdkID) {
		AtomPluginBase ret = null;
		// Any other ID gives null, so that ID is never added to the list; a null sdkID throws
		// NullPointerException.
		switch (sdkID) {
			case AtomPluginBase.SDKID_NoPay: ret = new AtomPluginInAppNoPay();  break;
			case AtomPluginBase.SDKID_GooglePay: ret = new AtomPluginInAppGooglePay();  break;
			default:
				break;
		}
		return ret;
	}
	/**
	 * Android calls attachBaseContext before onCreate on an Application, so plugins see this hook
	 * first.
	 */
	public void onAppAttachBaseContext(Context base){
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i) {
			AtomPluginBaseInApp current = (AtomPluginBaseInApp) plugins.elementAt(i);
			if(current != null){
				current.onAppAttachBaseContext(base);
			}
		}
	}
	public void onAppCreate(AtomAppApplication application){
		Vector<AtomPluginBase> plugins = getPlugins();
		for(int i = 0; i < plugins.size(); ++i) {
			AtomPluginBaseInApp current = (AtomPluginBaseInApp) plugins.elementAt(i);
			if(current != null){
				current.onAppCreate(application);
			}
		}
	}
}
