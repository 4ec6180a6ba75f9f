/*
 * Holds a Facebook app ID constant and a static tracking entry point taking the Application.
 */
package com.galnerex.utils.common;

import android.app.Application;

public class AtomFacebookUtil {

	private static String TAG = "AtomFacebookUtil" ;

	public static final String APPID = "YOUR_FACEBOOK_APP_ID" ;

	private static Application mApp ;

	public static void startFacebookTrack( Application app ){
	}
}
