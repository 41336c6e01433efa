package com.limurse.iap;

/**
 * Test-only: plays the billing service telling the connector's listeners of a purchase, which the
 * stand-in itself never does.
 */
public final class TestPurchases {

    private TestPurchases() {
    }

    public static void purchased(IapConnector connector, String sku) {
        for (PurchaseServiceListener listener : connector.purchaseServiceListeners) {
            listener.onProductPurchased(new DataWrappers.PurchaseInfo(sku));
        }
    }

    public static void restored(IapConnector connector, String sku) {
        for (PurchaseServiceListener listener : connector.purchaseServiceListeners) {
            listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
        }
    }
}
