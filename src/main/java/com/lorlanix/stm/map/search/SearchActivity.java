/*
 * Sets up and drives a search screen with two input fields, four tabs and one result list.
 * onCreate binds the views, adds the tabs, attaches a list adapter with a swipe helper, and
 * subscribes to debounced text changes and focus changes of both fields. It also starts three
 * background loads whose results come back on the main thread, and reads and sorts a recents
 * store. showFilter resets the first field and refills the list, addRecent pushes a place to the
 * front of the recents store, and onPause hides the keyboard. showFilter and addRecent use the
 * binding, adapter and store set in onCreate, and each read of them throws if onCreate has not set
 * them.
 */
package com.lorlanix.stm.map.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lorlanix.stm.common.models.Place;
import com.lorlanix.stm.common.models.Street;
import com.lorlanix.stm.map.models.Recent;
import com.lorlanix.stm.mvd.databinding.ActivitySearchBinding;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BaseActivity2;
import unnamed.ComparatorById;
import unnamed.FavoriteStore;
import unnamed.ItemAdapter;
import unnamed.KeyboardUtils;
import unnamed.LoadSupplier;
import unnamed.RecentSwipeCallback;
import unnamed.SearchResultCallback;
import unnamed.SearchTextListener;
import unnamed.TabSelectedListener;
import unnamed.ThemeUtils2;

/**
 * Fields are public, so the listener, callback and loader objects that onCreate builds with this
 * activity can read and set them directly.
 */
public final class SearchActivity extends BaseActivity2 {
    public static final int defaultViewId = 0;
    public Street selectedStreet;
    public boolean streetsLoaded;
    public ArrayList streets;
    public boolean placesLoaded;
    public ArrayList places;
    public ArrayList favorites;
    public boolean favoritesLoaded;
    public ArrayList filteredItems;
    /**
     * Set true only as the last step of onCreate.
     */
    public boolean initialized;
    /**
     * Set true by showFilter just before it clears the first field's text.
     */
    public boolean hintApplied;
    public boolean secondFieldActive;
    /**
     * Set once in onCreate; addRecent reads it through a null check that throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public FavoriteStore recentsManager;
    public ItemAdapter filterRecyclerViewAdapter;
    /**
     * Holds the inflated views and is set in onCreate before any other read; every read below
     * repeats a null check that throws UninitializedPropertyAccessException naming this field.
     */
    public ActivitySearchBinding binding;
    /**
     * Starts as an empty list, so it is never null before onCreate replaces it with a sorted copy
     * of the stored recents.
     */
    public List recentItems = new ArrayList();

