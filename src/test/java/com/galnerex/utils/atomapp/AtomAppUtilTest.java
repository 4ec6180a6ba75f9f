/*
 * Tests AtomAppUtil as the bridge between Unity's static Call* methods and the shared plugin
 * manager. Some tests put a RecordingPlugin at the front of the manager's list to see which calls
 * reach a plugin and what its answers become. @After takes it out again so it does not stay in the
 * list for later tests. Other tests check values from the manifest, the default locale and the
 * package manager, and the messages the no-pay plugin sends to Unity.
 */
package com.galnerex.utils.atomapp;

import static com.galnerex.utils.atomapp.AtomAppApplicationTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.galnerex.atomplugin.base.AtomPluginBaseInActivity;
import com.galnerex.atomplugin.mgr.AtomPluginInActivityMgr;
import com.galnerex.atomplugin.nopay.AtomPluginNoPayListener;
import com.galnerex.utils.common.PackageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AtomAppUtilTest {

    /**
     * Put first in the shared manager under the default id, so that lookups find it; each of its
     * answers is the opposite of the manager's fallback.
     */
    static class RecordingPlugin extends AtomPluginBaseInActivity {
        /**
         * Names of the overridden calls in arrival order; showAd entries include their mask.
         */
        final List<String> calls = new ArrayList<>();
        @Override public String getSdkID() { return SDKID_GooglePay; }
        @Override public String pay(String payID, String backendID, int price, String productDesc, String productName) { return ""; }
        @Override public int getExitType() { return 2; }
        @Override public void exit() { }
        @Override public boolean getSupport10Penny() { return false; }
        @Override public boolean getSupportAppStorePrice() { return true; }
        @Override public boolean getIsChannelSP() { return true; }
        @Override public boolean getSupport3rdPay() { return true; }
        @Override public boolean getSupportMoreGame() { return true; }
        @Override public boolean getSupportAbout() { return true; }
        @Override public void moreGame() { calls.add("moreGame"); }
        @Override public void showAd(int mask) { calls.add("showAd " + mask); }
        @Override public void onCreate(Activity ctx, Bundle savedInstanceState) { calls.add("onCreate"); }
        @Override public void onStart(Activity ctx) { calls.add("onStart"); }
        @Override public void onResume(Activity ctx) { calls.add("onResume"); }
        @Override public void onPause(Activity ctx) { calls.add("onPause"); }
        @Override public void onStop(Activity ctx) { calls.add("onStop"); }
        @Override public void onRestart(Activity ctx) { calls.add("onRestart"); }
        @Override public void onDestroy(Activity ctx) { calls.add("onDestroy"); }
        @Override public void onNewIntent(Activity ctx, Intent intent) { calls.add("onNewIntent"); }
        @Override public void onActivityResult(Activity ctx, int requestCode, int resultCode, Intent intent) { calls.add("onActivityResult"); }
    }

    /**
     * A new recorder for each test instance, so recorded calls never carry from one test to the
     * next.
     */
    private final RecordingPlugin recorder = new RecordingPlugin();

    private AtomAppUtil start() {
        return Robolectric.buildActivity(AtomAppUtil.class).setup().get();
    }

    @After
    public void removeRecorder() {
        // In tests that never added the recorder, this removal changes nothing.
        AtomAppUtil.getPluginMgr().getPlugins().remove(recorder);
    }

    @Test
    public void registersItselfAndForwardsEachLifecycleCall() {
        // It is added at index 0 before the activity is built, so lifecycle calls reach it from
        // onCreate on.
        AtomAppUtil.getPluginMgr().getPlugins().add(0, recorder);
        ActivityController<AtomAppUtil> controller = Robolectric.buildActivity(AtomAppUtil.class).setup();
        AtomAppUtil a = controller.get();
        // Creating the activity registers it with the manager.
        assertSame(a, AtomAppUtil.getPluginMgr().getU3DActivity());
        AtomPluginBaseInActivity noPay = (AtomPluginBaseInActivity) AtomAppUtil.getPluginMgr().getPluginBy("0");
        // The no-pay plugin set its listener in its own onCreate, which shows the lifecycle also
        // reached the plugins that were loaded.
        assertTrue(noPay.getListener() instanceof AtomPluginNoPayListener);

        // The controller drives pause, stop, restart and newIntent. callOnActivityResult supplies
        // the one call that the controller chain lacks.
        controller.pause().stop().restart().newIntent(new Intent());
        shadowOf(a).callOnActivityResult(1, Activity.RESULT_OK, null);
        controller.destroy();
        // containsAll ignores order and extra entries, so this checks only that each call arrived.
        assertTrue(recorder.calls.containsAll(List.of("onCreate", "onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
    }

    @Test
    public void localeAndEmptyIds() {
        AtomAppUtil a = start();
        Locale before = Locale.getDefault();
        // The default locale is shared by the whole process, so the finally block restores it for
        // later tests.
        try {
            Locale.setDefault(new Locale("de", "AT"));
            assertEquals("de", AtomAppUtil.CallGetLang(a));
            assertEquals("AT", AtomAppUtil.CallGetCountry(a));
        } finally {
            Locale.setDefault(before);
        }
        // Both come back empty on this setup.
        assertEquals("", AtomAppUtil.CallGetIdfa(a));
        assertEquals("", AtomAppUtil.CallGetChannelId(a));
    }

    @Test
    public void versionComesFromTheManifest() {
        AtomAppUtil a = start();
        // The manifest's versionName and versionCode.
        assertEquals("1.0.7", AtomAppUtil.CallGetVersionName(a));
        assertEquals(7, AtomAppUtil.CallGetVersionCode(a));
    }

    @Test
    public void operatorExchangeCodeAndAnalytics() {
        AtomAppUtil a = start();
        assertEquals("1", AtomAppUtil.CallGetOperatorType(a));
        AtomAppUtil.CallVerifyExchangeCode(a, "GIFT-42");
        // The exchange code reaches a base handler, which logs it here.
        assertTrue(messages("ExchangePropUtilBase").contains("兑换中base=GIFT-42"));
        AtomAppUtil.CallInitAnalytics(a, "19");
        assertTrue(messages("AtomAppUtil").contains("初始化统计分析 19"));
    }

    @Test
    public void sdkIdsAndPaySettings() {
        AtomAppUtil a = start();
        // The loaded SDK ids are joined with "-" in load order.
        assertEquals("0-19", AtomAppUtil.CallGetSDKIDs(a));
        assertEquals("19", AtomAppUtil.CallGetSDKID3rd(a));
        try {
            // The finally block puts back SwitchPayType_Other, so a changed setting cannot leak
            // into other tests.
            AtomAppUtil.CallSaveSwitchPayType(a, AtomPluginInActivityMgr.SwitchPayType_Operator);
            assertEquals("19", AtomAppUtil.CallGetSDKID(a));
        } finally {
            AtomAppUtil.CallSaveSwitchPayType(a, AtomPluginInActivityMgr.SwitchPayType_Other);
        }
        // The answer is "19" under both switch types.
        assertEquals("19", AtomAppUtil.CallGetSDKID(a));
        // Nothing is checked; the call only has to finish without throwing.
        AtomAppUtil.CallSaveGoogleChunk(a, "app", "company", "key-id", "key-code");
    }

    @Test
    public void noPayPluginCancelsPayAndExits() {
        start();
        AtomPluginBaseInActivity noPay = (AtomPluginBaseInActivity) AtomAppUtil.getPluginMgr().getPluginBy("0");
        // The no-pay plugin cancels every pay and returns this text.
        assertEquals("计费SDK支付默认取消", noPay.pay("1001", "coins_100", 600, "100 coins", "Coins"));
        // The report joins payId, 2, 0 and the listener's orderID with ":". It is at index 0
        // because nothing earlier in this test was logged to UnityPlayer.
        assertEquals("InActivityNoPay.ChangeStatePay: 1001:2:0:" + noPay.getListener().orderID,
                messages("UnityPlayer").get(0));
        noPay.exit();
        // The no-pay plugin's exit also reports to Unity, under its own object name.
        assertEquals("InActivityNoPay.ChangeStateExit: 0", messages("UnityPlayer").get(1));
    }

    @Test
    public void featureQueriesMoreGameAndAdsReachThePlugins() {
        // With the recorder first in the list, each feature answer below matches the recorder's
        // override.
        AtomAppUtil.getPluginMgr().getPlugins().add(0, recorder);
        AtomAppUtil a = start();
        assertTrue(AtomAppUtil.CallGetSupport3rdPay(a));
        assertTrue(AtomAppUtil.CallGetSupportAppStorePrice(a));
        assertTrue(AtomAppUtil.CallGetIsChannelSP(a));
        assertTrue(AtomAppUtil.CallGetSupportAbout(a));
        assertFalse(AtomAppUtil.CallGetSupport10Penny(a));
        assertTrue(AtomAppUtil.CallGetSupportMoreGame(a));
        AtomAppUtil.CallMoreGame(a);
        AtomAppUtil.CallShowAd(a, 3);
        // moreGame and showAd reach the recorder, and the mask is passed through unchanged.
        assertTrue(recorder.calls.containsAll(List.of("moreGame", "showAd 3")));

        AtomPluginInActivityMgr mgr = AtomAppUtil.getPluginMgr();
        assertFalse(mgr.isSupportPayIdIn3rd(AtomPluginInActivityMgr.PayId10Penny));
        assertTrue(mgr.isSupportPayIdIn3rd("1001"));
        // tryBackUpPay returns false on this setup.
        assertFalse(mgr.tryBackUpPay());
    }

    @Test
    public void gameNameIsTheManifestLabel() {
        // The game name is the application label from the manifest.
        assertEquals("Atom Game", AtomPluginBaseInActivity.getGameName(start()));
    }

    @Test
    public void pkgInfoFindsTheGamesOwnPackage() {
        AtomAppUtil a = start();
        // The game's own package is installed, so the lookup finds it.
        assertEquals(a.getPackageName(), AtomAppUtil.CallGetPkgInfo(a).packageName);
        // CallGetPackageUtils hands back the same singleton.
        assertSame(PackageUtils.getInstance(), AtomAppUtil.CallGetPackageUtils(a));
    }

    @Test
    public void isPkgInputGivesTheIndexOfTheInstalledName() {
        // CallIsPkgInput splits on "-" and answers with the index of the first installed name, or
        // -1 if none is installed.
        AtomAppUtil a = start();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.installed";
        shadowOf(a.getPackageManager()).installPackage(other);

        assertEquals(1, AtomAppUtil.CallIsPkgInput(a, "com.example.none-com.example.installed"));
        assertEquals(-1, AtomAppUtil.CallIsPkgInput(a, "com.example.none-com.example.missing"));
        // "--" leaves an empty middle part, so the installed name moves to index 2; empty parts
        // still count.
        assertEquals(2, AtomAppUtil.CallIsPkgInput(a, "com.example.none--com.example.installed"));
        // Both installed: the lowest index in the given order, whatever order the list holds.
        assertEquals(0, AtomAppUtil.CallIsPkgInput(a, "com.example.installed-" + a.getPackageName()));
        assertEquals(0, AtomAppUtil.CallIsPkgInput(a, a.getPackageName() + "-com.example.installed"));
    }

    @Test
    public void md5IsTheDigestOfTheGamesSigningCertificate() {
        AtomAppUtil a = start();
        // The signature is changed on the package manager's stored record, so the next lookup
        // reads the new certificate.
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).signatures =
                new Signature[] {new Signature("game-certificate".getBytes())};
        // MD5 gives 16 bytes, which print as these 32 lower-case hex characters.
        assertEquals("7a0cb8831d0f35951a4a03d3e2a6b9cb", AtomAppUtil.CallGetMd5(a));
    }
}
