/*
 * Gets the connector held inside an IapUtil by reflection. It then calls each of that connector's
 * purchase-service listeners with a PurchaseInfo for the given sku, either as a new purchase or as
 * a restored one.
 */
package com.limurse.iap;

import java.lang.reflect.Field;

import watch.richface.shared.util.iab.IapUtil;

/**
 * Test-only: plays the billing service telling the connector's listeners of a purchase, which the
 * stand-in itself never does.
 */
public final class TestPurchases {

    private TestPurchases() {
    }

    public static void purchased(IapUtil iapUtil, String sku) {
        // Each registered listener is told once; with no listeners nothing happens.
        for (PurchaseServiceListener listener : connector(iapUtil).purchaseServiceListeners) {
            listener.onProductPurchased(new DataWrappers.PurchaseInfo(sku));
        }
    }

    public static void restored(IapUtil iapUtil, String sku) {
        for (PurchaseServiceListener listener : connector(iapUtil).purchaseServiceListeners) {
            listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
        }
    }

    private static IapConnector connector(IapUtil iapUtil) {
        try {
            // The field is found by its name, so renaming iapConnector in IapUtil fails here at
            // run time with an AssertionError, not at compile time.
            Field field = IapUtil.class.getDeclaredField("iapConnector");
            field.setAccessible(true);
            return (IapConnector) field.get(iapUtil);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
