package stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The donate screen (job 17) rests on this: five products listed, nothing owned, no purchase goes through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingStandInTest {
    private final List<Purchase> owned = new ArrayList<>();
    private final List<Integer> updates = new ArrayList<>();

    @After
    public void forgetPaid() {
        BillingClient.resetForTest();
    }

    @Test
    public void listsTheFiveProductsAndAnswersUnpaidUntilATestMarksOnePaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient client = BillingClient.newBuilder(activity).enablePendingPurchases()
                .setListener((result, purchases) -> updates.add(result.getResponseCode())).build();
        int[] setup = {-99};
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                setup[0] = result.getResponseCode();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        idle();
        assertEquals(BillingClient.BillingResponseCode.OK, setup[0]);

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String id : new String[] {"01", "03", "05", "08", "10"}) {
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId("com.lorlanix.stm.mvd." + id)
                    .setProductType(BillingClient.ProductType.INAPP).build());
        }
        List<ProductDetails> details = new ArrayList<>();
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (result, list) -> details.addAll(list));
        queryOwned(client);
        assertEquals(5, details.size());
        assertTrue(owned.isEmpty());

        BillingResult launched = client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(details.get(2)).build())).build());
        idle();
        assertEquals(BillingClient.BillingResponseCode.OK, launched.getResponseCode());
        assertEquals(Collections.singletonList(BillingClient.BillingResponseCode.USER_CANCELED), updates);
        queryOwned(client);
        assertTrue(owned.isEmpty());

        BillingClient.markPaidForTest("com.lorlanix.stm.mvd.05");
        queryOwned(client);
        assertEquals(Collections.singletonList("com.lorlanix.stm.mvd.05"), owned.get(0).getProducts());
        assertEquals(Purchase.PurchaseState.PURCHASED, owned.get(0).getPurchaseState());
    }

    private void queryOwned(BillingClient client) {
        owned.clear();
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, list) -> owned.addAll(list));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
