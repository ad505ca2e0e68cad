/*
 * Sets up process-wide services once, when the app process starts and before any activity runs.
 * onCreate asks the maps SDK for the latest renderer, and the outcome comes back through
 * onMapsSdkInitialized. It then adds a Firebase-backed tracker and an error tracker to the shared
 * Analytics2.trackers list and starts App Center analytics and crash reporting, ads and the
 * Ionicons font module. Last, it gives the application context to STMTableStore and
 * WidgetStateStore.
 */
package com.lorlanix.stm;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.lorlanix.stm.common.models.STMTableStore;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Analytics2;
import unnamed.ErrorTracker;
import unnamed.FirebaseTracker;
import unnamed.WidgetStateStore;

public final class Application extends android.app.Application implements OnMapsSdkInitializedCallback {
    @Override
    public final void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        Intrinsics.checkNotNullParameter(renderer, "renderer");
        // Only logs which renderer the SDK picked, and only when debug logging (level 3,
        // Log.DEBUG) is on for the "Application" tag; any renderer other than the two handled
        // cases throws.
        switch (renderer) {
            case LATEST:
                if (Log.isLoggable("Application", 3)) {
                    Log.d("Application", "The latest version of the renderer is used.");
                    return;
                }
                return;
            case LEGACY:
                if (Log.isLoggable("Application", 3)) {
                    Log.d("Application", "The legacy version of the renderer is used.");
                    return;
                }
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Passing this as the callback makes the SDK report back through onMapsSdkInitialized
        // whether LATEST was granted or LEGACY is in use.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_analytics_enabled", true);
        FirebaseTracker firebaseTracker = new FirebaseTracker();
        // The tracker's analytics instance is filled in before the tracker joins the shared
        // Analytics2.trackers list.
        firebaseTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Analytics2.trackers.add(firebaseTracker);
        AppCenter.start(this, Analytics.class, Crashes.class);
        Analytics2.trackers.add(new ErrorTracker());
        MobileAds.initialize(this);
        Iconify.with(new IoniconsModule());
        // Both stores get the application context, which lives as long as the process, rather than
        // a short-lived activity context.
        STMTableStore sTMTableStoreA = STMTableStore.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        sTMTableStoreA.init(applicationContext);
        Context context = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
        WidgetStateStore.context = context;
    }
}
