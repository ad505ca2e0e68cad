/*
 * Runs one of four UI tasks chosen by kind, with target cast to the type that branch needs; any
 * other kind does nothing. Kind 5 sets the donate screen's five buttons from the loaded product
 * details and owned purchases. Kinds 10 and 16 pad list content above the ad banner, and 16 also
 * moves the floating button. Kind 11 shows the map loading indicator only while the fragment is at
 * least created.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.FragmentStopsBinding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;
import com.lorlanix.stm.donate.DonateActivity;
import com.lorlanix.stm.mvd.databinding.ActivityDonateBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    /**
     * There is no default branch, so kinds other than 5, 10, 11 and 16 return without touching
     * target.
     */
    public final int kind;
    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 5:
                List donationProductIds = DonateActivity.productIds;
                DonateActivity donateActivity = (DonateActivity) target;
                // checkNotNullParameter throws if target is null, before any field is read.
                Intrinsics.checkNotNullParameter(donateActivity, "this$0");
                // Each button access re-reads binding and throws
                // UninitializedPropertyAccessException when it is null, so the throw null after it
                // is never reached.
                ActivityDonateBinding firstDisableBinding = donateActivity.binding;
                if (firstDisableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // All five buttons start disabled, so they stay off when productDetails is empty
                // or purchases is null.
                firstDisableBinding.donate01.setEnabled(false);
                ActivityDonateBinding secondDisableBinding = donateActivity.binding;
                if (secondDisableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                secondDisableBinding.donate03.setEnabled(false);
                ActivityDonateBinding thirdDisableBinding = donateActivity.binding;
                if (thirdDisableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                thirdDisableBinding.donate05.setEnabled(false);
                ActivityDonateBinding fourthDisableBinding = donateActivity.binding;
                if (fourthDisableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fourthDisableBinding.donate08.setEnabled(false);
                ActivityDonateBinding fifthDisableBinding = donateActivity.binding;
                if (fifthDisableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fifthDisableBinding.donate10.setEnabled(false);
                if (donateActivity.productDetails.isEmpty()) {
                    return;
                }
                ArrayList purchaseList = donateActivity.purchases;
                if (purchaseList == null) {
                    return;
                }
                // With both present, all five buttons are enabled, and then each owned product
                // turns its own button off again.
                ActivityDonateBinding firstEnableBinding = donateActivity.binding;
                if (firstEnableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                firstEnableBinding.donate01.setEnabled(true);
                ActivityDonateBinding secondEnableBinding = donateActivity.binding;
                if (secondEnableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                secondEnableBinding.donate03.setEnabled(true);
                ActivityDonateBinding thirdEnableBinding = donateActivity.binding;
                if (thirdEnableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                thirdEnableBinding.donate05.setEnabled(true);
                ActivityDonateBinding fourthEnableBinding = donateActivity.binding;
                if (fourthEnableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fourthEnableBinding.donate08.setEnabled(true);
                ActivityDonateBinding fifthEnableBinding = donateActivity.binding;
                if (fifthEnableBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                fifthEnableBinding.donate10.setEnabled(true);
                Iterator purchaseIterator = purchaseList.iterator();
                // Every product id of every purchase is checked. For example, one purchase listing
                // the ids ending in 03 and 10 leaves donate03 and donate10 disabled and the other
                // three enabled.
                while (purchaseIterator.hasNext()) {
                    Purchase purchase = (Purchase) purchaseIterator.next();
                    Iterator productIdIterator = purchase.getProducts().iterator();
                    while (productIdIterator.hasNext()) {
                        String productId = (String) productIdIterator.next();
                        // The null check matters because a switch on a null String throws
                        // NullPointerException; ids that match none of the five cases are ignored.
                        if (productId != null) {
                            switch (productId) {
                                // Each id ending in 01, 03, 05, 08 or 10 maps to the button with
                                // the same suffix.
                                case "com.lorlanix.stm.mvd.01":
                                    ActivityDonateBinding ownedFirstBinding = donateActivity.binding;
                                    if (ownedFirstBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ownedFirstBinding.donate01.setEnabled(false);
                                    break;
                                case "com.lorlanix.stm.mvd.03":
                                    ActivityDonateBinding ownedSecondBinding = donateActivity.binding;
                                    if (ownedSecondBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ownedSecondBinding.donate03.setEnabled(false);
                                    break;
                                case "com.lorlanix.stm.mvd.05":
                                    ActivityDonateBinding ownedThirdBinding = donateActivity.binding;
                                    if (ownedThirdBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ownedThirdBinding.donate05.setEnabled(false);
                                    break;
                                case "com.lorlanix.stm.mvd.08":
                                    ActivityDonateBinding ownedFourthBinding = donateActivity.binding;
                                    if (ownedFourthBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ownedFourthBinding.donate08.setEnabled(false);
                                    break;
                                case "com.lorlanix.stm.mvd.10":
                                    ActivityDonateBinding ownedFifthBinding = donateActivity.binding;
                                    if (ownedFifthBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ownedFifthBinding.donate10.setEnabled(false);
                                    break;
                            }
                        }
                    }
                }
                return;
            case 10:
                FavoriteLinesFragment favoriteLinesFragment = (FavoriteLinesFragment) target;
                Intrinsics.checkNotNullParameter(favoriteLinesFragment, "this$0");
                // A null binding skips the update, as does a null recycler.
                FragmentLinesBinding linesBinding = favoriteLinesFragment.binding;
                if (linesBinding != null) {
                    RecyclerView recyclerView = linesBinding.recycler;
                    if (recyclerView == null) {
                        return;
                    }
                    // Left, top and right padding are kept and only the bottom takes the ad view's
                    // height; for example, a 150 px banner gives 150 px of bottom padding.
                    int paddingLeft = recyclerView.getPaddingLeft();
                    int paddingTop = recyclerView.getPaddingTop();
                    int paddingRight = recyclerView.getPaddingRight();
                    FragmentLinesBinding linesAdBinding = favoriteLinesFragment.binding;
                    // checkNotNull throws NullPointerException if binding reads as null here.
                    Intrinsics.checkNotNull(linesAdBinding);
                    recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, linesAdBinding.adView.getHeight());
                    return;
                }
                return;
            case 11:
                MapBaseFragment mapBaseFragment = (MapBaseFragment) target;
                Intrinsics.checkNotNullParameter(mapBaseFragment, "this$0");
                // The loading view is shown only at CREATED or later, so a run after the fragment
                // is destroyed does nothing.
                if (mapBaseFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    mapBaseFragment.setLoadingVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 16:
                FavoriteStopsFragment favoriteStopsFragment = (FavoriteStopsFragment) target;
                Intrinsics.checkNotNullParameter(favoriteStopsFragment, "this$0");
                // Same null guards as kind 10: a missing binding or recycler returns without
                // change.
                FragmentStopsBinding stopsBinding = favoriteStopsFragment.binding;
                if (stopsBinding != null) {
                    RecyclerView stopsRecyclerView = stopsBinding.recyclerView;
                    if (stopsRecyclerView == null) {
                        return;
                    }
                    // As in kind 10, only the bottom padding changes, set to the ad view's height.
                    int stopsPaddingLeft = stopsRecyclerView.getPaddingLeft();
                    int stopsPaddingTop = stopsRecyclerView.getPaddingTop();
                    int stopsPaddingRight = stopsRecyclerView.getPaddingRight();
                    FragmentStopsBinding paddingBinding = favoriteStopsFragment.binding;
                    Intrinsics.checkNotNull(paddingBinding);
                    stopsRecyclerView.setPadding(stopsPaddingLeft, stopsPaddingTop, stopsPaddingRight, paddingBinding.adView.getHeight());
                    FragmentStopsBinding buttonBinding = favoriteStopsFragment.binding;
                    Intrinsics.checkNotNull(buttonBinding);
                    // The floating button animates up by the ad height; for example, a 150 px
                    // banner gives translationY(-150).
                    ViewPropertyAnimator animate = buttonBinding.fab.animate();
                    FragmentStopsBinding offsetBinding = favoriteStopsFragment.binding;
                    Intrinsics.checkNotNull(offsetBinding);
                    animate.translationY((offsetBinding.adView.getHeight() * (-1)));
                    return;
                }
                return;
        }
    }
}
