// Stand-in for Google Play in-app billing's helper: the billing service can't be had here, so
// every purchase flow ends unpaid.
package com.galnerex.atomplugin.googlepay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper {
    private static String TAG = "IabHelper";

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context ctx) {
        Log.d(TAG, "Billing helper created for " + ctx.getPackageName());
    }

    /**
     * With no billing service, the flow ends at once in the listener with a failed result and no
     * purchase.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        Log.d(TAG, "Purchase flow for " + sku + ", payload " + extraData);
        listener.onIabPurchaseFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                "Billing service unavailable"), null);
    }

    /**
     * Returns whether the result belonged to a purchase flow; none waits for one here.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "No purchase flow waits for request " + requestCode);
        return false;
    }

    public void consume(Purchase purchase) {
        Log.d(TAG, "Consumed order " + purchase.getOrderId());
    }

    public void dispose() {
        Log.d(TAG, "Disposed");
    }
}
