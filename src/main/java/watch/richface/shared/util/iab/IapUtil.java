/*
 * Wraps an IapConnector set up with a single in-app product id and turns its purchase callbacks
 * into one yes/no signal for the caller's IapPurchaseListener. A new purchase and a restored one
 * both report true only when the SKU matches that id. purchase starts the billing flow from an
 * Activity, and results come back asynchronously through the listener registered in the
 * constructor.
 */
package watch.richface.shared.util.iab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import watch.richface.shared.R;

public class IapUtil {

    private final static String TAG = "IapUtil";

    private final IapConnector iapConnector;
    private final IapPurchaseListener listener;

    public IapUtil(Context context, IapPurchaseListener listener) {
        // The product id is the only entry in the connector's product lists; the license key is
        // read from resources, and the final flag is passed as true.
        iapConnector = new IapConnector(
                context,
                Collections.singletonList("premium_walker_sku"),
                Collections.emptyList(),
                Collections.emptyList(),
                context.getString(R.string.key_iab),
                true
        );

        this.listener = listener;

        this.iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onPricesUpdated(Map<String, ? extends List<DataWrappers.ProductDetails>> iapKeyPrices) {
                // Price updates are only logged; nothing reaches the listener.
                Log.d(TAG, "onPricesUpdated: ");
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null) {
                    Log.d(TAG, "onProductPurchased: " + purchaseInfo.getSku());
                    // A null purchaseInfo is logged and dropped, so the listener hears nothing
                    // rather than false.
                    listener.onProductPurchased("premium_walker_sku".equals(purchaseInfo.getSku()));
                } else {
                    Log.d(TAG, "onProductPurchased: purchaseInfo IS EMPTY!");
                }
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                if (purchaseInfo != null) {
                    Log.d(TAG, "onProductRestored: " + purchaseInfo.getSku());
                    // A restore goes to the same listener method as a purchase, and a null restore
                    // is ignored without logging.
                    listener.onProductPurchased("premium_walker_sku".equals(purchaseInfo.getSku()));
                }
            }
        });
    }

    public void purchase(Activity activity) {
        // The SKU must match the one registered in the constructor and compared in the callbacks,
        // or a completed purchase would report false.
        iapConnector.purchase(activity, "premium_walker_sku", null, null);
    }
}
