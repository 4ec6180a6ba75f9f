/*
 * Checks that Robolectric starts the manifest's Application and that its start reaches both
 * app-level plugins, which are kept in load order. It also holds the messages helper that the
 * other tests use to read log text by tag.
 */
package com.galnerex.utils.atomapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnerex.atomplugin.base.AtomPluginBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AtomAppApplicationTest {

    /**
     * Returns message texts in the order they were logged, and an empty list if nothing was logged
     * under the tag.
     */
    public static List<String> messages(String tag) {
        List<String> ret = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) ret.add(item.msg);
        return ret;
    }

    @Test
    public void manifestApplicationPassesItsStartToTheAppPlugins() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AtomAppApplication);
        assertTrue(messages("AtomAppApplication").contains("App attachBaseContext -"));
        assertTrue(messages("AtomAppApplication").contains("App onCreate -"));
        assertTrue(messages("InAppNoPay").contains("SDK onAppCreate 初始化-"));
        assertTrue(messages("InAppGooglePay").contains("SDK onAppCreate 初始化-"));

        List<String> ids = new ArrayList<>();
        for (AtomPluginBase p : AtomAppApplication.getPluginMgr().getPlugins()) ids.add(p.getSdkID());
        // The no-pay plugin "0" comes before Google Play "19" in the manager's list.
        assertEquals(List.of("0", "19"), ids);
    }
}
