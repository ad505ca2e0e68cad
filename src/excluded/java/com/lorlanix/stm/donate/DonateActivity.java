package com.lorlanix.stm.donate;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.a;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.lorlanix.stm.mvd.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionBar;
import unnamed.AcknowledgeListener;
import unnamed.AcknowledgeParams;
import unnamed.AnalyticsLogger;
import unnamed.ArrayUtils;
import unnamed.BackgroundExecutor;
import unnamed.BaseActivity2;
import unnamed.BillingClientBuilder;
import unnamed.BillingConstants;
import unnamed.BillingFlowParams;
import unnamed.BillingHolder;
import unnamed.BillingResult;
import unnamed.CardHolder;
import unnamed.CollectionCapacity;
import unnamed.DataHolder;
import unnamed.DonateBinding;
import unnamed.DonateClickListener;
import unnamed.FactoryHolder;
import unnamed.Hashing;
import unnamed.KeyStoreHelper;
import unnamed.ListUtils;
import unnamed.LoadingRunnable;
import unnamed.MultiTaskRunnable;
import unnamed.MutableInt;
import unnamed.PendingBillingHolder;
import unnamed.ProcessHelper;
import unnamed.ProductBuilder;
import unnamed.ProductDetails;
import unnamed.ProductDetailsListener;
import unnamed.ProductDetailsParams;
import unnamed.ProductParams;
import unnamed.ProductParamsConsumer;
import unnamed.QueryPurchasesTask;
import unnamed.TimeoutRunnable;
import unnamed.ToolbarWrapper;
import unnamed.ValuePair;
import unnamed.ViewFinder;
import unnamed.WidgetUtils;
import unnamed.Intrinsics;

public final class DonateActivity extends BaseActivity2 {
    public static final List productIds = ArrayUtils.asList(new String[]{"com.lorlanix.stm.mvd.01", "com.lorlanix.stm.mvd.03", "com.lorlanix.stm.mvd.05", "com.lorlanix.stm.mvd.08", "com.lorlanix.stm.mvd.10"});
    public BillingHolder billingClient;
    public DonateBinding binding;
    public final HashMap productDetails = new HashMap();
    public ArrayList purchases;

