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
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import unnamed.Analytics2;
import unnamed.AppContextHolder;
import unnamed.BaseApplication;
import unnamed.ConfigHolder;
import unnamed.ConfigProvider;
import unnamed.ErrorTracker;
import unnamed.FirebaseTracker;
import unnamed.La;
import unnamed.StartupFlags;
import unnamed.WidgetStateStore;
import unnamed.e3;
import unnamed.kE;
import unnamed.zw;

/**
 * Process-wide setup. It passes itself to the Maps SDK in onCreate, so it also receives the
 * renderer callback.
 */
public final class Application extends BaseApplication implements OnMapsSdkInitializedCallback {
    @Override
    public final void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        zw.m(renderer, "renderer");
        switch (renderer) {
            case LATEST:
                // A message is logged only when debug logging is enabled for the "Application"
                // tag. Either way the branch returns.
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
            // Any renderer other than LATEST or LEGACY throws.
            default:
                throw new La(9, false);
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        zw.m(base, "base");
        super.attachBaseContext(base);
        // This runs right after the base context is attached and before onCreate.
        kE.d(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // This asks for the latest renderer. The renderer actually used is reported later through
        // onMapsSdkInitialized.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
        // The preference value is read but not used.
        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_analytics_enabled", true);
        FirebaseTracker firebaseTracker = new FirebaseTracker();
        firebaseTracker.firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
        Analytics2.trackers.add(firebaseTracker);
        Class[] serviceClasses = {Analytics.class, Crashes.class};
        e3 d = e3.d();
        // App Center services are started while holding the monitor of d.
        synchronized (d) {
            d.b(this, serviceClasses);
        }
        // The error tracker is added only after the services above have started.
        Analytics2.trackers.add(new ErrorTracker());
        MobileAds.a(this);
        Iconify.with(new IoniconsModule());
        // Reading these fields loads their classes.
        ConfigHolder configHolder = ConfigProvider.holder;
        int startupFlags = StartupFlags.flags;
        STMTableStore sTMTableStoreA = STMTableStore.INSTANCE;
        Context applicationContext = getApplicationContext();
        zw.l(applicationContext, "getApplicationContext(...)");
        sTMTableStoreA.init(applicationContext);
        Context context = getApplicationContext();
        zw.l(context, "getApplicationContext(...)");
        WidgetStateStore.context = context;
        Context context2 = getApplicationContext();
        zw.l(context2, "getApplicationContext(...)");
        AppContextHolder.context = context2;
    }
}
