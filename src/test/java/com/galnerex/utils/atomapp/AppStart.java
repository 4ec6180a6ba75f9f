/*
 * Drives the real launch path and then each Call* method in turn. It prints the returned values
 * instead of checking them, so one run shows what a Unity script would get back. Calls with no
 * return value leave their traces only in the log.
 */
package com.galnerex.utils.atomapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start under Robolectric: the Application from the manifest, then the launcher splash,
 * which opens the game's activity; then the Call* methods as a Unity script calls them. Run with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        AtomLaunchSplashActivity splash = Robolectric.setupActivity(AtomLaunchSplashActivity.class);
        // Advancing the main looper 1500 ms lets the splash's delayed start run;
        // AtomLaunchSplashActivityTest shows the game starts at that mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The intent the splash started names the game's activity. It is rebuilt by class name, so
        // this follows whichever activity the splash chose.
        Intent game = shadowOf(splash).getNextStartedActivity();
        // Building with the splash's own intent hands its extras on. asSubclass throws if the
        // named class is not a UnityPlayerActivity.
        UnityPlayerActivity a = (UnityPlayerActivity) Robolectric.buildActivity(
                Class.forName(game.getComponent().getClassName()).asSubclass(UnityPlayerActivity.class), game)
                .setup().get();

        System.out.println("CallGetLang: " + AtomAppUtil.CallGetLang(a));
        System.out.println("CallGetCountry: " + AtomAppUtil.CallGetCountry(a));
        System.out.println("CallGetIdfa: " + AtomAppUtil.CallGetIdfa(a));
        System.out.println("CallGetChannelId: " + AtomAppUtil.CallGetChannelId(a));
        System.out.println("CallGetVersionName: " + AtomAppUtil.CallGetVersionName(a));
        System.out.println("CallGetVersionCode: " + AtomAppUtil.CallGetVersionCode(a));
        System.out.println("CallGetPackageUtils: " + AtomAppUtil.CallGetPackageUtils(a));
        System.out.println("CallGetPkgInfo: " + AtomAppUtil.CallGetPkgInfo(a));
        // The first name is not installed, so the answer is the index of the game's own package,
        // which is 1.
        System.out.println("CallIsPkgInput: " + AtomAppUtil.CallIsPkgInput(a, "com.example.none-" + a.getPackageName()));
        System.out.println("CallGetMd5: " + AtomAppUtil.CallGetMd5(a));
        System.out.println("CallGetOperatorType: " + AtomAppUtil.CallGetOperatorType(a));
        // These four calls return nothing; any effect shows only in the log.
        AtomAppUtil.CallVerifyExchangeCode(a, "EXCHANGE-1");
        AtomAppUtil.CallInitAnalytics(a, "19");
        AtomAppUtil.CallSaveSwitchPayType(a, 1);
        AtomAppUtil.CallSaveGoogleChunk(a, "gp", "cc", "ul", "key");
        System.out.println("CallGetSDKIDs: " + AtomAppUtil.CallGetSDKIDs(a));
        System.out.println("CallGetSDKID: " + AtomAppUtil.CallGetSDKID(a));
        System.out.println("CallGetSDKID3rd: " + AtomAppUtil.CallGetSDKID3rd(a));
        System.out.println("CallGetSupport3rdPay: " + AtomAppUtil.CallGetSupport3rdPay(a));
        System.out.println("CallGetSupportAppStorePrice: " + AtomAppUtil.CallGetSupportAppStorePrice(a));
        System.out.println("CallGetIsChannelSP: " + AtomAppUtil.CallGetIsChannelSP(a));
        System.out.println("CallGetSupportAbout: " + AtomAppUtil.CallGetSupportAbout(a));
        System.out.println("CallGetSupport10Penny: " + AtomAppUtil.CallGetSupport10Penny(a));
        System.out.println("CallGetSupportMoreGame: " + AtomAppUtil.CallGetSupportMoreGame(a));
        AtomAppUtil.CallMoreGame(a);
        AtomAppUtil.CallShowAd(a, 1);
        System.out.println("CallPay: " + AtomAppUtil.CallPay(a, "1001", "coins_100", 600, "100 coins", "Coins", false));
        System.out.println("CallGetExitType: " + AtomAppUtil.CallGetExitType(a));
        AtomAppUtil.CallExit(a);
    }
}