    public final void showLoading(boolean z) {
        BackgroundExecutor.executor.execute(new LoadingRunnable(this, z));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_donate, null, false);
        int i = R.id.donate_01;
        Button button = (Button) ViewFinder.findView(inflate, R.id.donate_01);
        if (button != null) {
            i = R.id.donate_03;
            Button button2 = (Button) ViewFinder.findView(inflate, R.id.donate_03);
            if (button2 != null) {
                i = R.id.donate_05;
                Button button3 = (Button) ViewFinder.findView(inflate, R.id.donate_05);
                if (button3 != null) {
                    i = R.id.donate_08;
                    Button button4 = (Button) ViewFinder.findView(inflate, R.id.donate_08);
                    if (button4 != null) {
                        i = R.id.donate_10;
                        Button button5 = (Button) ViewFinder.findView(inflate, R.id.donate_10);
                        if (button5 != null) {
                            i = R.id.screen_main;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(inflate, R.id.screen_main);
                            if (linearLayout != null) {
                                i = R.id.screen_wait;
                                ProgressWheel progressWheel = (ProgressWheel) ViewFinder.findView(inflate, R.id.screen_wait);
                                if (progressWheel != null) {
                                    i = R.id.toolbar;
                                    View findView = ViewFinder.findView(inflate, R.id.toolbar);
                                    if (findView != null) {
                                        Toolbar toolbar = (Toolbar) findView;
                                        ToolbarWrapper toolbarWrapper = new ToolbarWrapper(9, toolbar);
                                        View findView2 = ViewFinder.findView(inflate, R.id.top_shadow);
                                        if (findView2 != null) {
                                            RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                            DonateBinding donateBinding = new DonateBinding();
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
                                            DonateBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            setSupportActionBar((Toolbar) ((ToolbarWrapper) currentBinding.toolbarWrapper).adFrame);
                                            ActionBar supportActionBar = getSupportActionBar();
                                            if (supportActionBar != null) {
                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            DonateBinding donateBinding2 = this.binding;
                                            if (donateBinding2 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Button button6 = (Button) donateBinding2.donate01;
                                            final int i2 = 0;
                                            button6.setOnClickListener(new DonateClickListener(this, i2));
                                            DonateBinding donateBinding3 = this.binding;
                                            if (donateBinding3 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            final int i3 = 1;
                                            ((Button) donateBinding3.donate03).setOnClickListener(new DonateClickListener(this, i3));
                                            DonateBinding donateBinding4 = this.binding;
                                            if (donateBinding4 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding4.donate05).setOnClickListener(new DonateClickListener(this, 2));
                                            DonateBinding donateBinding5 = this.binding;
                                            if (donateBinding5 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding5.donate08).setOnClickListener(new DonateClickListener(this, 3));
                                            DonateBinding donateBinding6 = this.binding;
                                            if (donateBinding6 == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((Button) donateBinding6.donate10).setOnClickListener(new DonateClickListener(this, 4));
                                            Context applicationContext = getApplicationContext();
                                            BillingClientBuilder billingClientBuilder = new BillingClientBuilder(applicationContext);
                                            billingClientBuilder.pendingPurchases = new KeyStoreHelper(22);
                                            billingClientBuilder.purchasesListener = this;
                                            if (applicationContext == null) {
                                                throw new IllegalArgumentException("Please provide a valid Context.");
                                            }
                                            if (((DonateActivity) billingClientBuilder.purchasesListener) == null) {
                                                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
                                            }
                                            if (((KeyStoreHelper) billingClientBuilder.pendingPurchases) == null) {
                                                throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
                                            }
                                            ((KeyStoreHelper) billingClientBuilder.pendingPurchases).getClass();
                                            BillingHolder billingHolder;
                                            if (((DonateActivity) billingClientBuilder.purchasesListener) != null) {
                                                KeyStoreHelper keyStoreHelper = (KeyStoreHelper) billingClientBuilder.pendingPurchases;
                                                DonateActivity donateActivity = (DonateActivity) billingClientBuilder.purchasesListener;
                                                billingHolder = billingClientBuilder.usesPendingHolder() ? new PendingBillingHolder(keyStoreHelper, applicationContext, donateActivity) : new BillingHolder(keyStoreHelper, applicationContext, donateActivity);
                                            } else {
                                                KeyStoreHelper keyStoreHelper2 = (KeyStoreHelper) billingClientBuilder.pendingPurchases;
                                                if (billingClientBuilder.usesPendingHolder()) {
                                                    billingHolder = new PendingBillingHolder(keyStoreHelper2, applicationContext);
                                                } else {
                                                    billingHolder = new BillingHolder(keyStoreHelper2, applicationContext);
                                                }
                                            }
                                            this.billingClient = billingHolder;
                                            if (!billingHolder.isReady()) {
                                                if (Log.isLoggable("DonateActivity", 3)) {
                                                    Log.d("DonateActivity", "BillingClient: Start connection...");
                                                }
                                                showLoading(true);
                                                BillingHolder billingHolder2 = this.billingClient;
                                                if (billingHolder2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                                    throw null;
                                                }
                                                billingHolder2.startConnection(this);
                                            }
                                            return;
                                        }
                                        i = R.id.top_shadow;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        if (Log.isLoggable("DonateActivity", 3)) {
            Log.d("DonateActivity", "onDestroy");
        }
        BillingHolder billingHolder = this.billingClient;
        if (billingHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        if (billingHolder.isReady()) {
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", "BillingClient can only be used once -- closing connection");
            }
            BillingHolder billingHolder2 = this.billingClient;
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

    public final void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.responseCode;
        String str = billingResult.debugMessage;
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
            FactoryHolder factoryHolder = new FactoryHolder(29, false);
            ArrayList arrayList = new ArrayList();
            Iterator it = productIds.iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                ProductBuilder productBuilder = new ProductBuilder();
                productBuilder.productId = str2;
                if (str2 == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                arrayList.add(new ProductParams(productBuilder));
            }
            if (arrayList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            HashSet hashSet = new HashSet();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ((ProductParams) it2.next()).getClass();
                hashSet.add("inapp");
            }
            if (hashSet.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            factoryHolder.productList = zzco.u(arrayList);
            zzco productList = (zzco) factoryHolder.productList;
            BillingHolder billingHolder = this.billingClient;
            if (billingHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (productList == null) {
                throw new IllegalArgumentException("Product list must be set to a non empty list.");
            }
            billingHolder.queryProductDetailsAsync(new ProductDetailsListener(factoryHolder), this);
            BillingHolder billingHolder2 = this.billingClient;
            if (billingHolder2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (!billingHolder2.isReady()) {
                BillingHolder billingHolder3 = this.billingClient;
                if (billingHolder3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                billingHolder3.startConnection(this);
            }
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", "queryPurchases: INAPP");
            }
            BillingHolder billingHolder4 = this.billingClient;
            if (billingHolder4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            if (!billingHolder4.isReady()) {
                BillingResult billingResult2 = BillingConstants.NOT_READY;
                billingHolder4.logFailure(2, 9, billingResult2);
                onQueryPurchasesResponse(billingResult2, a.r);
            } else if (TextUtils.isEmpty("inapp")) {
                zze.f("BillingClient", "Please provide a valid product type.");
                BillingResult billingResult3 = BillingConstants.INVALID_PRODUCT_TYPE;
                billingHolder4.logFailure(50, 9, billingResult3);
                onQueryPurchasesResponse(billingResult3, a.r);
            } else {
                QueryPurchasesTask queryPurchasesTask = new QueryPurchasesTask(billingHolder4, 0, this);
                TimeoutRunnable timeoutRunnable = new TimeoutRunnable(billingHolder4, 13, this);
                // A null result means the query could not be scheduled.
                if (BillingHolder.executeWithTimeout(queryPurchasesTask, 30000L, timeoutRunnable, billingHolder4.getExecutor(), billingHolder4.getHandler()) == null) {
                    BillingResult billingResult4 = billingHolder4.getErrorResult();
                    billingHolder4.logFailure(25, 9, billingResult4);
                    onQueryPurchasesResponse(billingResult4, a.r);
                }
            }
        }
        showLoading(false);
    }

    public final void purchaseItem(String str) {
        int i = 1;
        AnalyticsLogger.logEvent("donate_item_pressed", CollectionCapacity.mapOf(new ValuePair("item", str)));
        showLoading(true);
        ProductDetails productDetails = (ProductDetails) this.productDetails.get(str);
        if (productDetails != null) {
            CardHolder cardHolder = new CardHolder(6, false);
            cardHolder.productDetails = productDetails;
            if (productDetails.getOfferDetails() != null) {
                productDetails.getOfferDetails().getClass();
                String str2 = productDetails.getOfferDetails().offerToken;
                if (str2 != null) {
                    cardHolder.offerToken = str2;
                }
            }
            if (((ProductDetails) cardHolder.productDetails).subscriptionOfferDetails != null && ((String) cardHolder.offerToken) == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
            }
            List listOf = Hashing.listOf(new ProductDetailsParams(cardHolder));
            BillingFlowParams billingFlowParams = new BillingFlowParams();
            ArrayList arrayList = new ArrayList(listOf);
            boolean isEmpty = arrayList.isEmpty();
            if (isEmpty) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            arrayList.forEach(new ProductParamsConsumer());
            billingFlowParams.isSubscription = !isEmpty && !((ProductDetailsParams) arrayList.get(0)).productDetails.getOfferToken().isEmpty();
            int hasOldPurchase = (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) ? 0 : i;
            boolean noExternalTransaction = TextUtils.isEmpty(null);
            if (hasOldPurchase != 0 && !noExternalTransaction) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            billingFlowParams.subscriptionUpdateParams = new ProcessHelper(9);
            billingFlowParams.extras = new ArrayList();
            billingFlowParams.productDetailsParamsList = zzco.u(arrayList);
            BillingHolder billingHolder = this.billingClient;
            if (billingHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingHolder.isReady();
            BillingHolder billingHolder2 = this.billingClient;
            if (billingHolder2 != null) {
                BillingResult launchBillingFlow = billingHolder2.launchBillingFlow(this, billingFlowParams);
                Intrinsics.checkNotNullExpressionValue(launchBillingFlow, "launchBillingFlow(...)");
                int i2 = launchBillingFlow.responseCode;
                String str3 = launchBillingFlow.debugMessage;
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

    public final void onProductDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int i = billingResult.responseCode;
        String str = billingResult.debugMessage;
        Intrinsics.checkNotNullExpressionValue(str, "getDebugMessage(...)");
        if (i == 0) {
            int size = productIds.size();
            if (arrayList.isEmpty()) {
                this.productDetails.clear();
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Expected " + size + ", Found null ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console.", "message");
                return;
            }
            this.productDetails.clear();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductDetails productDetails = (ProductDetails) it.next();
                this.productDetails.put(productDetails.productId, productDetails);
            }
            int size2 = this.productDetails.size();
            if (size2 == size) {
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Found " + size2 + " ProductDetails", "message");
            } else {
                Intrinsics.checkNotNullParameter("onProductDetailsResponse: Expected " + size + ", Found " + size2 + " ProductDetails. Check to see if the products you requested are correctly published in the Google Play Console.", "message");
            }
            String detailsMessage = "productsWithProductDetails: " + this.productDetails;
            Intrinsics.checkNotNullParameter(detailsMessage, "message");
            if (Log.isLoggable("DonateActivity", 3)) {
                Log.d("DonateActivity", detailsMessage);
            }
            BackgroundExecutor.executor.execute(new MultiTaskRunnable(5, this));
            return;
        }
        if (ActionBar.v(i)) {
            Intrinsics.checkNotNullParameter("onProductDetailsResponse: " + i + " " + str, "message");
            return;
        }
        Intrinsics.checkNotNullParameter("onProductDetailsResponse: " + i + " " + str, "message");
    }

    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        showLoading(false);
        int i = billingResult.responseCode;
        String str = billingResult.debugMessage;
        Intrinsics.checkNotNullExpressionValue(str, "getDebugMessage(...)");
        String updateMessage = "onPurchasesUpdated: " + i + " " + str;
        Intrinsics.checkNotNullParameter(updateMessage, "message");
        if (Log.isLoggable("DonateActivity", 3)) {
            Log.d("DonateActivity", updateMessage);
        }
        if (i == 0) {
            if (list == null) {
                if (Log.isLoggable("DonateActivity", 3)) {
                    Log.d("DonateActivity", "onPurchasesUpdated: null purchase list");
                }
                handlePurchases(null);
                return;
            }
            handlePurchases(list);
        }
    }

    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        handlePurchases(list);
    }

    private static boolean hasCompletedPurchase(Collection collection) {
        if (collection == null) {
            return false;
        }
        for (Object obj : collection) {
            // A purchaseState of 4 marks a purchase that is still pending.
            if (((Purchase) obj).c.optInt("purchaseState", 1) != 4) {
                return true;
            }
        }
        return false;
    }

    public final void handlePurchases(List list) {
        ArrayList arrayList = this.purchases;
        if (arrayList == null && list != null) {
            this.purchases = ListUtils.toMutableList(list);
        } else if (arrayList != null && list != null) {
            arrayList.addAll(list);
        }
        Collection collection = this.purchases;
        // Any completed purchase turns ads off; otherwise the frequency is 100.
        int i = hasCompletedPurchase(collection) ? 0 : 100;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putString("pref_ads_frequency", String.valueOf(i)).apply();
        BackgroundExecutor.executor.execute(new MultiTaskRunnable(5, this));
        if (list != null) {
            int i2 = 0;
            int i3 = 0;
            for (Purchase purchase : (List<Purchase>) list) {
                JSONObject jSONObject = purchase.c;
                if (jSONObject.optBoolean("acknowledged", true)) {
                    i2++;
                    continue;
                }
                String optString = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                Intrinsics.checkNotNullExpressionValue(optString, "getPurchaseToken(...)");
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(0);
                acknowledgeParams.purchaseToken = optString;
                // Up to three attempts to acknowledge the purchase.
                for (int i4 = 1; i4 < 4; i4++) {
                    MutableInt mutableInt = new MutableInt();
                    mutableInt.value = 500;
                    DataHolder dataHolder = new DataHolder();
                    BillingHolder billingHolder = this.billingClient;
                    if (billingHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    billingHolder.acknowledgePurchase(acknowledgeParams, new AcknowledgeListener(mutableInt, 3, dataHolder));
                    int responseCode = mutableInt.value;
                    if (responseCode == 0) {
                        Intrinsics.checkNotNullParameter("Acknowledge success - token: ".concat(optString), "message");
                        break;
                    }
                    if (responseCode == 7) {
                        Intrinsics.checkNotNullParameter("Token " + optString + " is already owned.", "message");
                        break;
                    }
                    if (WidgetUtils.setOf(new Integer[]{6, -1}).contains(responseCode)) {
                        if (i4 < 3) {
                            Object obj = dataHolder.value;
                            Intrinsics.checkNotNull(obj);
                            int i5 = ((BillingResult) obj).responseCode;
                            Object obj2 = dataHolder.value;
                            Intrinsics.checkNotNull(obj2);
                            Intrinsics.checkNotNullParameter("Retrying(" + i4 + ") to acknowledge for token " + optString + " - code: " + i5 + ", message: " + ((BillingResult) obj2).debugMessage, "message");
                        }
                    } else {
                        int failedCode = mutableInt.value;
                        if (WidgetUtils.setOf(new Integer[]{2, 3, 5}).contains(failedCode) || ActionBar.v(mutableInt.value)) {
                            Object obj3 = dataHolder.value;
                            Intrinsics.checkNotNull(obj3);
                            int i6 = ((BillingResult) obj3).responseCode;
                            Object obj4 = dataHolder.value;
                            Intrinsics.checkNotNull(obj4);
                            Intrinsics.checkNotNullParameter("Failed to acknowledge for token " + optString + " - code: " + i6 + ", message: " + ((BillingResult) obj4).debugMessage, "message");
                            break;
                        }
                    }
                }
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
