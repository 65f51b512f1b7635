// Stand-in for Google Play Billing's Purchase (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String orderId;
    private final String purchaseToken;

    /**
     * Stores the given values as they are; Play Billing builds a Purchase from purchase JSON and a
     * signature.
     */
    Purchase(String orderId, String purchaseToken) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
