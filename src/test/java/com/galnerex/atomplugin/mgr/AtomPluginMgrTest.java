/*
 * Tests AtomPluginInActivityMgr through an anonymous subclass that overrides getAllPluginIDs, so
 * each test picks exactly which plugin ids the manager tries to load.
 */
package com.galnerex.atomplugin.mgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galnerex.atomplugin.nopay.AtomPluginInActivityNoPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class AtomPluginMgrTest {

    /**
     * The ids are passed on in the given order, with any duplicates kept, so the manager's own
     * filtering is what the tests see.
     */
    private static AtomPluginInActivityMgr loading(String... ids) {
        return new AtomPluginInActivityMgr() {
            @Override
            public Vector<String> getAllPluginIDs() {
                return new Vector<>(List.of(ids));
            }
        };
    }

    @Test
    public void loadKeepsListOrderSkipsDuplicatesAndUnknownIdsAndRunsOnce() {
        // "7" is not an id the manager loads, and the second "19" repeats the first. The expected
        // list shows both dropped, with "19" still ahead of "0".
        AtomPluginInActivityMgr mgr = loading("19", "7", "0", "19");
        assertEquals(List.of("19", "0"), mgr.getAvailableSDKIDs());
        // The count stays at two after this explicit LoadPlugins call, so loading again adds no
        // plugin.
        mgr.LoadPlugins();
        assertEquals(2, mgr.getPlugins().size());
    }

    @Test
    public void withoutTheDefaultPluginTheFallbacksAnswer() {
        // Only the no-pay plugin "0" loads, so calls that look for "19" get the manager's fallback
        // answers.
        AtomPluginInActivityMgr mgr = loading("0");
        assertEquals("默认设定未找到合适计费SDK=19", mgr.pay("1001", "coins_100", 600, "", "", false));
        assertEquals(0, mgr.getExitType());
        assertTrue(mgr.getSupport10Penny());
        assertFalse(mgr.isSupportPayIdIn3rd(AtomPluginInActivityMgr.PayId10Penny));
    }

    @Test
    public void saveListenerWithNoListenerStoresNothing() {
        AtomPluginInActivityNoPay noPay = new AtomPluginInActivityNoPay();
        // This plugin never went through onCreate, so it has no listener, and saveListener leaves
        // it that way.
        noPay.saveListener("1001", "coins_100", 600, "", "");
        assertNull(noPay.getListener());
    }
}
