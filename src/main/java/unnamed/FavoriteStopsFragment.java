/*
 * Screen that lists favorite bus stops, with drag reordering, an add button, an empty-state
 * message, and a banner ad shown for a share of views. onCreate creates the stop store and
 * onCreateView binds the views. onViewCreated fills the shared stops list and wires the
 * RecyclerView, adapter, touch helper, button and ad. onResume reloads the list from the store and
 * refreshes the adapter and the empty message, while onPause and onDestroyView pause or destroy
 * the banner. A stop picked in the activity started with request code 15 is added to favorites,
 * and its timetable is then opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.mvd.databinding.FragmentStopsBinding;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteStopsFragment extends BaseFragment {
    /**
     * Null until onCreate runs; onResume and onViewCreated skip loading while it is null.
     */
    public FavoriteStore stopsRepository;
    /**
     * Set outside this class; onPause cancels it and drops it once it reports ready.
     */
    public InterstitialAdHandle interstitialAd;
    /**
     * Non-null only between onCreateView and onDestroyView. Each use goes through checkNotNull,
     * which throws outside that window.
     */
    public FragmentStopsBinding binding;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter keeps seeing it.
     */
    public final ArrayList stops = new ArrayList<>();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only successful results for request 15 that carry data are
        // handled.
        if (requestCode == 15 && resultCode == -1) {
            if (data != null) {
                int selectedItemId = data.getIntExtra("STOP_ID", -1);
                // STOP_ID defaults to -1, so a result without that extra is ignored.
                if (selectedItemId > -1) {
                    Context context = this.requireContext().getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                    // Builds a fresh store of kind 2, the same kind onCreate uses, from the
                    // application context.
                    FavoriteStore repository = new FavoriteStore(context, 2);
                    // Only the id is filled in. The contains check relies on
                    // FavoriteBusStop.equals to avoid saving a stop twice.
                    FavoriteBusStop favoriteBusStop = new FavoriteBusStop(selectedItemId, null, null, null);
                    if (!repository.getStops().contains(favoriteBusStop)) {
                        repository.addStop(0, favoriteBusStop);
                    }

                    Context intentActivity = this.getActivity();
                    Intent intent = new Intent(intentActivity, BusStopTimetableActivity.class);
                    // The timetable opens whether or not the stop was new, with an empty list and
                    // the flag set to true.
                    BusStopTimetableActivity.fillIntent(intent, selectedItemId, new ArrayList<>(), true);
                    this.startActivity(intent);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        this.stopsRepository = new FavoriteStore(context, 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(com.lorlanix.stm.mvd.R.layout.fragment_stops, container, false);
        // Manual view binding: viewId always holds the id of the view about to be looked up, so a
        // null lookup falls through and the exception names that exact view. For example, a
        // missing adView reports the adView resource name.
        int viewId = com.lorlanix.stm.mvd.R.id.adShadow;
        View adShadow = ViewBindings.findChildViewById(rootView, com.lorlanix.stm.mvd.R.id.adShadow);
        if (adShadow != null) {
            viewId = com.lorlanix.stm.mvd.R.id.adView;
            AdView adView = (AdView) ViewBindings.findChildViewById(rootView, com.lorlanix.stm.mvd.R.id.adView);
            if (adView != null) {
                viewId = com.lorlanix.stm.mvd.R.id.fab_add_stop;
                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, com.lorlanix.stm.mvd.R.id.fab_add_stop);
                if (fab != null) {
                    viewId = com.lorlanix.stm.mvd.R.id.favBusStopRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, com.lorlanix.stm.mvd.R.id.favBusStopRecyclerView);
                    if (recyclerView != null) {
                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                        LinearLayout withoutStopsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, com.lorlanix.stm.mvd.R.id.without_stops_layout);
                        if (withoutStopsLayout != null) {
                            binding = new FragmentStopsBinding(root, adShadow, adView, fab, recyclerView, withoutStopsLayout);
                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                            return root;
                        } else {
                            viewId = com.lorlanix.stm.mvd.R.id.without_stops_layout;
                        }
                    }
                }
            }
        }

        // Reached only when one of the required children is missing from the inflated layout.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        FragmentStopsBinding activityBinding = binding;
        Intrinsics.checkNotNull(activityBinding);
        // Destroys the banner and drops the binding before calling super, so the fragment keeps no
        // binding once its view is gone.
        activityBinding.adView.destroy();
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        FragmentStopsBinding activityBinding = binding;
        Intrinsics.checkNotNull(activityBinding);
        activityBinding.adView.pause();

        InterstitialAdHandle adWrapper = interstitialAd;
        // An interstitial that reports ready is cancelled with code 3 and cleared, so it is not
        // kept across the pause.
        if (adWrapper != null && adWrapper.isReady()) {
            InterstitialAdHandle ad = interstitialAd;
            Intrinsics.checkNotNull(ad);
            ad.cancel(3);
            interstitialAd = null;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        ArrayList list = stops;
        // Clearing before addAll keeps the list equal to the store's contents; without it, every
        // resume would append duplicates.
        list.clear();
        FavoriteStore store = stopsRepository;
        if (store != null) {
            list.addAll(store.loadFavorites());
        }

        FragmentStopsBinding activityBinding = binding;
        Intrinsics.checkNotNull(activityBinding);
        RecyclerView.Adapter adapterNotifier = activityBinding.recyclerView.getAdapter();
        if (adapterNotifier != null) {
            adapterNotifier.notifyDataSetChanged();
        }
        // Runs after the refill, so the empty message reflects the new size.
        this.updateEmptyState();

        FragmentStopsBinding activityBinding1 = binding;
        Intrinsics.checkNotNull(activityBinding1);
        activityBinding1.adView.resume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FavoriteStore store = stopsRepository;
        // Fills the list before the adapter is created. onResume runs later in the lifecycle,
        // clears the list and reloads it, so the items are not doubled.
        ArrayList list = stops;
        if (store != null) {
            list.addAll(store.loadFavorites());
        }
        
        FragmentStopsBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Orientation 1 is vertical, and the list is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), 1, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        
        FragmentStopsBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        binding2.recyclerView.setHasFixedSize(true);
        
        FragmentStopsBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // StopsScrollListener kind 2 and the ItemTouchHelper with StopReorderCallback are attached
        // to the same RecyclerView, and the touch helper is also handed to the adapter.
        StopsScrollListener scrollListener = new StopsScrollListener(2, this);
        binding3.recyclerView.addOnScrollListener(scrollListener);
        ItemTouchHelper recyclerHost = new ItemTouchHelper(new StopReorderCallback(this));
        
        FragmentStopsBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        recyclerHost.attachToRecyclerView(binding5.recyclerView);
        FragmentStopsBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        // The adapter shares the stops list. KindedCallback kind 5 and MenuItemListener kind 7
        // both hold this fragment.
        FavoriteStopsAdapter adapter = new FavoriteStopsAdapter(
            this.requireContext(),
            list,
            new KindedCallback(5, this),
            new MenuItemListener(7, this),
            recyclerHost
        );
        binding6.recyclerView.setAdapter(adapter);
        
        FragmentStopsBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ClickListener2 addClickListener = new ClickListener2(11, this);
        binding7.fab.setOnClickListener(addClickListener);
        
        FragmentStopsBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        // The banner and its shadow start hidden whether or not an ad is requested below, and the
        // add button is moved up by 8 dp.
        binding8.adView.setVisibility(View.GONE);
        FragmentStopsBinding binding9 = this.binding;
        Intrinsics.checkNotNull(binding9);
        binding9.adShadow.setVisibility(View.GONE);
        FragmentStopsBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        binding10.fab.animate().translationY(WidgetUtils.dpToPx(8) * -1);
        FragmentStopsBinding newPaddingBinding = this.binding;
        Intrinsics.checkNotNull(newPaddingBinding);
        FragmentStopsBinding paddingBinding = this.binding;
        Intrinsics.checkNotNull(paddingBinding);
        int leftPadding = paddingBinding.recyclerView.getPaddingLeft();
        FragmentStopsBinding binding15 = this.binding;
        Intrinsics.checkNotNull(binding15);
        int topPadding = binding15.recyclerView.getPaddingTop();
        FragmentStopsBinding binding16 = this.binding;
        Intrinsics.checkNotNull(binding16);
        int rightPadding = binding16.recyclerView.getPaddingRight();
        // Keeps the left, top and right padding and sets the bottom padding to 0.
        newPaddingBinding.recyclerView.setPadding(leftPadding, topPadding, rightPadding, 0);

        Context ctx = this.getContext();
        if (ctx != null) {
            Context context = ctx.getApplicationContext();

            Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The frequency is stored as a string. A missing value falls back to "100", and a
            // non-numeric value makes parseInt throw NumberFormatException.
            String adsFrequency = prefs.getString("pref_ads_frequency", "100");
            int adsFreq = Integer.parseInt(adsFrequency != null ? adsFrequency : "100");
            long currentTimeMillis = System.currentTimeMillis();
            String message = "currentTimeMillis " + currentTimeMillis + " adsFrequency " + adsFreq;

            Intrinsics.checkNotNullParameter(message, "message");
            // Show the banner for roughly adsFreq percent of the views
            if (currentTimeMillis % 100 < adsFreq) {
                // The remainder of the clock modulo 100 runs from 0 to 99. A time ending in 37
                // with frequency 50 loads an ad, frequency 100 loads on every view, and frequency
                // 0 never does.
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                FragmentStopsBinding activityBinding1 = binding;
                Intrinsics.checkNotNull(activityBinding1);
                activityBinding1.adView.loadAd(adRequest);

                FragmentStopsBinding activityBinding2 = binding;
                Intrinsics.checkNotNull(activityBinding2);
                // BannerAdListener kind 3, holding this fragment, is set on the banner right after
                // the request is sent.
                BannerAdListener adListener = new BannerAdListener(3, this);
                activityBinding2.adView.setAdListener(adListener);
            }
        }
    }

    /**
     * Shows the empty-state layout only when the list holds no stops. It needs the binding, so it
     * must run between onCreateView and onDestroyView.
     */
    public final void updateEmptyState() {
        if (stops.size() == 0) {
            FragmentStopsBinding activityBinding = binding;
            Intrinsics.checkNotNull(activityBinding);
            activityBinding.withoutStopsLayout.setVisibility(View.VISIBLE);
        } else {
            FragmentStopsBinding activityBinding = binding;
            Intrinsics.checkNotNull(activityBinding);
            activityBinding.withoutStopsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds analytics parameters for one stop: the id, the description and the custom description
     * (null becomes empty), real_time set to "true" in every case, and has_busstopstate set to
     * "true" only when a state is present. item_position is added unless position is -1.
     */
    public static void trackStopEvent(String eventName, FavoriteBusStop favoriteBusStop, int position) {
        /*  Stop eventParams assembly */
        String busstopState = favoriteBusStop.getBusStopState() != null ? "true" : "false";
        Pair busStopIdPair = new Pair("busstop_id", String.valueOf(favoriteBusStop.getBusStopId()));
        String description = favoriteBusStop.getBusStopDescription();
        if (description == null) {
            description = "";
        }

        Pair stopPairs = new Pair("busstop_description", description);
        String customDescription = favoriteBusStop.getBusStopCustomDescription();
        if (customDescription == null) {
            customDescription = "";
        }

        Pair customDescPairs = new Pair("busstop_custom_description", customDescription);
        Pair realTimeStatePair = new Pair("real_time", "true");
        Pair busstopStatePair = new Pair("has_busstopstate", busstopState);

        HashMap params = MapsKt.hashMapOf(busStopIdPair, stopPairs, customDescPairs, realTimeStatePair, busstopStatePair);
        if (position != -1) {
            // For example, position 4 adds item_position "4", while a caller with no position
            // passes -1 and the key is left out.
            params.put("item_position", String.valueOf(position));
        }

        /*  Event tracking  */
        Analytics2.logEvent(eventName, params);
    }
}
