// Stand-in for Play Billing's BillingClient (billing is a Play service). It lists the app's five
// donation products and answers unpaid: no purchase is owned and every purchase flow ends
// USER_CANCELED. Only a test's own call to markPaidForTest makes a product owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONException;

public final class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final String[] CATALOGUE = {
        "com.lorlanix.stm.mvd.01", "com.lorlanix.stm.mvd.03", "com.lorlanix.stm.mvd.05",
        "com.lorlanix.stm.mvd.08", "com.lorlanix.stm.mvd.10"};
    private static final Set<String> paidForTest = new LinkedHashSet<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: makes the product owned, as if it had been bought. */
    public static synchronized void markPaidForTest(String productId) {
        paidForTest.add(productId);
    }

    /** For tests only: forgets every purchase marked by markPaidForTest. */
    public static synchronized void resetForTest() {
        paidForTest.clear();
    }

    private static synchronized boolean isPaid(String productId) {
        return paidForTest.contains(productId);
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * In this stub the client is ready at once and OK is posted to the main looper. Play Billing
     * instead connects to the Play Store service and can report an error.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * In this stub only ids in the fixed list with type inapp get details, built from the id
     * itself. Play Billing returns the products set up on Google Play.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        if (!ready) {
            main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            for (String id : CATALOGUE) {
                if (id.equals(product.getProductId()) && ProductType.INAPP.equals(product.getProductType())) {
                    int amount = Integer.parseInt(id.substring(id.lastIndexOf('.') + 1));
                    details.add(new ProductDetails(id, ProductType.INAPP, "Donation " + amount, amount * 1000000L));
                }
            }
        }
        main.post(() -> detailsListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), details));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        if (!ready) {
            main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        // A query for subscriptions always gets an empty list here.
        if (ProductType.INAPP.equals(params.getProductType())) {
            for (String id : CATALOGUE) {
                if (isPaid(id)) {
                    try {
                        purchases.add(new Purchase("{\"productId\":\"" + id + "\",\"purchaseToken\":\"test-token-" + id
                                + "\",\"purchaseState\":0,\"acknowledged\":true}", ""));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        main.post(() -> purchasesListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    /** Opens no purchase screen: the flow ends with USER_CANCELED, or ITEM_ALREADY_OWNED for a product marked paid. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        }
        String id = params.getProductDetailsParamsList().get(0).getProductDetails().getProductId();
        BillingResult outcome = isPaid(id) ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item already owned.")
                : result(BillingResponseCode.USER_CANCELED, "No purchase can be made here.");
        main.post(() -> listener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    /**
     * In this stub the params are ignored and the listener is called at once on the calling
     * thread. Play Billing answers asynchronously after asking Google Play.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        ackListener.onAcknowledgePurchaseResponse(ready ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        /**
         * The params are ignored; any call just turns the pending flag on.
         */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            }
            return new BillingClient(listener);
        }
    }
}
