/*
 * Receives the billing helper's purchase result and reports it to Unity as JSON sent to the
 * AtomAppUtil object's ChangeStatePay method. It relies on sender being the Google pay plugin and
 * on the payment fields that saveListener stored. A failed or unverified purchase sends payResult
 * 1 with the stored order ID. A success sends payResult 0 with the store's order ID, receipt JSON
 * and signature, then has the plugin consume the item.
 */
package com.galnerex.atomplugin.googlepay;

import android.util.Log;

import com.galnerex.atomplugin.base.AtomPluginListenerBase;
import com.galnerex.atomplugin.googlepay.util.IabHelper;
import com.galnerex.atomplugin.googlepay.util.IabResult;
import com.galnerex.atomplugin.googlepay.util.Purchase;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class AtomPluginGooglePayListener extends AtomPluginListenerBase
        implements IabHelper.OnIabPurchaseFinishedListener{
    private static String TAG = "GooglePayListener";

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
        // A sender of another plugin type makes this cast throw ClassCastException, and a null
        // sender throws when mHelper is read.
        AtomPluginInActivityGooglePay plugin = (AtomPluginInActivityGooglePay)sender;

        // if we were disposed of in the meantime, quit.
        if (plugin.mHelper == null) return;

        if (result.isFailure()) {
            Log.d(TAG, "Error purchasing: " + result);
            payFail();
            return;
        }
        else if (!plugin.verifyDeveloperPayload(purchase)) {
            Log.d(TAG, "Error purchasing. Authenticity verification failed.");
            payFail();
            return;
        }

        // Any exception while filling the object is only printed, so a partly filled message is
        // still sent.
        JSONObject jn = new JSONObject();
        try {
            jn.putOpt("payId",payID);
            jn.putOpt("payResult",0);
            jn.putOpt("is3rd",1);
            jn.putOpt("orderId",purchase.getOrderId());
            jn.putOpt("iabData",purchase.getOriginalJson());
            jn.putOpt("iabSignature",purchase.getSignature());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Purchase successful. orderID="+purchase.getOrderId());
        UnityPlayer.UnitySendMessage("AtomAppUtil","ChangeStatePay", jn.toString());

        // Consumption runs after the success message, so the game hears of the purchase before the
        // item is consumed.
        plugin.consumeItem(purchase, backendID);
    }

    public void payFail(){
        JSONObject jn = new JSONObject();
        try {
            jn.putOpt("payId",payID);
            jn.putOpt("payResult",1);
            jn.putOpt("is3rd",1);
            jn.putOpt("orderId",orderID);
            jn.putOpt("iabData","");
            jn.putOpt("iabSignature","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("AtomAppUtil","ChangeStatePay", jn.toString());
    }

}