    /**
     * Prepares the first field and the list for new content: str becomes the field's hint, its
     * text and error are cleared, the adapter's items are replaced with list, and the list scrolls
     * to the top. z only drives the progress wheel: true hides it, false shows it, so
     * showFilter(a, "hint", items, false) leaves the wheel spinning.
     */
    public static final void showFilter(SearchActivity searchActivity, String str, List list, boolean z) {
        ActivitySearchBinding mapOverlayManager = searchActivity.binding;
        if (mapOverlayManager == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached; the same holds for each repeated check in this file.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mapOverlayManager = null;
        }
        mapOverlayManager.firstTextInputLayout.setHint(str);
        // The text set next is the screen's own, not a search: SearchTextListener skips it once.
        searchActivity.hintApplied = true;
        mapOverlayManager = searchActivity.binding;
        if (mapOverlayManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mapOverlayManager = null;
        }
        // Clearing the text fires the field's text watcher, and the 300 ms debounce set in
        // onCreate delivers that change later on the main thread, by which time hintApplied is
        // already true.
        mapOverlayManager.firstEditText.setText("");
        mapOverlayManager = searchActivity.binding;
        if (mapOverlayManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mapOverlayManager = null;
        }
        // Passing null removes any error text currently shown under the first field.
        mapOverlayManager.firstTextInputLayout.setError(null);
        ItemAdapter itemAdapter = searchActivity.filterRecyclerViewAdapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
            itemAdapter = null;
        }
        ItemAdapter.replaceItems(itemAdapter, list);
        mapOverlayManager = searchActivity.binding;
        if (mapOverlayManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mapOverlayManager = null;
        }
        // getLayoutManager returns null when none is set; onCreate sets a LinearLayoutManager, so
        // the scroll runs and the new list's first item comes into view.
        RecyclerView.LayoutManager layoutManager = mapOverlayManager.filterRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
        ActivitySearchBinding mapOverlayManager2 = searchActivity.binding;
        if (mapOverlayManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            mapOverlayManager2 = null;
        }
        mapOverlayManager2.progressWheel.setVisibility(z ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the screen in a fixed order: views, toolbar, tabs, list, input streams, background
     * loads, recents. initialized becomes true only after every step has run, so an exception at
     * any step leaves it false.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(com.lorlanix.stm.mvd.R.layout.activity_search, null, false);
        // Each lookup first stores the view's ID in i, so when a lookup returns null the exception
        // at the end names that view; a missing toolbar, for example, gives a message ending in
        // its full resource name, such as one ending in id/toolbar.
        int i = com.lorlanix.stm.mvd.R.id.app_bar_layout;
        // The app bar layout is only checked for presence and is not kept in the binding.
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.app_bar_layout)) != null) {
            i = com.lorlanix.stm.mvd.R.id.filterRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.filterRecyclerView);
            if (recyclerView != null) {
                i = com.lorlanix.stm.mvd.R.id.first_edit_text;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.first_edit_text);
                if (textInputEditText != null) {
                    i = com.lorlanix.stm.mvd.R.id.first_text_input_layout;
                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.first_text_input_layout);
                    if (textInputLayout != null) {
                        i = com.lorlanix.stm.mvd.R.id.progressWheel;
                        ProgressWheel progressWheel = (ProgressWheel) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.progressWheel);
                        if (progressWheel != null) {
                            i = com.lorlanix.stm.mvd.R.id.search_type_tabs;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.search_type_tabs);
                            if (tabLayout != null) {
                                i = com.lorlanix.stm.mvd.R.id.second_edit_text;
                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.second_edit_text);
                                if (textInputEditText2 != null) {
                                    i = com.lorlanix.stm.mvd.R.id.second_text_input_layout;
                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.second_text_input_layout);
                                    if (textInputLayout2 != null) {
                                        i = com.lorlanix.stm.mvd.R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, com.lorlanix.stm.mvd.R.id.toolbar);
                                        if (toolbar != null) {
                                            // The layout's root must be a CoordinatorLayout; any
                                            // other root type makes this cast throw
                                            // ClassCastException.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
                                            this.binding = new ActivitySearchBinding(coordinatorLayout, recyclerView, textInputEditText, textInputLayout, progressWheel, tabLayout, textInputEditText2, textInputLayout2, toolbar);
                                            Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                                            setContentView(coordinatorLayout);
                                            ThemeUtils2.applyThemeAttr(this, android.R.attr.windowBackground);
                                            ActivitySearchBinding mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            setSupportActionBar(mapOverlayManager.toolbar);
                                            ActionBar supportActionBar = getSupportActionBar();
                                            // getSupportActionBar can return null, but the toolbar
                                            // was just installed as the action bar, so the up
                                            // button is enabled here.
                                            if (supportActionBar != null) {
                                                supportActionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            TabLayout tabLayout2 = mapOverlayManager.searchTypeTabs;
                                            // Mode 1 is TabLayout.MODE_FIXED, so the four tabs
                                            // share the bar's width, and gravity 1 is
                                            // GRAVITY_CENTER.
                                            tabLayout2.setTabMode(1);
                                            tabLayout2.setTabGravity(1);
                                            TabLayout.Tab newTab = tabLayout2.newTab();
                                            newTab.setText("DIRECCI\u00d3N");
                                            // addTab selects a tab only while no tab has been
                                            // added yet. This selects the first tab, and only
                                            // that one.
                                            tabLayout2.addTab(newTab);
                                            newTab = tabLayout2.newTab();
                                            newTab.setText("LUGAR DE INTER\u00c9S");
                                            tabLayout2.addTab(newTab);
                                            newTab = tabLayout2.newTab();
                                            newTab.setText("FAVORITO");
                                            tabLayout2.addTab(newTab);
                                            newTab = tabLayout2.newTab();
                                            newTab.setText("RECIENTES");
                                            tabLayout2.addTab(newTab);
                                            // The listener is built with the binding object set
                                            // above and with this activity.
                                            TabSelectedListener tabSelectedListener = new TabSelectedListener(mapOverlayManager, this);
                                            // The listener is registered once, so each tab change
                                            // is delivered once.
                                            tabLayout2.addOnTabSelectedListener(tabSelectedListener);
                                            // The adapter starts with an empty list; showFilter
                                            // later replaces its items.
                                            ItemAdapter itemAdapter = new ItemAdapter(new ArrayList(), this);
                                            this.filterRecyclerViewAdapter = itemAdapter;
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            RecyclerView recyclerView2 = mapOverlayManager.filterRecyclerView;
                                            recyclerView2.setAdapter(itemAdapter);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            recyclerView2 = mapOverlayManager.filterRecyclerView;
                                            // Orientation 1 is vertical, and false keeps items in
                                            // normal, unreversed order.
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
                                            recyclerView2.setLayoutManager(linearLayoutManager);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            // With a fixed size, the list skips re-measuring
                                            // itself when the adapter's contents change, which
                                            // fits only while its size comes from the layout and
                                            // not from its items.
                                            mapOverlayManager.filterRecyclerView.setHasFixedSize(true);
                                            // The swipe callback is built with this activity, and
                                            // the helper attaches it to the same list the adapter
                                            // fills.
                                            ItemTouchHelper recyclerHost = new ItemTouchHelper(new RecentSwipeCallback(this));
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            recyclerHost.attachToRecyclerView(mapOverlayManager.filterRecyclerView);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            TextInputEditText firstEditText = mapOverlayManager.firstEditText;
                                            InitialValueObservable textChanges = RxTextView.textChanges(firstEditText);
                                            Observable textStream = textChanges.skipInitialValue();
                                            // One SearchTextListener instance serves as both the
                                            // filter step and the map step for the first field,
                                            // while the second field below gets a map step only.
                                            SearchTextListener firstListener = new SearchTextListener(this, 0);
                                            // skipInitialValue drops the text present at
                                            // subscription. debounce waits until 300 ms pass
                                            // without a change, so "a", "ab", "abc" typed 100 ms
                                            // apart emit only "abc", 300 ms after the last key.
                                            // debounce emits on Rx's computation scheduler, so
                                            // observeOn moves each value to the main thread before
                                            // filter and map run.
                                            Observable observeOn = textStream.debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).filter(firstListener).map(firstListener);
                                            // Each SearchResultCallback here gets its own number:
                                            // 3 for the first field's text, 7 for its focus, 8 and
                                            // 9 for the second field's text and focus, and 2, 1
                                            // and 0 for the three loads.
                                            SearchResultCallback function1 = new SearchResultCallback(this, 3);
                                            Consumer loadSupplier = function1::invoke;
                                            // All subscriptions in this method give no error
                                            // handler, so a failure goes to Rx's global one.
                                            Disposable subscribe = observeOn.subscribe(loadSupplier);
                                            CompositeDisposable compositeDisposable = this.disposables;
                                            // disposables is the base class's composite, and every
                                            // subscription made in this method is added to it.
                                            compositeDisposable.add(subscribe);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            View focusView = mapOverlayManager.firstEditText;
                                            SearchResultCallback function12 = new SearchResultCallback(this, 7);
                                            loadSupplier = function12::invoke;
                                            // Focus changes are delivered from the next change on,
                                            // without the current focus state.
                                            Disposable callbackObserver = RxView.focusChanges(focusView).skipInitialValue().subscribe(loadSupplier);
                                            compositeDisposable.add(callbackObserver);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            // Both fields share this one editor-action handler.
                                            mapOverlayManager.firstEditText.setOnEditorActionListener(this::onSearchAction);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            TextInputEditText secondEditText = mapOverlayManager.secondEditText;
                                            InitialValueObservable secondTextChanges = RxTextView.textChanges(secondEditText);
                                            // Same skip, debounce and hop to the main thread as
                                            // the first field, but with no filter, so every
                                            // debounced change reaches the map step.
                                            observeOn = secondTextChanges.skipInitialValue().debounce(300L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).map(new SearchTextListener(this, 1));
                                            function1 = new SearchResultCallback(this, 8);
                                            loadSupplier = function1::invoke;
                                            subscribe = observeOn.subscribe(loadSupplier);
                                            compositeDisposable.add(subscribe);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            View secondFocusView = mapOverlayManager.secondEditText;
                                            function12 = new SearchResultCallback(this, 9);
                                            loadSupplier = function12::invoke;
                                            // Same as for the first field.
                                            callbackObserver = RxView.focusChanges(secondFocusView).skipInitialValue().subscribe(loadSupplier);
                                            compositeDisposable.add(callbackObserver);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            mapOverlayManager.secondEditText.setOnEditorActionListener(this::onSearchAction);
                                            mapOverlayManager = this.binding;
                                            if (mapOverlayManager == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                mapOverlayManager = null;
                                            }
                                            // The second field's layout starts disabled, and
                                            // nothing in this file enables it.
                                            mapOverlayManager.secondTextInputLayout.setEnabled(false);
                                            Scheduler ioScheduler = Schedulers.io();
                                            // Each load runs its LoadSupplier on an IO thread and
                                            // hands the result, on the main thread, to the
                                            // SearchResultCallback with the same number. The three
                                            // run concurrently, so their callbacks may arrive in
                                            // any order. fromCallable turns a null result into a
                                            // NullPointerException error, which reaches Rx's
                                            // global handler.
                                            Observable observeOn2 = Observable.fromCallable(new LoadSupplier(this, 2)).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
                                            SearchResultCallback searchResultCallback = new SearchResultCallback(this, 2);
                                            Consumer listenerAdapter = searchResultCallback::invoke;
                                            subscribe = observeOn2.subscribe(listenerAdapter);
                                            compositeDisposable.add(subscribe);
                                            observeOn2 = Observable.fromCallable(new LoadSupplier(this, 1)).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
                                            searchResultCallback = new SearchResultCallback(this, 1);
                                            listenerAdapter = searchResultCallback::invoke;
                                            subscribe = observeOn2.subscribe(listenerAdapter);
                                            compositeDisposable.add(subscribe);
                                            observeOn2 = Observable.fromCallable(new LoadSupplier(this, 0)).subscribeOn(ioScheduler).observeOn(AndroidSchedulers.mainThread());
                                            searchResultCallback = new SearchResultCallback(this, 0);
                                            listenerAdapter = searchResultCallback::invoke;
                                            subscribe = observeOn2.subscribe(listenerAdapter);
                                            compositeDisposable.add(subscribe);
                                            // Results are posted to the main thread, which is busy
                                            // running onCreate, so no load callback can run before
                                            // recentsManager and recentItems are set below.
                                            FavoriteStore placeStore = new FavoriteStore(this);
                                            this.recentsManager = placeStore;
                                            // sortedWith returns a new list, so later changes to
                                            // the store, such as those addRecent makes, do not
                                            // show up in recentItems.
                                            this.recentItems = CollectionsKt.sortedWith(placeStore.getItems(), new ComparatorById(10));
                                            this.initialized = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i still holds that view's ID, and
        // getResourceName turns it into the full name used in the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the keyboard for whichever view has focus, before the base class pauses; with no
     * focused view nothing is hidden.
     */
    @Override
    public final void onPause() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            KeyboardUtils.hideKeyboard(this, currentFocus);
        }
        super.onPause();
    }

    /** The search key of either field hides the keyboard; the lists already follow the typing. */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent event) {
        KeyboardUtils.hideKeyboard(this, view);
        // Returning true marks the action as handled, so the field does not also run its default
        // editor action.
        return true;
    }

    @Override
    public final String getScreenName() {
        // The same fixed name comes back on every call.
        return "search_screen";
    }

    /**
     * Records a place as a recent, stamped with the current time in milliseconds. If the store
     * already holds an equal entry, as judged by Recent's equality, that entry is removed first, so
     * the new entry goes in at position 0, ahead of all older ones, once.
     */
    public final void addRecent(Place place) {
        // getTime gives milliseconds since the epoch, so two entries made in the same millisecond
        // carry the same stamp.
        Recent obj = new Recent(new Date().getTime(), place);
        FavoriteStore favoriteStore = this.recentsManager;
        FavoriteStore store = null;
        if (favoriteStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentsManager");
            favoriteStore = null;
        }
        // contains and remove both use Recent's equality, so whether an older entry for the same
        // place is found depends on whether that equality takes the timestamp into account.
        if (favoriteStore.getItems().contains(obj)) {
            store = this.recentsManager;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentsManager");
                store = null;
            }
            store.remove(obj);
        }
        store = this.recentsManager;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentsManager");
            store = null;
        }
        // Inserting at index 0 keeps the store newest first; recentItems is not updated here and
        // keeps the order read in onCreate.
        store.insert(0, obj);
    }
}
