/*
 * Hosts a map screen where the user picks or types a transit stop ID and can centre on their own
 * location. onCreate checks and binds the layout, wires listeners, may ask once for location
 * permission, builds the location request and asks for the map asynchronously. onMapReady then
 * styles the map, attaches listeners and calls enableMyLocation, which needs both location
 * permissions and the settings client and request from onCreate before it checks device location
 * settings. Permission results and activity results with request code 1 lead back into
 * enableMyLocation or requestLocationPermission. setStopId and getLastLocationCoordinates expose
 * the input field and the last known position to the rest of the code.
 */
package com.lorlanix.stm.stops;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivityAddStopMapBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import unnamed.ActivityClickListener;
import unnamed.AddStopMapCallback;
import unnamed.Action;
import unnamed.BaseActivity2;
import unnamed.CameraIdleListener;
import unnamed.EditorActionListener;
import unnamed.KeyboardUtils;
import unnamed.LocationCallbackHolder;
import unnamed.MapStateListener;
import unnamed.StopIdTextWatcher;
import unnamed.StopMapClickListener;

public final class AddStopMapActivity extends BaseActivity2 implements OnMapReadyCallback {
    /**
     * Both permissions are requested together under request code 1, the same code
     * onRequestPermissionsResult looks for.
     */
    public static final String[] locationPermissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    public ActivityAddStopMapBinding binding;
    /**
     * Matches one or more digits.
     */
    public final Regex digitsPattern = new Regex("\\d+");
    public FusedLocationProviderClient fusedLocationClient;
    public LocationCallbackHolder locationCallback;
    public LocationRequest locationRequest;
    public LocationSettingsRequest locationSettingsRequest;
    /**
     * Stays null until assigned elsewhere, and getLastLocationCoordinates returns null while it
     * is.
     */
    public Location lastLocation;
    /**
     * Null until onMapReady runs, and enableMyLocation does nothing while it is.
     */
    public GoogleMap map;
    public final SparseArray pendingRequests = new SparseArray();
    public Snackbar snackbar;
    public SettingsClient settingsClient;
    /**
     * Left null when the theme's colorPrimaryDark does not resolve to a color value.
     */
    public Integer themeColor;

