/*
 * Application-level plugin base whose empty hooks receive app creation and base-context
 * attachment, for subclasses to override.
 */
package com.galnerex.atomplugin.base;

import android.app.Application;
import android.content.Context;

public abstract class AtomPluginBaseInApp extends AtomPluginBase {
    private static String TAG = "PluginBaseInApp";
    //生命周期方法转发
    public void onAppCreate(Application app) {
    }
    public void onAppAttachBaseContext(Context base){
    }
}
