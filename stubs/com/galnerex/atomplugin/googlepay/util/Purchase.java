// Stand-in for Google Play in-app billing's purchase record: the billing service can't be had
// here.
package com.galnerex.atomplugin.googlepay.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Play reports it: its JSON and the signature over that JSON.
 */
public class Purchase {
    private String mOriginalJson;
    private String mSignature;
    private String mOrderId;
    private String mDeveloperPayload;

    public Purchase(String originalJson, String signature) throws JSONException {
        mOriginalJson = originalJson;
        mSignature = signature;
        JSONObject o = new JSONObject(originalJson);
        mOrderId = o.optString("orderId");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getOrderId() { return mOrderId; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getOriginalJson() { return mOriginalJson; }
    public String getSignature() { return mSignature; }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
