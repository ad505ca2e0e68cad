/*
 * Shows transit data on a Google map inside a fragment: bus stops, route polylines, direct-line
 * and real-time bus markers, local places and the user's location. onCreate builds the location
 * client, settings client and request, inflates the map layout once into binding2, and starts
 * three lifecycle coroutines. onViewCreated then asks the child SupportMapFragment for the map,
 * and onMapReady stores googleMap, creates the MapOverlayManager and wires the map listeners. Many
 * drawing methods do nothing while googleMap or mapManager is still null, so those calls are
 * dropped rather than queued. Location updates follow the lifecycle: onResume and a granted
 * permission switch them on, and onPause switches them off. Stop and local-place queries run on
 * RxJava io threads and return on the main thread, and each subscription goes into disposables.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.FragmentGoogleMapsBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lorlanix.stm.mvd.databinding.MapFragmentBinding;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.data.geojson.GeoJsonLayer;
import com.google.maps.android.ui.IconGenerator;
import com.lorlanix.stm.common.models.MarkerData;
import com.lorlanix.stm.common.models.realtime.RTBus;
import com.lorlanix.stm.main.CustomViewPager;
import com.lorlanix.stm.main.MainActivity;
import com.lorlanix.stm.map.MapViewModel;

import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onViewCreated hands the map to onMapReady.
 * The fields mapManager, binding, disposables, zoomSnackbar and the bottom sheets are not declared
 * here, so they come from MapBaseFragment.
 */
public final class GoogleMapsFragment extends MapBaseFragment implements OnMapReadyCallback {
   public SettingsClient settingsClient;
   /**
    * Coarse and fine are asked for together under request code 1, the same code that
    * onRequestPermissionsResult checks.
    */
   public static final String[] LOCATION_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
   public GoogleMap googleMap;
   /**
    * Marker groups that clearMapLayer can empty one at a time: real-time buses under tag 13,
    * visible locals under 12 and direct-line stop markers under 14. All three are created in
    * onCreate.
    */
   public MarkerCollection mRealTimeBusMarkers;
   public MarkerCollection mVisibleLocalsMarkers;
   public MarkerCollection mDirectStopsMarkers;
   /**
    * Holds the map layout inflated in onCreate. getMapLayout and onDestroyView dereference it
    * without a null check.
    */
   public FragmentGoogleMapsBinding binding2;
   /**
    * Resolved by getViewModel. The store producer and the factory producer both take ownerLazy,
    * which yields this fragment.
    */
   public final ViewModelLazy viewModelLazy;
   public FusedLocationProviderClient fusedLocationClient;
   public LocationCallbackHolder locationCallback;
   public LocationSettingsRequest locationSettingsRequest;
   /**
    * The most recent position. getCurrentLocation returns null while this is null, and turning
    * updates off resets it.
    */
   public Location lastLocation;
   /**
    * currentLocationMarker is removed and re-added on every showLocationMarker call, while
    * selectedPlaceMarker is moved in place once it exists.
    */
   public Marker currentLocationMarker;
   public Marker selectedPlaceMarker;
   /**
    * Read by setLocationUpdates(false): while it is false, stopping only logs and calls nothing on
    * the location client.
    */
   public boolean locationUpdatesRequested;
   /**
    * While true, onResume skips turning location updates on.
    */
   public boolean locationStartPending;
   public LocationRequest locationRequest;
   /**
    * GeoJSON layers that clearMarkers takes off the map before emptying the list.
    */
   public final LinkedList observerList;
   public final SparseArray stopMarkerCache;

