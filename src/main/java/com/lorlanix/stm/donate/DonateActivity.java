/*
 * Runs a donation screen on the Play Billing library: onCreate binds five donate buttons and
 * starts a BillingClient connection, and onBillingSetupFinished then asks for product details and
 * existing in-app purchases. Product details arrive in onProductDetailsResponse and are cached by
 * product id for purchaseItem, which launches the billing flow. Fresh purchases
 * (onPurchasesUpdated) and queried ones (onQueryPurchasesResponse) both end in handlePurchases.
 * That method merges them into one accumulated list, writes an ads-frequency preference from it
 * and tries to acknowledge each unacknowledged purchase. The activity is the listener for every
 * billing callback, and the loading state is toggled through the main executor.
 */
package com.lorlanix.stm.donate;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivityDonateBinding;
import com.lorlanix.stm.mvd.databinding.ToolbarBinding;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import unnamed.AcknowledgeListener;
import unnamed.Analytics2;
import unnamed.BaseActivity2;
import unnamed.DonateClickListener;
import unnamed.LoadingRunnable;
import unnamed.MultiTaskRunnable;

/**
 * Implements all four billing listener interfaces so that one instance receives the connection,
 * product-detail, purchase-query and purchase-update callbacks; billingClient must be assigned in
 * onCreate before any of them or onDestroy runs, otherwise the Kotlin-style checks throw
 * UninitializedPropertyAccessException.
 */
public final class DonateActivity extends BaseActivity2 implements BillingClientStateListener, ProductDetailsResponseListener, PurchasesResponseListener, PurchasesUpdatedListener {
    /**
     * Five one-time product ids; their count is the expected size checked in
     * onProductDetailsResponse, and each is queried with the "inapp" type.
     */
    public static final List productIds = Arrays.asList(new String[]{"com.lorlanix.stm.mvd.01", "com.lorlanix.stm.mvd.03", "com.lorlanix.stm.mvd.05", "com.lorlanix.stm.mvd.08", "com.lorlanix.stm.mvd.10"});
    public BillingClient billingClient;
    public ActivityDonateBinding binding;
    /**
     * Maps a product id to its ProductDetails; it is cleared and refilled on each successful
     * details response and read by purchaseItem, so a button pressed before details arrive finds
     * nothing.
     */
    public final HashMap productDetails = new HashMap();
    /**
     * Accumulates every non-null purchase list seen by handlePurchases; it stays null until the
     * first one arrives, and entries are appended without removing duplicates.
     */
    public ArrayList purchases;

