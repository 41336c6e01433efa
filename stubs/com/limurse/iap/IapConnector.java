/*
 * Stand-in for the billing library com.limurse.iap, which no registry here serves. Google Play
 * billing does not exist here, so nothing is ever bought: purchase() only logs, and no listener is
 * told of a purchase or a restored one.
 */
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IapConnector {

    private static final String TAG = "IapConnector";

    final List<PurchaseServiceListener> purchaseServiceListeners = new ArrayList<>();
    private final List<String> nonConsumableKeys;

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
        this.nonConsumableKeys = nonConsumableKeys;
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        purchaseServiceListeners.add(listener);
    }

    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        Log.i(TAG, "purchase " + sku + " (known: " + nonConsumableKeys.contains(sku) + "): billing is not available, nothing is bought");
    }
}
