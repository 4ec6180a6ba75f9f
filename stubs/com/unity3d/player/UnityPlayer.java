// Stand-in for Unity's UnityPlayer: the Unity engine can't be had here, so each message that a
// Unity GameObject would receive is written to android.util.Log instead.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