   /**
    * Only builds the lazy view-model holder and two collections; the map, location and view
    * objects wait for onCreate.
    */
   public GoogleMapsFragment() {
      // The owner is produced by returning this, and the lazy uses no synchronization.
      Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
      KClass viewModelClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
      ViewModelStoreProvider storeProducer = new ViewModelStoreProvider(ownerLazy, 0);
      ViewModelFactory factoryProducer = new ViewModelFactory(this, 0, ownerLazy);
      this.viewModelLazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer);
      this.stopMarkerCache = new SparseArray<>();
      this.observerList = new LinkedList<>();
   }

   /**
    * The first call creates or fetches the MapViewModel through viewModelLazy, and later calls
    * return that same instance.
    */
   public final MapViewModel getViewModel() {
      return (MapViewModel) this.viewModelLazy.getValue();
   }

   public final LocationRequest getLocationRequest() {
      return this.locationRequest;
   }

   /**
    * Does nothing when stops is null. Each BusPassage becomes a [latitude, longitude] list in
    * points. The stops get a 20dp SVG icon under tag 3, and the tag-3 polyline is redrawn when
    * drawRoute is set. The camera is then fitted to the points through showTransshipments.
    */
   public final void showBusRoute(List stops, boolean drawRoute) {
      if (stops != null) {
         Iterable iterable = stops;
         // collectionSizeOrDefault gives the size of a Collection, or 10 for other iterables, as
         // the initial capacity.
         ArrayList points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         for (BusPassage passage : (Iterable<BusPassage>) iterable) {
            points.add(CollectionsKt.listOf(new Double[]{Double.valueOf(passage.getLatitude()), Double.valueOf(passage.getLongitude())}));
         }

         Context context = this.requireActivity();
         Bitmap bitmap;
         try {
            Resources resources = context.getResources();
            // The same pixel value sizes both the SVG document and a square bitmap, so the icon
            // fills it. The float is truncated for the bitmap, so 52.5 px becomes 52.
            float size = WidgetUtils.dpToPx(20);
            SVG svg = SVG.getFromResource(resources, com.lorlanix.stm.mvd.R.raw.bus_stop_destination);
            svg.setDocumentHeight(size);
            svg.setDocumentWidth(size);
            int pixels = (int) size;
            bitmap = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
            svg.renderToCanvas(new Canvas(bitmap));
         } catch (SVGParseException e) {
            bitmap = null;
         }

         if (bitmap != null) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MapOverlayManager mapManager = this.mapManager;
            if (mapManager != null) {
               // Markers and polyline share tag 3, which is the tag that clearPolylines receives
               // below.
               mapManager.addMarkers(stops, descriptor, "3");
            }

            if (drawRoute) {
               mapManager = this.mapManager;
               if (mapManager != null) {
                  // The old tag-3 route is cleared before the new one is added, so that repeated
                  // calls with drawRoute do not draw several routes.
                  mapManager.clearPolylines("3");
               }

               mapManager = this.mapManager;
               if (mapManager != null) {
                  // The line width is 3dp converted to pixels, and the colour comes from the
                  // bus_line_route_color resource.
                  mapManager.addPolyline(points, "3", ContextCompat.getColor(this.requireActivity(), com.lorlanix.stm.mvd.R.color.bus_line_route_color), WidgetUtils.dpToPx(3));
               }
            }

            // Fits the camera to the stop points. No callback is passed, so nothing runs after the
            // animation.
            this.showTransshipments(points, null);
         }
      }
   }

   /**
    * Returns early until onMapReady has set googleMap, and does nothing unless at least one
    * location permission is granted. Enabling turns on the my-location layer and checks device
    * settings before anything else. Disabling turns the layer off, stops updates only if they were
    * requested, and forgets lastLocation.
    */
   public final void setLocationUpdates(boolean enabled) {
      if (this.googleMap == null) {
         return;
      }

      // A result of 0 is PERMISSION_GRANTED, and either coarse or fine permission is enough.
      if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0
              || ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
         GoogleMap map = this.googleMap;
         if (map != null) {
            map.setMyLocationEnabled(enabled);
         }

         if (enabled) {
            // settingsClient and locationSettingsRequest are assigned in onCreate, so this branch
            // relies on onCreate having run first.
            Task<LocationSettingsResponse> task = this.settingsClient.checkLocationSettings(this.locationSettingsRequest);
            MapUpdateTask handler = new MapUpdateTask(3, this);
            // The success handler runs on the main-thread executor, and failures go to a
            // MapMarkerListener bound to this fragment.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, handler::invoke);
            task.addOnFailureListener(new MapMarkerListener(this));
         } else {
            if (!this.locationUpdatesRequested) {
               if (Log.isLoggable("GoogleMapsFragment", 3)) {
                  Log.d("GoogleMapsFragment", "stopLocationUpdates: updates never requested, no-op.");
               }
            } else {
               FusedLocationProviderClient api = this.fusedLocationClient;
               // locationCallback is created once in onCreate and reused, so this removes the
               // callback that was registered.
               LocationCallbackHolder callback = this.locationCallback;
               api.removeLocationUpdates(callback).addOnCompleteListener(new MapMarkerListener(this));
            }

            // Cleared even when no updates were running, so getCurrentLocation returns null after
            // any pause.
            this.lastLocation = null;
         }
      }
   }

   /**
    * Handles only request code 1. If the device reports location as enabled, permission is asked
    * for again and the locate button is shown; otherwise the button is hidden.
    */
   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (requestCode == 1) {
         if (KeyboardUtils.isLocationEnabled(this.getContext())) {
            this.requestLocationPermission();
            this.binding.locationButton.show();
         } else {
            this.binding.locationButton.hide();
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // Order matters here: the fused client, settings client, callback and settings request must
      // exist before onResume or onMapReady call setLocationUpdates(true).
      super.onCreate(savedInstanceState);

      // Any exception from initializing the Maps SDK is ignored, and onCreate carries on.
      try {
         MapsInitializer.initialize(this.requireActivity());
      } catch (Exception e) {
      }

      // These calls reset the view-model state with the same steps that clearMapLayer runs for
      // tags 4, 16 and 11.
      this.getViewModel().initLocalesCache();
      MapViewModel viewModel = this.getViewModel();
      ArrayList emptyList = new ArrayList<>();
      viewModel.loadingStops.setValue(emptyList);
      viewModel.pinnedStopsSignal.trigger();
      this.getViewModel().resetStops();
      // All three marker groups are recreated on each onCreate, which drops the references to
      // markers of any earlier map.
      this.mDirectStopsMarkers = new MarkerCollection(0);
      this.mRealTimeBusMarkers = new MarkerCollection(0);
      this.mVisibleLocalsMarkers = new MarkerCollection(0);
      FragmentActivity activity = this.requireActivity();
      this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
      FragmentActivity activity2 = this.requireActivity();
      this.settingsClient = LocationServices.getSettingsClient(activity2);
      this.locationCallback = new LocationCallbackHolder(1, this);
      // Asks for a fix every 10000 ms and accepts one no faster than every 5000 ms.
      this.locationRequest = new LocationRequest();
      this.getLocationRequest().setInterval(10000L);
      this.getLocationRequest().setFastestInterval(5000L);
      LocationRequest request = this.getLocationRequest();
      request.setPriority(100);
      // Wraps this single location request, and setLocationUpdates checks the device settings
      // against it.
      LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
      LocationRequest request1 = this.getLocationRequest();
      builder.addLocationRequest(request1);
      this.locationSettingsRequest = builder.build();
      // The layout is inflated here in onCreate, with the fragment's cached inflater.
      LayoutInflater inflater = this.getLayoutInflater();

      // Inflated with no parent and not attached. onDestroyView detaches it again so that a later
      // view can hold the same layout.
      View view = inflater.inflate(com.lorlanix.stm.mvd.R.layout.fragment_google_maps, null, false);
      // Records which lookup failed, the map container first and then waiting_location, so the
      // error below can name it.
      int missingId = com.lorlanix.stm.mvd.R.id.map;
      if ((FragmentContainerView) ViewBindings.findChildViewById(view, com.lorlanix.stm.mvd.R.id.map) != null) {
         missingId = com.lorlanix.stm.mvd.R.id.waiting_location;
         TextView waitingLocation = (TextView) ViewBindings.findChildViewById(view, com.lorlanix.stm.mvd.R.id.waiting_location);
         if (waitingLocation != null) {
            this.binding2 = new FragmentGoogleMapsBinding((RelativeLayout) view, waitingLocation);
            // Three coroutines run in the fragment's lifecycle scope, so they are cancelled when
            // the fragment is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedCollectCoroutine(this, null));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedPermissionCoroutine(this, null));
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedRouteCoroutine(this, null));
            return;
         }
      }

      // Reached only when the layout lacks the map container or the waiting text. The exception
      // names the missing resource.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   /**
    * Called once getMapAsync delivers the map. After styling and UI setup, updates start here only
    * if the activity's pager is on page 1. The camera jumps to the activity's stored position, or
    * a listener runs after 3 seconds when there is none. Navigation state is then reset to the
    * filter state and marked ready, which onResume checks.
    */
   @Override
   public final void onMapReady(GoogleMap map) {
      this.googleMap = map;

      try {
         // The deep-dark preference chooses which raw style resource is loaded. A missing resource
         // leaves the default map style.
         MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this.requireContext(),
                 PreferenceManager.getDefaultSharedPreferences(this.requireContext()).getBoolean("pref_theme_deepdark_enabled", false)
                 ? com.lorlanix.stm.mvd.R.raw.style_deepdark_json : com.lorlanix.stm.mvd.R.raw.style_json);
         map.setMapStyle(options);
      } catch (Resources.NotFoundException e) {
      }

      Context context = this.requireContext();
      // mapManager is created here, so route, polyline and layer calls made before onMapReady find
      // it null and skip their work.
      this.mapManager = new MapOverlayManager(context, map);
      UiSettings settings = map.getUiSettings();
      // Turns off the built-in my-location button and the map toolbar.
      settings.setMyLocationButtonEnabled(false);
      UiSettings settings1 = map.getUiSettings();
      settings1.setMapToolbarEnabled(false);

      MainActivity activity;
      if (this.getActivity() instanceof MainActivity) {
         activity = (MainActivity) this.getActivity();
      } else {
         activity = null;
      }

      if (activity != null) {
         var activityBinding = activity.binding;
         // Updates start here only while page 1 is current; otherwise onResume or the permission
         // result starts them.
         if (activityBinding.viewPager.getCurrentItem() == 1) {
            this.setLocationUpdates(true);
         }
      }

      // Separate MapMarkerListener instances handle marker taps, long presses and the delayed
      // completion below.
      map.setOnMarkerClickListener(new MapMarkerListener(this));
      map.setOnCameraMoveStartedListener(new MapClickAdapter(1));
      MapMarkerListener markerListener = new MapMarkerListener(this);
      map.setOnMapLongClickListener(markerListener);

      // An exact 0.0 in either coordinate counts as no position. For example, a point on the
      // equator at longitude -56 also takes this branch.
      if (MainActivity.latitude == 0.0 || MainActivity.longitude == 0.0) {
         // No known position yet: run the map listener after a short delay on the main thread.
         TimeUnit unit = TimeUnit.SECONDS;
         // The delay runs on the computation scheduler, and the listener runs on the main thread.
         Completable delayed = Completable.complete().delay(3L, unit, Schedulers.computation());
         Completable observed = delayed.observeOn(AndroidSchedulers.mainThread());
         MapMarkerListener onComplete = new MapMarkerListener(this);
         observed.doOnComplete(onComplete).subscribe();
      } else {
         double latitude = MainActivity.latitude;
         double longitude = MainActivity.longitude;
         LatLng position = new LatLng(latitude, longitude);
         CameraUpdate update = CameraUpdateFactory.newLatLng(position);
         map.moveCamera(update);
         // The waiting text is hidden only when a position is already known.
         FragmentGoogleMapsBinding panelBinding = this.binding2;
         panelBinding.waitingLocation.setVisibility(View.GONE);
      }

      NavigationStateManager navigation = NavigationStateManager.INSTANCE;
      // Held through a WeakReference, so the static manager does not keep this fragment reachable.
      NavigationStateManager.activityRef = new WeakReference<>(this);
      if (PreferenceManager.getDefaultSharedPreferences(this.requireContext()).getBoolean("pref_external_directions_enabled", false)) {
         // This method only ever raises the external-directions flag to VISIBLE; it never lowers
         // it.
         AppConfig.instance.externalDirectionsVisibility = View.VISIBLE;
      }

      // Clearing the pending steps and pushing the filter state both happen under the manager's
      // lock, so other code that locks on it cannot run between them.
      synchronized (navigation) {
         NavigationStateManager.pendingSteps.removeAllElements();
         navigation.pushState(FilterState.INSTANCE);
      }

      // From now on onResume launches its resume coroutine.
      NavigationStateManager.ready = true;
      // This is the inverse of the earlier test: both coordinates must be non-zero before the
      // selected place is shown.
      if (MainActivity.latitude != 0.0 && MainActivity.longitude != 0.0) {
         this.showSelectedPlace(MainActivity.latitude, MainActivity.longitude);
      }
   }

   @Override
   public final void centerOn(double latitude, double longitude) {
      this.centerOnWithCallback(latitude, longitude, null);
   }

   @Override
   public final void centerOnWithCallback(double latitude, double longitude, OnDoneCallback onDone) {
      GoogleMap map = this.googleMap;
      if (map != null) {
         CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude));
         // onDone may be null, as it is when the call comes from centerOn.
         CancelableMapCallback callback = new CancelableMapCallback(this, onDone);

         map.animateCamera(update, callback);
      }
   }

   @Override
   public final void showPasadas(AbstractList stops) {
      this.showTransshipments(stops, null);
   }

   @Override
   public final void showTransshipments(AbstractList stops, OnDoneCallback onDone) {
      if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
         GoogleMap map = this.googleMap;
         if (map != null) {
            if (stops.size() == 0) {
               if (onDone != null) {
                  onDone.onDone();
               }
               return;
            }

            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            for (List point : (AbstractList<List>) stops) {
               // Each element must hold latitude at index 0 and longitude at index 1, both as
               // Numbers.
               latLngBoundsBuilder.include(new LatLng(((Number) point.get(0)).doubleValue(), ((Number) point.get(1)).doubleValue()));
            }

            MapOverlayManager mapManager = this.mapManager;
            if (mapManager != null) {
               Marker mapMarker = (Marker) mapManager.originMarker;
               if (mapMarker != null) {
                  latLngBoundsBuilder.include(mapMarker.getPosition());
               }
            }

            mapManager = this.mapManager;
            if (mapManager != null) {
               Marker mapMarker = (Marker) mapManager.destinationMarker;
               if (mapMarker != null) {
                  latLngBoundsBuilder.include(mapMarker.getPosition());
               }
            }

            int mapWidth = this.getMapLayout().getWidth();
            int mapHeight = this.getMapLayout().getHeight();
            // The padding is 10% of the map width: a layout 1080 px wide gives 108 px on each
            // side.
            int finalPadding = (int) (mapWidth * 0.1);
            LatLngBounds bounds = latLngBoundsBuilder.build();
            CameraUpdate update;
            // When the current camera bearing is 0 the bounds are fitted directly with padding;
            // otherwise the position is rebuilt by hand, keeping the bearing and computing the
            // zoom, and finalPadding is not used.
            if (map.getCameraPosition().bearing == 0.0F) {
               update = CameraUpdateFactory.newLatLngBounds(bounds, mapWidth, mapHeight, finalPadding);
            } else {
               // Keeps the current rotation and derives the zoom from the ratio of visible distance to bounds size.
               float visibleDistance = MapUtils.getVisibleDistance(map);
               LatLng northeast = bounds.northeast;
               LatLng southwest = bounds.southwest;
               Location l1 = new Location("");
               l1.setLatitude(northeast.latitude);
               l1.setLongitude(northeast.longitude);

               Location l2 = new Location("");
               l2.setLatitude(southwest.latitude);
               l2.setLongitude(southwest.longitude);

               // Each zoom level doubles the scale, so log base 2 of the visible distance over the
               // bounds diagonal gives the zoom change. For example, 4000 m visible over a 1000 m
               // diagonal gives log2(4) = 2, two levels in; 1000 m visible over a 2000 m diagonal
               // gives -1.
               float zoomDelta = (float) Math.log(visibleDistance / l1.distanceTo(l2)) / (float) Math.log(2.0F);
               float newZoom = map.getCameraPosition().zoom + zoomDelta;
               CameraPosition.Builder positionBuilder = new CameraPosition.Builder();
               // Centred on the bounds, with the current bearing kept.
               positionBuilder.target(bounds.getCenter());
               positionBuilder.bearing(map.getCameraPosition().bearing);
               positionBuilder.zoom(newZoom);
               update = CameraUpdateFactory.newCameraPosition(positionBuilder.build());
            }

            // onDone, possibly null, is handed to the wrapper that animateCamera will notify.
            CancelableMapCallback callback = new CancelableMapCallback(this, onDone);
            map.animateCamera(update, callback);
         }
      }
   }

   @Override
   public final void onMyLocationRequested() {
      this.requestLocationPermission();
   }

   @Override
   public final void showStopById(int stopId) {
      this.onStopsLoading();
      StopByIdCallable callable = new StopByIdCallable(stopId, this);
      Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      MapUpdateTask handler = new MapUpdateTask(0, this);
      FunctionAdapter<Object, Object> onSuccess = new FunctionAdapter<>(23, handler);
      Disposable observer = single.subscribe(onSuccess);
      this.disposables.add(observer);
   }

   @Override
   public final void showStopList(SelectionItem dr) {
      this.onStopsLoading();
      StmQueryCallable callable = new StmQueryCallable(dr, 2, this);
      Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      MapUpdateTask handler = new MapUpdateTask(1, this);
      FunctionAdapter<Object, Object> onSuccess = new FunctionAdapter<>(24, handler);
      Disposable observer = single.subscribe(onSuccess);
      this.disposables.add(observer);
   }

   @Override
   public final void updateFavoriteStops() {
      if (Log.isLoggable("GoogleMapsFragment", 3)) {
         Log.d("GoogleMapsFragment", "updateFavoriteStops");
      }

      MapViewModel mapVM = this.getViewModel();
      Context applicationContext = this.requireContext().getApplicationContext();
      BuildersKt.launch(ViewModelKt.getViewModelScope(mapVM), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapLoader(mapVM, applicationContext, null));
   }

   @Override
   public final Object updateFavoritePlaces(Continuation continuation) {
      if (Log.isLoggable("GoogleMapsFragment", 3)) {
         Log.d("GoogleMapsFragment", "updateFavoritePlaces");
      }

      MapViewModel mapVM = this.getViewModel();
      Context applicationContext = this.requireContext().getApplicationContext();
      Object result = mapVM.updateFavoritePlaces(applicationContext, continuation);
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final void hideSelectedPlace() {
      Marker marker = this.selectedPlaceMarker;
      if (marker != null) {
         marker.remove();
      }

      this.selectedPlaceMarker = null;
   }

   @Override
   public final void hideLocationMarker() {
      Marker marker = this.currentLocationMarker;
      if (marker != null) {
         marker.remove();
      }

      this.currentLocationMarker = null;
   }

   @Override
   public final void requestLocationPermission() {
      if (!this.shouldShowRequestPermissionRationale("android.permission.ACCESS_COARSE_LOCATION")) {
         if (!this.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")) {
            this.requestPermissions(LOCATION_PERMISSIONS, 1);
            return;
         }
      }

      View rootView = this.getView();
      if (rootView != null) {
         Snackbar snackbar = Snackbar.make(rootView, rootView.getResources().getText(com.lorlanix.stm.mvd.R.string.permission_location_rationale), -2);
         snackbar.setAction(com.lorlanix.stm.mvd.R.string.allow, new MapZoomClickListener(0, this));
         snackbar.show();
      }
   }

   /**
    * binding2 exists from onCreate on; calling this earlier throws.
    */
   @Override
   public final RelativeLayout getMapLayout() {
      FragmentGoogleMapsBinding panelBinding = this.binding2;
      return panelBinding.root;
   }

   @Override
   public final double[] getCurrentLocation() {
      Location location = this.lastLocation;
      double[] coordinates;
      if (location == null) {
         coordinates = null;
      } else {
         coordinates = new double[2];
         coordinates[0] = location.getLatitude();
         Location location1 = this.lastLocation;
         coordinates[1] = location1.getLongitude();
      }

      return coordinates;
   }

   @Override
   public final void onPanelSlide(int width, int height) {
      GoogleMap map = this.googleMap;
      if (map != null) {
         CameraPosition position = map.getCameraPosition();
         CameraUpdate update = CameraUpdateFactory.newCameraPosition(position);
         map.setPadding(0, width, 0, height);
         map.moveCamera(update);
      }
   }

   @Override
   public final void onPause() {
      this.setLocationUpdates(false);
      super.onPause();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (!this.locationStartPending) {
         this.setLocationUpdates(true);
      }

      if (NavigationStateManager.ready) {
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartedCoroutineResume(this, null));
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      if (requestCode == 1 && grantResults.length != 0) {
         for (int permResult : grantResults) {
            if (permResult != 0) {
               return;
            }
         }

         this.setLocationUpdates(true);
      }
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      SupportMapFragment fragment = (SupportMapFragment) this.getChildFragmentManager().findFragmentById(com.lorlanix.stm.mvd.R.id.map);
      if (fragment != null) {
         fragment.getMapAsync(this);
      }

      this.getLifecycle().addObserver(this.getViewModel());
   }

   @Override
   public final void onDestroyView() {
      // The map layout, built once in onCreate, leaves the old view so that the next one can hold it.
      ((ViewGroup) this.binding2.root.getParent()).removeView(this.binding2.root);
      super.onDestroyView();
   }

   @Override
   public final void updateVisibleLocals() {
      GoogleMap map = this.googleMap;
      float zoom = map.getCameraPosition().zoom;
      Snackbar snackbar = null;
      if (zoom >= 15.5F) {
         Snackbar shown = this.zoomSnackbar;
         if (shown != null && shown.isShown()) {
            BaseTransientBottomBar bar = this.zoomSnackbar;
            if (bar != null) {
               bar.dismiss();
            }
            this.zoomSnackbar = null;
         }

         GoogleMap map1 = this.googleMap;
         LatLngBounds visibleBounds = map1.getProjection().getVisibleRegion().latLngBounds;
         StmQueryCallable callable = new StmQueryCallable(this, 1, visibleBounds);
         // cache() replays the single result to any further subscriber without running the query
         // again.
         Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache();
         MapUpdateTask handler = new MapUpdateTask(2, this);
         FunctionAdapter<Object, Object> onSuccess = new FunctionAdapter<>(25, handler);
         Disposable observer = single.subscribe(onSuccess);
         this.disposables.add(observer);
      } else {
         this.clearMapLayer("12");
         Snackbar shown = this.zoomSnackbar;
         if (shown == null || !shown.isShown()) {
            View rootView = this.getView();
            if (rootView != null) {
               snackbar = Snackbar.make(rootView, rootView.getResources().getText(com.lorlanix.stm.mvd.R.string.increase_zoom_toshowlocals), -2);
               snackbar.setAction(android.R.string.ok, new MapZoomClickListener(1, this));
               snackbar.addCallback(new SnackbarDismissCallback(1, this));
            }

            // zoomSnackbar stays null when there is no view, so the next call below the zoom
            // threshold tries again.
            this.zoomSnackbar = snackbar;
            if (snackbar != null) {
               snackbar.show();
            }
         }
      }
   }

   @Override
   public final void updateVisibleStops() {
      if (Log.isLoggable("GoogleMapsFragment", 3)) {
         Log.d("GoogleMapsFragment", "updateVisibleStops");
      }

      MapViewModel mapVM = this.getViewModel();
      GoogleMap googleMap = this.googleMap;
      Context context = this.requireContext();
      BuildersKt.launch(ViewModelKt.getViewModelScope(mapVM), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VisibleStopsLoader(googleMap, mapVM, context, null));
   }

   @Override
   public final void showBusLines(ArrayList directResults, boolean isPickup) {
      SparseArray groups = new SparseArray<>();
      for (SelectionItem item : (ArrayList<SelectionItem>) directResults) {
         BusPassage passage;
         if (isPickup) {
            passage = item.pickupPassage;
         } else {
            passage = item.dropoffPassage;
         }

         // The first item for a stop creates that stop's list, so every list holds at least one
         // item and items.get(0) below always exists.
         Object existing = groups.get(passage.stopId);
         int stopId = passage.stopId;
         if (existing == null) {
            groups.put(stopId, new ArrayList<>());
         }

         ((List) groups.get(stopId)).add(item);
      }

      IconGenerator iconGenerator = new IconGenerator(this.getContext());
      iconGenerator.setStyle(isPickup ? 5 : 3);
      int size = groups.size();
      for (int i = 0; i < size; i++) {
         List items = (List) groups.valueAt(i);
         SelectionItem first = (SelectionItem) items.get(0);
         BusPassage passage;
         if (isPickup) {
            passage = first.pickupPassage;
         } else {
            passage = first.dropoffPassage;
         }

         Iterable iterable = items;
         ArrayList lineNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
         for (SelectionItem item : (Iterable<SelectionItem>) iterable) {
            lineNames.add((isPickup ? item.pickupPassage : item.dropoffPassage).lineName);
         }

         HashSet uniqueNames = new HashSet<>();
         for (String name : (ArrayList<String>) lineNames) {
            uniqueNames.add(name);
         }

         ArrayList sortedNames = new ArrayList<>(uniqueNames);
         Collections.sort(sortedNames, new ComparatorById(8));
         // A limit of -1 means no truncation, so every name appears; two names come out as "A - B"
         // in the comparator's order.
         String title = CollectionsKt.joinToString(sortedNames, " - ", "", "", -1, "...", null);
         Bitmap bitmap = iconGenerator.makeIcon(title);
         MarkerOptions options = new MarkerOptions();
         options.position(new LatLng(passage.getLatitude(), passage.getLongitude()));
         // Using elapsed real time as zIndex draws each newer marker above the older ones.
         options.zIndex(SystemClock.elapsedRealtime());
         options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
         GoogleMap map = this.googleMap;
         if (map != null) {
            Marker marker = map.addMarker(options);
            if (marker != null) {
               marker.setTag(new MarkerData(isPickup ? "1" : "2", items));
               MarkerCollection markers = this.mDirectStopsMarkers;
               markers.markers.add(marker);
            }
         }
      }
   }

   @Override
   public final void showRealtimeBus(RTBus bus) {
      // Only negative latitude and longitude are accepted as valid bus positions.
      if (bus != null && !(bus.getLat() >= 0.0) && !(bus.getLng() >= 0.0)) {
         GoogleMap map = this.googleMap;
         if (map != null) {
            Resources resources = this.getResources();
            Bitmap pin = ComponentFactory.createBusPin(this.requireActivity(), resources.getDimensionPixelSize(com.lorlanix.stm.mvd.R.dimen.rt_but_pin_size));
            // The label text is 12 sp converted to pixels with this display's metrics.
            float textSize = TypedValue.applyDimension(2, 12.0F, resources.getDisplayMetrics());
            Bitmap icon = ComponentFactory.drawLabel(pin, bus.getLinea(), textSize);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(bus.getLat(), bus.getLng()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
            markerOptions.anchor(0.5F, 0.5F);
            Marker marker = map.addMarker(markerOptions);
            if (marker != null) {
               marker.setTag(new MarkerData("13", bus));
               MarkerCollection markers = this.mRealTimeBusMarkers;
               markers.markers.add(marker);
            }
         }
      }
   }

   @Override
   public final void showSelectedPlaceMarker(double latitude, double longitude) {
      // An existing marker is only moved; a new one is built only when none is held, and none
      // while googleMap is not yet set.
      Marker marker = this.selectedPlaceMarker;
      if (marker == null) {
         FragmentActivity activity = this.requireActivity();
         int size = this.getResources().getDimensionPixelSize(com.lorlanix.stm.mvd.R.dimen.selected_place_size);
         Drawable drawable = ContextCompat.getDrawable(activity, com.lorlanix.stm.mvd.R.drawable.ic_selected_place);
         // A positive dimension gives a square bitmap of that size; otherwise the drawable's
         // intrinsic size is used. For example, size 0 with a 24x32 drawable gives a 24x32 bitmap.
         Bitmap bitmap = Bitmap.createBitmap(size > 0 ? size : drawable.getIntrinsicWidth(),
                 size <= 0 ? drawable.getIntrinsicHeight() : size,
                 Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
         MarkerOptions options = new MarkerOptions();
         options.position(new LatLng(latitude, longitude));
         options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
         options.anchor(0.5F, 0.5F);
         // zIndex -1 draws this marker below markers left at the default zIndex.
         options.zIndex(-1.0F);
         GoogleMap map = this.googleMap;
         this.selectedPlaceMarker = map != null ? map.addMarker(options) : null;
      } else {
         LatLng position = new LatLng(latitude, longitude);
         marker.setPosition(position);
      }
   }

   @Override
   public final void showLocationMarker(double latitude, double longitude, boolean favorite) {
      Marker marker = this.currentLocationMarker;
      if (marker != null) {
         marker.remove();
      }

      GoogleMap map = this.googleMap;
      Marker newMarker;
      if (map != null) {
         MapViewModel mapVM = this.getViewModel();
         Context context = this.requireContext();
         MarkerOptions markerOptions = new MarkerOptions();
         markerOptions.position(new LatLng(latitude, longitude));
         // Favourite locations get the favourite pin and others get the blue pin; the view model
         // supplies both.
         markerOptions.icon(favorite ? mapVM.getFavoritePin(context) : mapVM.getBluePin(context));
         newMarker = map.addMarker(markerOptions);
      } else {
         newMarker = null;
      }

      this.currentLocationMarker = newMarker;
      this.showSelectedPlaceMarker(latitude, longitude);
   }

   @Override
   public final void clearMapLayer(String type) {
      if (type == null) {
         this.mRealTimeBusMarkers.clear();
         this.mVisibleLocalsMarkers.clear();
         this.mDirectStopsMarkers.clear();
         this.getViewModel().initLocalesCache();
         this.getViewModel().resetStops();
         this.clearMarkers();
         this.hideSelectedPlace();
         this.hideLocationMarker();
      } else {
         switch (type) {
            case "4":
               this.getViewModel().initLocalesCache();
               return;
            case "11":
               this.getViewModel().resetStops();
               return;
            case "12":
               this.mVisibleLocalsMarkers.clear();
               return;
            case "13":
               this.mRealTimeBusMarkers.clear();
               return;
            case "14":
               this.mDirectStopsMarkers.clear();
               return;
            case "15":
               this.clearMarkers();
               return;
            case "16": {
               MapViewModel mapVM = this.getViewModel();
               ArrayList emptyList = new ArrayList<>();
               mapVM.loadingStops.setValue(emptyList);
               mapVM.pinnedStopsSignal.trigger();
               return;
            }
            default:
               break;
         }

         MapOverlayManager mapManager = this.mapManager;
         if (mapManager != null) {
            mapManager.clearLayer(type);
         }
      }
   }

   @Override
   public final void clearMarkers() {
      // Each layer still on the map is removed from it; the list is emptied whether or not the
      // layers were on the map.
      LinkedList list = this.observerList;
      Iterator stopsIt = list.iterator();

      while (stopsIt.hasNext()) {
         Object elem = stopsIt.next();
         ((GeoJsonLayer) elem).removeLayerFromMap();
      }

      list.clear();
   }

   /** The visible area's stop markers by stop id (MapFragmentCollector 1). */
   public final SparseArray<Marker> visibleStopMarkers = new SparseArray<>();

   /** The favourite stops' markers (MapFragmentCollector 2). */
   public final MarkerCollection favoriteStopMarkers = new MarkerCollection(0);

   /** Set once the location settings dialog was asked for, so it is asked for once. */
   public boolean resolutionRequested;

   @Override
   public final void moveCameraTo(double latitude, double longitude) {
      GoogleMap map = this.googleMap;
      if (map != null) {
         map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
      }
   }

   /** The camera goes to the point; with favorite given, the location pin marks it (starred for a favourite). */
   @Override
   public final void animateCameraTo(double latitude, double longitude, Boolean favorite) {
      this.centerOn(latitude, longitude);
      if (favorite != null) {
         this.showLocationMarker(latitude, longitude, favorite);
      }
   }

   @Override
   public final RelativeLayout createMapLayout() {
      return this.getMapLayout();
   }

   @Override
   public final void clearRoutes() {
      this.clearMapLayer("14");
      MapOverlayManager mapManager = this.mapManager;
      if (mapManager != null) {
         mapManager.clearPolylines();
         mapManager.clearMarkers();
      }
   }

   @Override
   public final void clearSearchResults() {
      this.directs.clear();
      this.pasadas.clear();
      this.getPasadaResults().clear();
   }

   /** The panel lists the one-transfer trips. */
   @Override
   public final void showRoutePanel() {
      // With no binding there is no view, so the panel is left as it is.
      MapFragmentBinding binding = this.binding;
      if (binding == null) {
         return;
      }
      binding.transshipmentsRecyclerView.setVisibility(View.VISIBLE);
      binding.directsRecyclerView.setVisibility(View.GONE);
      binding.pasadasRecyclerView.setVisibility(View.GONE);
      binding.mapSearchBuspathLayout.second.setVisibility(View.GONE);
      RecyclerView.Adapter adapter = binding.transshipmentsRecyclerView.getAdapter();
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
      // Anchored only after the lists are switched, so the panel opens on the transshipment list.
      binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
   }

   /** A variant's path (a marker's pass or a bus at the tapped stop). */
   @Override
   public final void setPanelState(int variant) {
      this.showStopById(variant);
   }

   /** A point of the map was chosen: it becomes the selected place, named after its nearest address. */
   @Override
   public final void onMapTapped(double latitude, double longitude) {
      this.showSelectedPlace(latitude, longitude);
   }

   @Override
   public final void hideRouteActions() {
      this.mRouteActionsBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
   }

   @Override
   public final void showRouteActions() {
      this.mRouteActionsBottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
   }

   /** Back to no trip and no place: routes and sheets go, the visible stops come back. */
   @Override
   public final void resetMapState() {
      this.clearRoutes();
      this.hideRouteActions();
      this.mSelectedPlaceBottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
      this.updateVisibleStops();
   }

   @Override
   public final void locateAndCallback(double latitude, double longitude, PlaceSelectedCallback callback) {
      // The place callback becomes the onDone of centerOnWithCallback, so it is never called while
      // the map is unset.
      this.centerOnWithCallback(latitude, longitude, callback);
   }

   /**
    * Passes the tag straight to clearMapLayer, so the same tag rules apply, including null
    * clearing everything.
    */
   public final void clearMarkersWithTag(String tag) {
      this.clearMapLayer(tag);
   }

   /** A transfer's stop marker was tapped: the passes under it are listed. */
   public final void selectMarker(Marker marker) {
      this.showMarkerPasadas(marker);
   }

   /**
    * Both stop lookups call this before they start their query.
    */
   public final void onStopsLoading() {
      this.showLoadingDialog();
   }
}