    /**
     * Posts the change to the main executor instead of touching views directly, so billing
     * callbacks can call this from whatever thread they run on.
     */
    public final void showLoading(boolean z) {
        ContextCompat.getMainExecutor(this).execute(new LoadingRunnable(this, z));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates without a parent, then looks up each required child in turn; i holds the id of
        // the view currently being looked up so the final exception can name it. Example: if
        // screen_wait is absent, the chain falls out with i = R.id.screen_wait and the message
        // gives that resource name.
        View inflate = getLayoutInflater().inflate(R.layout.activity_donate, null, false);
        int i = R.id.donate_01;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.donate_01);
        if (button != null) {
            i = R.id.donate_03;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.donate_03);
            if (button2 != null) {
                i = R.id.donate_05;
                Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.donate_05);
                if (button3 != null) {
                    i = R.id.donate_08;
                    Button button4 = (Button) ViewBindings.findChildViewById(inflate, R.id.donate_08);
                    if (button4 != null) {
                        i = R.id.donate_10;
                        Button button5 = (Button) ViewBindings.findChildViewById(inflate, R.id.donate_10);
                        if (button5 != null) {
                            i = R.id.screen_main;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.screen_main);
                            if (linearLayout != null) {
                                i = R.id.screen_wait;
                                ProgressWheel progressWheel = (ProgressWheel) ViewBindings.findChildViewById(inflate, R.id.screen_wait);
                                if (progressWheel != null) {
                                    i = R.id.toolbar;
                                    // The toolbar view is cast and wrapped in its own
                                    // ToolbarBinding, whose root is later passed to
                                    // setSupportActionBar.
                                    View findView = ViewBindings.findChildViewById(inflate, R.id.toolbar);
                                    if (findView != null) {
                                        Toolbar toolbar = (Toolbar) findView;
                                        ToolbarBinding toolbarWrapper = new ToolbarBinding(toolbar);
                                        View findView2 = ViewBindings.findChildViewById(inflate, R.id.top_shadow);
                                        if (findView2 != null) {
                                            // The root is cast to RelativeLayout, so the layout's
                                            // top-level element must be one or this throws
                                            // ClassCastException.
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            ActivityDonateBinding donateBinding = new ActivityDonateBinding();
                                            donateBinding.donate01 = button;
                                            donateBinding.donate03 = button2;
                                            donateBinding.donate05 = button3;
                                            donateBinding.donate08 = button4;
                                            donateBinding.donate10 = button5;
                                            donateBinding.screenMain = linearLayout;
                                            donateBinding.screenWait = progressWheel;
                                            donateBinding.toolbarWrapper = toolbarWrapper;
                                            donateBinding.topShadow = findView2;
                                            this.binding = donateBinding;
                                            Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                                            setContentView(relativeLayout);
                                            ActivityDonateBinding currentBinding = this.binding;
                                            // binding was assigned a few lines above, so on this
                                            // path this and the later null checks on it always
                                            // pass.
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            setSupportActionBar(currentBinding.toolbarWrapper.root);
                                            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                                            if (supportActionBar != null) {
                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            ActivityDonateBinding donateBinding2 = this.binding;
                                            if (donateBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Button button6 = (Button) donateBinding2.donate01;
                                            final int i2 = 0;
                                            // Each button gets a listener carrying its own index,
                                            // 0 through 4 in the order donate_01, 03, 05, 08, 10.
                                            button6.setOnClickListener(new DonateClickListener(this, i2));
                                            ActivityDonateBinding donateBinding3 = this.binding;
                                            if (donateBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            final int i3 = 1;
                                            ((Button) donateBinding3.donate03).setOnClickListener(new DonateClickListener(this, i3));
                                            ActivityDonateBinding donateBinding4 = this.binding;
                                            if (donateBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding4.donate05).setOnClickListener(new DonateClickListener(this, 2));
                                            ActivityDonateBinding donateBinding5 = this.binding;
                                            if (donateBinding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding5.donate08).setOnClickListener(new DonateClickListener(this, 3));
                                            ActivityDonateBinding donateBinding6 = this.binding;
                                            if (donateBinding6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding6.donate10).setOnClickListener(new DonateClickListener(this, 4));
                                            Context applicationContext = getApplicationContext();
                                            // The activity is the PurchasesUpdatedListener, so the
                                            // results of flows started in purchaseItem come back
                                            // to onPurchasesUpdated; pending purchases are enabled
                                            // for one-time products.
                                            BillingClient billingHolder = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build();
                                            this.billingClient = billingHolder;
                                            // When the client is not ready, the connection starts
                                            // here and the loading state stays on until
                                            // onBillingSetupFinished turns it off.
                                            if (!billingHolder.isReady()) {
                                                if (Log.isLoggable("DonateActivity", 3)) {
                                                    Log.d("DonateActivity", "BillingClient: Start connection...");
                                                }
                                                showLoading(true);
                                                BillingClient billingHolder2 = this.billingClient;
                                                if (billingHolder2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                                    throw null;
                                                }
                                                billingHolder2.startConnection(this);
                                            }
                                            return;
                                        }
                                        // Only reached when top_shadow is missing, so the
                                        // exception below names it; every earlier miss already set
                                        // i before its lookup.
                                        i = R.id.top_shadow;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing required view ends here; getResourceName turns the id in i into a readable
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Level 3 is Log.DEBUG, so these messages appear only when debug logging is enabled for
        // the "DonateActivity" tag.
        if (Log.isLoggable("DonateActivity", 3)) {
            Log.d("DonateActivity", "onDestroy");
        }
        BillingClient billingHolder = this.billingClient;
        if (billingHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // endConnection is called only while the client reports ready; a client that is still
        // connecting or already disconnected is left as it is.
        if (billingHolder.isReady()) {
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", "BillingClient can only be used once -- closing connection");
            }
            BillingClient billingHolder2 = this.billingClient;
            if (billingHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingHolder2.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public final String getScreenName() {
        return "donate_screen";
    }

    /**
     * Does nothing, so a lost connection is not re-established here; reconnection happens only in
     * onCreate and in onBillingSetupFinished when the client is not ready.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }

    /**
     * Called when a connection attempt completes; nothing is queried unless the response code is 0
     * (OK), but the loading state is cleared on every outcome.
     */
    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The code and debug message are joined into one debug line, for example
        // "onBillingSetupFinished: 0 " followed by the message.
        int i = billingResult.getResponseCode();
        String str = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(str, "getDebugMessage(...)");
        String setupMessage = "onBillingSetupFinished: " + i + " " + str;
        Intrinsics.checkNotNullParameter(setupMessage, "message");
        if (Log.isLoggable("DonateActivity", 3)) {
            Log.d("DonateActivity", setupMessage);
        }
        if (i == 0) {
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", "queryProductDetails");
            }
            // Builds one query entry per id in productIds, all as one-time ("inapp") products, so
            // each request covers all five ids.
            ArrayList arrayList = new ArrayList();
            Iterator it = productIds.iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                arrayList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(str2).setProductType("inapp").build());
            }
            QueryProductDetailsParams productDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(arrayList).build();
            BillingClient billingHolder = this.billingClient;
            if (billingHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // The details query and the purchase query below are both asynchronous; their results
            // come back separately in onProductDetailsResponse and onQueryPurchasesResponse.
            billingHolder.queryProductDetailsAsync(productDetailsParams, this);
            BillingClient billingHolder2 = this.billingClient;
            if (billingHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            // If the client has dropped since setup finished, the connection is restarted before
            // the purchase query, and this method runs again when that attempt completes.
            if (!billingHolder2.isReady()) {
                BillingClient billingHolder3 = this.billingClient;
                if (billingHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                billingHolder3.startConnection(this);
            }
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", "queryPurchases: INAPP");
            }
            BillingClient billingHolder4 = this.billingClient;
            if (billingHolder4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingHolder4.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), this);
        }
        // Runs even when setup failed; in that case productDetails stays empty and purchaseItem
        // finds nothing to launch.
        showLoading(false);
    }

    /**
     * Logs the press, shows loading, then looks up the cached details for the product id; with no
     * entry the method returns with loading still shown and no billing flow started.
     */
    public final void purchaseItem(String str) {
        Analytics2.logEvent("donate_item_pressed", MapsKt.mapOf(new Pair("item", str)));
        showLoading(true);
        ProductDetails productDetails = (ProductDetails) this.productDetails.get(str);
        if (productDetails != null) {
            // The flow is launched for exactly one product; its outcome arrives later in
            // onPurchasesUpdated, which clears the loading state.
            List listOf = CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf).build();
            BillingClient billingHolder = this.billingClient;
            if (billingHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingHolder.isReady();
            BillingClient billingHolder2 = this.billingClient;
            if (billingHolder2 != null) {
                BillingResult launchBillingFlow = billingHolder2.launchBillingFlow(this, billingFlowParams);
                Intrinsics.checkNotNullExpressionValue(launchBillingFlow, "launchBillingFlow(...)");
                // This response code only reports whether the flow could be launched, and it is
                // only logged; the purchase result itself comes through onPurchasesUpdated.
                int i2 = launchBillingFlow.getResponseCode();
                String str3 = launchBillingFlow.getDebugMessage();
                Intrinsics.checkNotNullExpressionValue(str3, "getDebugMessage(...)");
                String launchMessage = "launchBillingFlow: BillingResponse " + i2 + " " + str3;
                Intrinsics.checkNotNullParameter(launchMessage, "message");
                if (Log.isLoggable("DonateActivity", 3)) {
                    Log.d("DonateActivity", launchMessage);
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
    }

    /**
     * Handles the details query result; only code 0 changes the cache.
     */
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.getResponseCode();
        String str = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(str, "getDebugMessage(...)");
        if (i == 0) {
            // The expected count is the number of requested ids, five, which is compared with what
            // came back.
            int size = productIds.size();
            // An empty list clears the cache and returns before the main-thread task is posted, so
            // purchaseItem then finds no details for any id.
            if (arrayList.isEmpty()) {
                this.productDetails.clear();
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Expected " + size + ", Found null ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console.", "message");
                return;
            }
            // Rebuilds the map from scratch keyed by getProductId; if the same id arrives twice,
            // the later entry wins. Example: four of five ids returned gives size2 = 4, which
            // takes the mismatch branch below.
            this.productDetails.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                this.productDetails.put(productDetails.getProductId(), productDetails);
            }
            int size2 = this.productDetails.size();
            if (size2 == size) {
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Found " + size2 + " ProductDetails", "message");
            } else {
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Expected " + size + ", Found " + size2 + " ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console.", "message");
            }
            // The whole map is logged through its toString.
            String detailsMessage = "productsWithProductDetails: " + this.productDetails;
            Intrinsics.checkNotNullParameter(detailsMessage, "message");
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", detailsMessage);
            }
            // Posts the same main-thread task that handlePurchases posts, once the cache is
            // filled.
            ContextCompat.getMainExecutor(this).execute(new MultiTaskRunnable(5, this));
            return;
        }
        // Retriable and other failures both return without retrying the query or touching the
        // cache, so the cache keeps whatever an earlier successful response put in it.
        if (isRetriable(i)) {
            Intrinsics.checkNotNullParameter("onProductDetailsResponse: " + i + " " + str, "message");
            return;
        }
        Intrinsics.checkNotNullParameter("onProductDetailsResponse: " + i + " " + str, "message");
    }

    /**
     * Loading is cleared before the code is checked, so a cancelled or failed flow also dismisses
     * it.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        showLoading(false);
        int i = billingResult.getResponseCode();
        String str = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(str, "getDebugMessage(...)");
        String updateMessage = "onPurchasesUpdated: " + i + " " + str;
        Intrinsics.checkNotNullParameter(updateMessage, "message");
        if (Log.isLoggable("DonateActivity", 3)) {
            Log.d("DonateActivity", updateMessage);
        }
        // Only code 0 passes purchases on; any other code is just logged.
        if (i == 0) {
            if (list == null) {
                if (Log.isLoggable("DonateActivity", 3)) {
                    Log.d("DonateActivity", "onPurchasesUpdated: null purchase list");
                }
                // A null list still goes through handlePurchases, so the ads preference and the
                // main-thread task are refreshed, but no acknowledgement runs.
                handlePurchases(null);
                return;
            }
            handlePurchases(list);
        }
    }

    /**
     * Passes the queried list on without checking the response code; the list is required to be
     * non-null.
     */
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        handlePurchases(list);
    }

    /** Billing response codes that may pass when the call is made again. */
    private static boolean isRetriable(int responseCode) {
        // Builds the set on each call and decides by membership alone, so for example 12 gives
        // true and 7 gives false.
        return SetsKt.setOf(new Integer[]{-3, -1, 2, 6, 12}).contains(responseCode);
    }

    /**
     * Returns true as soon as one purchase is in any state other than PENDING, which includes
     * PURCHASED and UNSPECIFIED_STATE; a null or empty collection, or one holding only pending
     * purchases, gives false.
     */
    private static boolean hasCompletedPurchase(Collection collection) {
        if (collection == null) {
            return false;
        }
        for (Object obj : collection) {
            if (((Purchase) obj).getPurchaseState() != Purchase.PurchaseState.PENDING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Merges the list, recomputes the ads preference from all purchases seen so far, then attempts
     * acknowledgement for the new list only.
     */
    public final void handlePurchases(List list) {
        ArrayList arrayList = this.purchases;
        // The first non-null list is copied into a new ArrayList and later ones are appended, so a
        // purchase reported by both the query and an update appears twice; a null list leaves
        // purchases unchanged.
        if (arrayList == null && list != null) {
            this.purchases = new ArrayList(list);
        } else if (arrayList != null && list != null) {
            arrayList.addAll(list);
        }
        Collection collection = this.purchases;
        // Any completed purchase turns ads off; otherwise the frequency is 100.
        int i = hasCompletedPurchase(collection) ? 0 : 100;
        // Example: accumulated purchases [PENDING, PURCHASED] give 0, and [PENDING] alone gives
        // 100; the value is stored as a string under pref_ads_frequency with apply, which writes
        // asynchronously.
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString("pref_ads_frequency", String.valueOf(i)).apply();
        // The main-thread task is posted whether or not list was null.
        ContextCompat.getMainExecutor(this).execute(new MultiTaskRunnable(5, this));
        // Acknowledgement covers only the list just received, not the whole accumulated purchases
        // list.
        if (list != null) {
            int i2 = 0;
            int i3 = 0;
            for (Purchase purchase : (List<Purchase>) list) {
                // Purchases that are already acknowledged are counted in i2 and skipped; every
                // other purchase counts once toward i3, whatever the acknowledgement outcome.
                if (purchase.isAcknowledged()) {
                    i2++;
                    continue;
                }
                String optString = purchase.getPurchaseToken();
                Intrinsics.checkNotNullExpressionValue(optString, "getPurchaseToken(...)");
                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                // Up to three attempts to acknowledge the purchase.
                for (int i4 = 1; i4 < 4; i4++) {
                    // Each attempt starts with a fresh code holder set to 500 and an empty result
                    // holder, both handed to AcknowledgeListener; 500 is not a code tested below,
                    // so if the holder still holds 500 when read, no branch breaks and the next
                    // attempt runs.
                    Ref.IntRef mutableInt = new Ref.IntRef();
                    mutableInt.element = 500;
                    Ref.ObjectRef dataHolder = new Ref.ObjectRef();
                    BillingClient billingHolder = this.billingClient;
                    if (billingHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    billingHolder.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener(mutableInt, 3, dataHolder));
                    // The code is read right after acknowledgePurchase returns, on the same
                    // thread.
                    int responseCode = mutableInt.element;
                    // Code 0 means the acknowledgement succeeded and 7 that the item is already
                    // owned; either one stops the attempts.
                    if (responseCode == 0) {
                        Intrinsics.checkNotNullParameter("Acknowledge success - token: ".concat(optString), "message");
                        break;
                    }
                    if (responseCode == 7) {
                        Intrinsics.checkNotNullParameter("Token " + optString + " is already owned.", "message");
                        break;
                    }
                    // Codes 6 and -1 continue the loop; the retry message is built only for
                    // attempts 1 and 2, and after attempt 3 the loop ends. The message
                    // dereferences dataHolder, so the listener must have stored a BillingResult
                    // whenever one of these codes is seen.
                    if (SetsKt.setOf(new Integer[]{6, -1}).contains(responseCode)) {
                        if (i4 < 3) {
                            Object obj = dataHolder.element;
                            Intrinsics.checkNotNull(obj);
                            int i5 = ((BillingResult) obj).getResponseCode();
                            Object obj2 = dataHolder.element;
                            Intrinsics.checkNotNull(obj2);
                            Intrinsics.checkNotNullParameter("Retrying(" + i4 + ") to acknowledge for token " + optString + " - code: " + i5 + ", message: " + ((BillingResult) obj2).getDebugMessage(), "message");
                        }
                    } else {
                        int failedCode = mutableInt.element;
                        // Codes 2, 3 and 5, plus anything isRetriable accepts that was not handled
                        // above (-3 and 12), stop the attempts with a failure message; any other
                        // code falls through to another attempt.
                        if (SetsKt.setOf(new Integer[]{2, 3, 5}).contains(failedCode) || isRetriable(mutableInt.element)) {
                            Object obj3 = dataHolder.element;
                            Intrinsics.checkNotNull(obj3);
                            int i6 = ((BillingResult) obj3).getResponseCode();
                            Object obj4 = dataHolder.element;
                            Intrinsics.checkNotNull(obj4);
                            Intrinsics.checkNotNullParameter("Failed to acknowledge for token " + optString + " - code: " + i6 + ", message: " + ((BillingResult) obj4).getDebugMessage(), "message");
                            break;
                        }
                    }
                }
                // Example: three purchases with one already acknowledged give acknowledged=1
                // unacknowledged=2 in the status line below.
                i3++;
            }
            String statusMessage = "logAcknowledgementStatus: acknowledged=" + i2 + " unacknowledged=" + i3;
            Intrinsics.checkNotNullParameter(statusMessage, "message");
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", statusMessage);
            }
        }
    }
}
