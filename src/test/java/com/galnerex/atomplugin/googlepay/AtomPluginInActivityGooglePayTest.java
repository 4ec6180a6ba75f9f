package com.galnerex.atomplugin.googlepay;

import static com.galnerex.utils.atomapp.AtomAppApplicationTest.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galnerex.atomplugin.googlepay.util.IabResult;
import com.galnerex.atomplugin.googlepay.util.Purchase;
import com.galnerex.utils.atomapp.AtomAppUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AtomPluginInActivityGooglePayTest {
    private static final String PAY_PREFIX = "AtomAppUtil.ChangeStatePay: ";

    private ActivityController<AtomAppUtil> controller;
    private AtomPluginGooglePayListener listener;

    @Before
    public void payThroughUnity() {
        // setup() runs create, start and resume, so the plugin's onCreate has already built its
        // listener and helper when CallPay runs.
        controller = Robolectric.buildActivity(AtomAppUtil.class).setup();
        assertEquals("Google Play支付已发起",
                AtomAppUtil.CallPay(controller.get(), "1001", "coins_100", 600, "100 coins", "Coins", false));
        // The plugin is looked up by the Google Play id "19". Its listener holds the orderID that
        // pay passed to the purchase flow as developer payload.
        listener = (AtomPluginGooglePayListener)
                ((AtomPluginInActivityGooglePay) AtomAppUtil.getPluginMgr().getPluginBy("19")).getListener();
    }

    /**
     * Takes the latest UnityPlayer line, so it reflects only the most recent report; it fails with
     * an index error if nothing was logged.
     */
    private static JSONObject lastPayMessage() throws Exception {
        List<String> sent = messages("UnityPlayer");
        String last = sent.get(sent.size() - 1);
        assertTrue(last.startsWith(PAY_PREFIX));
        return new JSONObject(last.substring(PAY_PREFIX.length()));
    }

    /**
     * Only the payload varies; orderId and productId are fixed, so reports can be checked against
     * them.
     */
    private Purchase purchase(String payload) throws Exception {
        return new Purchase(new JSONObject().put("orderId", "GPA.1234").put("productId", "coins_100")
                .put("developerPayload", payload).toString(), "signature-1");
    }

    @Test
    public void unpaidPurchaseReportsFailureWithTheSavedOrder() throws Exception {
        JSONObject sent = lastPayMessage();
        assertEquals("1001", sent.getString("payId"));
        assertEquals(1, sent.getInt("payResult"));
        assertEquals(1, sent.getInt("is3rd"));
        assertEquals(listener.orderID, sent.getString("orderId"));
    }

    @Test
    public void paidPurchaseIsReportedThenConsumed() throws Exception {
        // The payload equals the saved orderID, so verifyDeveloperPayload accepts the purchase.
        Purchase paid = purchase(listener.orderID);
        listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "OK"), paid);
        JSONObject sent = lastPayMessage();
        assertEquals(0, sent.getInt("payResult"));
        assertEquals("GPA.1234", sent.getString("orderId"));
        assertEquals(paid.getOriginalJson(), sent.getString("iabData"));
        assertEquals("signature-1", sent.getString("iabSignature"));
        assertTrue(messages("IabHelper").contains("Consumed order GPA.1234"));
    }

    @Test
    public void foreignPayloadFailsAndDisposedPluginSendsNothing() throws Exception {
        IabResult ok = new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "OK");
        // The billing result is OK, but the payload is not the saved orderID, and this is still
        // reported as a failure.
        listener.onIabPurchaseFinished(ok, purchase("another-order"));
        assertEquals(1, lastPayMessage().getInt("payResult"));

        // destroy runs the plugin's onDestroy, which disposes the helper and clears it.
        controller.pause().stop().destroy();
        // Clearing the log means any UnityPlayer line found next can only come from the late
        // callback below.
        ShadowLog.clear();
        listener.onIabPurchaseFinished(ok, purchase(listener.orderID));
        assertTrue(messages("UnityPlayer").isEmpty());
    }

    @Test
    public void exitGoesToUnity() {
        AtomAppUtil.CallExit(controller.get());
        // Index 1, because index 0 is the failed pay message from @Before.
        assertEquals("AtomAppUtil.ChangeStateExit: 0", messages("UnityPlayer").get(1));
        assertEquals(0, AtomAppUtil.CallGetExitType(controller.get()));
    }
}
