/*
 * Robolectric tests of the donation screen, driven through the test hooks of the BillingClient in
 * use: markPaidForTest marks a product owned before the activity starts, and resetForTest runs
 * after each test. Each test sets up the activity, then idles the main looper so queued billing
 * callbacks run before any assertion. The tests check that the five product buttons follow what is
 * owned. They also check that the pref_ads_frequency preference reads "100" while no purchase is
 * owned or completed, and "0" once one is.
 */
package com.lorlanix.stm.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.lorlanix.stm.mvd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DonateActivityTest {
    /**
     * The donation buttons the tests walk; the second test expects exactly the donate_05 one to be
     * disabled.
     */
    private static final int[] BUTTONS = {R.id.donate_01, R.id.donate_03, R.id.donate_05, R.id.donate_08, R.id.donate_10};

    @After
    public void forgetPurchases() {
        // Runs after every test so a product marked paid in one test is not still owned in the
        // next, which would otherwise see a disabled button and ads already off.
        BillingClient.resetForTest();
    }

    @Test
    public void listsTheFiveProductsAndABuyingAttemptLeavesAdsOn() {
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        // Setup returns before billing callbacks posted to the main looper have run; idling runs
        // them so productDetails is filled in.
        shadowOf(Looper.getMainLooper()).idle();
        // One detail entry per listed product id means every product query was answered.
        assertEquals(DonateActivity.productIds.size(), activity.productDetails.size());
        for (int id : BUTTONS) {
            assertTrue(activity.findViewById(id).isEnabled());
        }

        // A click only starts a buying attempt; with nothing completing it, the main screen stays
        // visible, the button stays enabled and ads stay at "100".
        activity.findViewById(R.id.donate_01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen_main).getVisibility());
        assertTrue(activity.findViewById(R.id.donate_01).isEnabled());
        assertEquals("100", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_ads_frequency", null));
    }

    @Test
    public void anOwnedProductDisablesItsButtonAndTheAds() {
        // Marked before setup, so the activity finds product 05 already owned when it first
        // queries purchases.
        BillingClient.markPaidForTest("com.lorlanix.stm.mvd.05");
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : BUTTONS) {
            // The expected value is true for every button but donate_05, where the comparison is
            // false, so only that button must be disabled.
            assertEquals(id != R.id.donate_05, activity.findViewById(id).isEnabled());
        }
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_ads_frequency", null));
    }

    @Test
    public void aPendingPurchaseKeepsTheAdsUntilItCompletes() throws Exception {
        DonateActivity activity = Robolectric.setupActivity(DonateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The same product and token arrive twice, first with purchaseState 4, then with 0. Only
        // the second update turns ads off and disables donate_03, so the activity must tell the
        // states apart rather than react to any OK update.
        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(
                "{\"productId\":\"com.lorlanix.stm.mvd.03\",\"purchaseToken\":\"t3\",\"purchaseState\":4,\"acknowledged\":false}", "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_ads_frequency", null));

        activity.onPurchasesUpdated(ok, Collections.singletonList(new Purchase(
                "{\"productId\":\"com.lorlanix.stm.mvd.03\",\"purchaseToken\":\"t3\",\"purchaseState\":0,\"acknowledged\":false}", "")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_ads_frequency", null));
        assertEquals(false, activity.findViewById(R.id.donate_03).isEnabled());
    }
}
