/*
 * Stand-in for the billing library com.limurse.iap (see IapConnector): the product and purchase
 * records it hands to listeners.
 */
package com.limurse.iap;

public class DataWrappers {

    public static class ProductDetails {
    }

    public static class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