    @Override
    public final String getScreenName() {
        return "add_stop_screen";
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent data) {
        super.onActivityResult(i, i2, data);
        // Only request code 1 is handled here, and nothing else is done for any other code.
        if (i == 1) {
            boolean locationEnabled;
            // Location counts as on if the helper reports it; otherwise the network provider's
            // state decides.
            if (KeyboardUtils.isLocationEnabled(this)) {
                locationEnabled = true;
            } else {
                // Fall back to the network provider state
                Object systemService = getSystemService("location");
                Boolean networkEnabled = null;
                // A missing or wrong-typed service leaves networkEnabled null, which is read as
                // disabled.
                if (!(systemService instanceof LocationManager)) {
                    systemService = null;
                }
                LocationManager locationManager = (LocationManager) systemService;
                if (locationManager != null) {
                    networkEnabled = Boolean.valueOf(locationManager.isProviderEnabled("network"));
                }
                locationEnabled = networkEnabled != null ? networkEnabled.booleanValue() : false;
            }
            // With location on, the permission flow runs again and the my-location button shows;
            // with it off the button hides.
            if (locationEnabled) {
                requestLocationPermission();
                getBinding().goToMyLocation.show();
            } else {
                getBinding().goToMyLocation.hide();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent; the root is attached later by setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_add_stop_map, null, false);
        // i always holds the ID being checked, so the exception below names the first missing
        // view; if stop_id is absent, the message names the stop_id resource.
        int i = R.id.addStopButton;
        ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.addStopButton);
        if (extendedFloatingActionButton != null) {
            i = R.id.goToMyLocation;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.goToMyLocation);
            if (floatingActionButton != null) {
                i = R.id.linearLayout;
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.linearLayout)) != null) {
                    i = R.id.map;
                    if (((FragmentContainerView) ViewBindings.findChildViewById(inflate, R.id.map)) != null) {
                        i = R.id.stop_id;
                        TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.stop_id);
                        if (textInputEditText != null) {
                            i = R.id.stop_id_input_layout;
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.stop_id_input_layout);
                            if (textInputLayout != null) {
                                i = R.id.waiting_location;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.waiting_location)) != null) {
                                    // linearLayout, map and waiting_location are only checked for
                                    // presence and are not kept in the binding.
                                    this.binding = new ActivityAddStopMapBinding((CoordinatorLayout) inflate, extendedFloatingActionButton, floatingActionButton, textInputEditText, textInputLayout);
                                    CoordinatorLayout root = getBinding().root;
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    setContentView(root);
                                    // Result 0 is RESULT_CANCELED, so leaving without adding a
                                    // stop reports a cancel unless a later call changes it.
                                    setResult(0);
                                    Intrinsics.checkNotNullExpressionValue(getApplicationContext(), "getApplicationContext(...)");
                                    // The add button starts shrunk; setStopId extends it once a
                                    // non-empty ID is set.
                                    getBinding().addStopButton.shrink();
                                    getBinding().stopId.addTextChangedListener(new StopIdTextWatcher(0, this));
                                    getBinding().stopId.setOnEditorActionListener(new EditorActionListener(0));
                                    getBinding().addStopButton.setOnClickListener(new ActivityClickListener(this, 1));
                                    getBinding().goToMyLocation.setOnClickListener(new ActivityClickListener(this, 2));
                                    try {
                                        // A failed initialization is ignored, and the map fragment
                                        // is still asked for its map below.
                                        MapsInitializer.initialize(this);
                                    } catch (Exception unused) {
                                    }
                                    // Ask for the location permission only once automatically
                                    if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION") && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("android.permission.ACCESS_COARSE_LOCATION", true)) {
                                        // The flag is saved under the permission's own name with a
                                        // default of true, so this automatic prompt happens at
                                        // most once while the preferences are kept.
                                        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("android.permission.ACCESS_COARSE_LOCATION", false).apply();
                                        requestLocationPermission();
                                    }
                                    // These must be set before enableMyLocation runs, since it
                                    // throws when settingsClient or locationSettingsRequest is
                                    // unset; onMapReady, which calls it, only comes after
                                    // getMapAsync at the end of this method.
                                    this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                                    this.settingsClient = LocationServices.getSettingsClient(this);
                                    this.locationCallback = new LocationCallbackHolder(0, this);
                                    this.locationRequest = new LocationRequest();
                                    // Updates every 10 seconds, but never faster than every 5
                                    // seconds.
                                    getLocationRequest().setInterval(10000L);
                                    getLocationRequest().setFastestInterval(5000L);
                                    // High accuracy priority
                                    LocationRequest request = getLocationRequest();
                                    request.setPriority(100);
                                    // The settings request wraps this same location request, so
                                    // the settings check uses its interval and priority.
                                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
                                    builder.addLocationRequest(getLocationRequest());
                                    this.locationSettingsRequest = builder.build();
                                    TypedValue typedValue = new TypedValue();
                                    // Passing true follows references, so typedValue holds the
                                    // final value rather than a reference.
                                    getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
                                    // Only keep color values
                                    if (typedValue.type >= 28 && typedValue.type <= 31) {
                                        this.themeColor = Integer.valueOf(typedValue.data);
                                    }
                                    // If the fragment is not found, onMapReady never runs and map
                                    // stays null.
                                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                                    if (mapFragment != null) {
                                        mapFragment.getMapAsync(this);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(message);
    }

    @Override
    public final void onMapReady(GoogleMap map) {
        // Stored first because enableMyLocation below returns early while map is null.
        this.map = map;
        // If the chosen style resource is missing, the map keeps its default style.
        try {
            // The deep-dark preference picks the dark style file; otherwise the regular one is
            // used.
            MapStyleOptions styleOptions = MapStyleOptions.loadRawResourceStyle(this,
                    PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_theme_deepdark_enabled", false)
                            ? R.raw.style_deepdark_json : R.raw.style_json);
            map.setMapStyle(styleOptions);
        } catch (Resources.NotFoundException unused) {
        }
        // The built-in my-location button and map toolbar are turned off; the layout has its own
        // goToMyLocation button.
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        UiSettings uiSettings2 = map.getUiSettings();
        uiSettings2.setMapToolbarEnabled(false);
        // Marker clicks are handled by a StopMapClickListener.
        map.setOnMarkerClickListener(new StopMapClickListener(this));
        map.setOnCameraIdleListener(new CameraIdleListener(this));
        // Delayed action observed on the main thread
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The completion comes after 3000 ms on the io scheduler. The next operator moves
        // delivery onto the main thread before StopMapClickListener handles it.
        Completable delayedSource = Completable.complete().delay(3000L, timeUnit, Schedulers.io());
        Completable observedOnMain = delayedSource.observeOn(AndroidSchedulers.mainThread());
        observedOnMain.doOnComplete(new StopMapClickListener(this)).subscribe();
        // The listener receives the map, the tag 1 and this activity.
        map.setOnCameraMoveStartedListener(new MapStateListener(map, 1, this));
        // Called after the listeners are attached, so location is turned on only on a fully set-up
        // map.
        enableMyLocation();
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            // Keep map controls below the status bar
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = identifier > 0 ? getResources().getDimensionPixelSize(identifier) : 0;
            googleMap.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        Intrinsics.checkNotNullParameter(strArr, "permissions");
        Intrinsics.checkNotNullParameter(iArr, "grantResults");
        // Code 1 is the one requestLocationPermission uses.
        if (i == 1) {
            // An empty result array, as when the request is interrupted, turns nothing on.
            if (iArr.length != 0) {
                int length = iArr.length;
                int i2 = 0;
                while (true) {
                    // Only enable location when every permission was granted
                    if (i2 >= length) {
                        // The loop reached the end with no denial; for results [0, 0] it ends
                        // here, while [0, -1] breaks at index 1 without enabling.
                        enableMyLocation();
                        break;
                    }
                    if (iArr[i2] != 0) {
                        break;
                    }
                    i2++;
                }
            }
            // The superclass gets the result in both branches.
            super.onRequestPermissionsResult(i, strArr, iArr);
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    public final void setStopId(String str) {
        // Clearing then appending leaves the cursor after the new text.
        getBinding().stopId.setText(null);
        getBinding().stopId.append(str);
        // An empty or null ID hides the keyboard and moves focus to the add button, but leaves the
        // button's enabled and shrunk state as it was.
        if (TextUtils.isEmpty(str)) {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                KeyboardUtils.hideKeyboard(this, currentFocus);
            }
            getBinding().addStopButton.requestFocus();
            return;
        }
        // A non-empty ID enables the add button and extends it to show its label.
        getBinding().addStopButton.setEnabled(true);
        getBinding().addStopButton.extend();
    }

    public final void enableMyLocation() {
        // Calls made before onMapReady do nothing; the method is called again from onMapReady and
        // after permissions are granted.
        if (this.map == null) {
            return;
        }
        // Both permissions must be granted (0 is PERMISSION_GRANTED); with either missing, nothing
        // changes.
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            GoogleMap googleMap = this.map;
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
            }
            SettingsClient zzdaVar = this.settingsClient;
            if (zzdaVar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settingsClient");
                return;
            }
            LocationSettingsRequest locationSettingsRequest = this.locationSettingsRequest;
            if (locationSettingsRequest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationSettingsRequest");
                return;
            }
            // The check runs asynchronously; success is handled on the main thread by a wrapped
            // AddStopMapCallback with tag 4, and failure by a StopMapClickListener.
            Task<LocationSettingsResponse> task = zzdaVar.checkLocationSettings(locationSettingsRequest);
            Action callback = new Action(6, new AddStopMapCallback(this, 4));
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
            task.addOnFailureListener(new StopMapClickListener(this));
        }
    }

    /**
     * Throws if called before onCreate has set the binding; the null return after the throw is
     * never reached.
     */
    public final ActivityAddStopMapBinding getBinding() {
        ActivityAddStopMapBinding activityBinding = this.binding;
        if (activityBinding != null) {
            return activityBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    /**
     * Returns a two-element array of latitude then longitude, or null when no location is known
     * yet.
     */
    public final double[] getLastLocationCoordinates() {
        Location location = this.lastLocation;
        if (location == null) {
            return null;
        }
        double[] dArr = new double[2];
        Intrinsics.checkNotNull(location);
        dArr[0] = location.getLatitude();
        location = this.lastLocation;
        Intrinsics.checkNotNull(location);
        dArr[1] = location.getLongitude();
        return dArr;
    }

    /**
     * Throws if called before onCreate creates the request.
     */
    public final LocationRequest getLocationRequest() {
        LocationRequest locationRequest = this.locationRequest;
        if (locationRequest != null) {
            return locationRequest;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationRequest");
        return null;
    }

    public final void requestLocationPermission() {
        // If the system says to explain either permission, an indefinite snackbar (-2 is
        // LENGTH_INDEFINITE) shows the rationale, and its OK action goes to an
        // ActivityClickListener with tag 0.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_COARSE_LOCATION") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.ACCESS_FINE_LOCATION")) {
            Snackbar make = Snackbar.make(findViewById(android.R.id.content), R.string.permission_location_rationale, -2);
            make.setAction(android.R.string.ok, new ActivityClickListener(this, 0));
            make.show();
            return;
        }
        // Otherwise both permissions are asked for directly under code 1, and the answer arrives
        // in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, locationPermissions, 1);
    }

}
