// Stand-in for Google Play Billing's BillingClient: there is no store here. It answers unpaid
// (BILLING_UNAVAILABLE) unless a test has called setNextLaunchResponse.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Purchase> owned = new ArrayList<>();
    private int nextLaunchResponse = BillingResponse.BILLING_UNAVAILABLE;
    private int orders;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored here, unlike the library, whose builder keeps it for the client
        // it builds.
        return new Builder();
    }

    /** For tests only: the code that the next launchBillingFlow answers. */
    public void setNextLaunchResponse(@BillingResponse int responseCode) {
        nextLaunchResponse = responseCode;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // Setup always finishes with OK on the next main-looper turn, unlike the library, which
        // connects to the Play Store service and can report an error.
        handler.post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public int launchBillingFlow(Activity activity, final BillingFlowParams params) {
        final int responseCode = nextLaunchResponse;
        nextLaunchResponse = BillingResponse.BILLING_UNAVAILABLE;
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<Purchase> purchases = null;
                if (responseCode == BillingResponse.OK) {
                    orders++;
                    Purchase purchase = new Purchase(params.getSku() + "-order-" + orders, params.getSku() + "-token-" + orders);
                    owned.add(purchase);
                    purchases = new ArrayList<>();
                    purchases.add(purchase);
                }
                listener.onPurchasesUpdated(responseCode, purchases);
            }
        });
        return responseCode;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // The SKU type is ignored and every owned purchase is returned, unlike the library, which
        // returns only purchases of the requested type.
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener consumeListener) {
        Purchase found = null;
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                found = purchase;
            }
        }
        final int responseCode = owned.remove(found) ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                consumeListener.onConsumeResponse(responseCode, purchaseToken);
            }
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
