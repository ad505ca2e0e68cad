package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.internal.MapLifecycleDelegate;
import com.google.android.gms.maps.internal.zzcb;
import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Lifecycle wrapper for MapFragment that implements MapLifecycleDelegate.
 * This class forwards lifecycle calls to the internal map fragment delegate.
 */
public final class MapFragmentLifecycleWrapper implements MapLifecycleDelegate {
    /**
     * The MapFragment instance.
     */
    public final MapFragment fragment;

    /**
     * The IMapFragmentDelegate instance (internal API).
     */
    public final IMapFragmentDelegate delegate;

    /**
     * Constructs a lifecycle wrapper for the given MapFragment.
     * @param fragment The MapFragment instance.
     * @param delegate The internal delegate.
     */
    public MapFragmentLifecycleWrapper(MapFragment fragment, IMapFragmentDelegate delegate) {
        // The delegate is stored before the fragment argument is checked, so the check does not
        // guard it.
        this.delegate = delegate;
        com.google.android.gms.common.internal.Preconditions.j(fragment);
        this.fragment = fragment;
    }

    /**
     * Forwards the call to the delegate.
     * Throws RuntimeRemoteException if the remote call fails.
     */
    @Override
    public final void R() {
        try {
            delegate.R();
        } catch (android.os.RemoteException e) {
            // RemoteException is checked. Rewrapping it as the unchecked RuntimeRemoteException
            // lets it propagate with no throws clause.
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards the bundle to the delegate, adding the fragment's "MapOptions" argument if present.
     * Throws RuntimeRemoteException if the remote call fails.
     * @param bundle The Bundle passed to the delegate and updated from it.
     */
    @Override
    public final void e0(Bundle bundle) {
        try {
            // The delegate gets a fresh Bundle, never the caller's own. The caller's bundle is
            // only touched by the zzcb calls before and after the delegate call.
            Bundle arguments = new Bundle();
            zzcb.b(bundle, arguments);
            Bundle fragmentArgs = fragment.getArguments();
            // If the fragment has no arguments, or they lack "MapOptions", no options entry is
            // added here.
            if (fragmentArgs != null && fragmentArgs.containsKey("MapOptions")) {
                zzcb.c(arguments, "MapOptions", fragmentArgs.getParcelable("MapOptions"));
            }
            delegate.e0(arguments);
            // The copy back runs only if delegate.e0 returns normally. On RemoteException the
            // caller's bundle keeps what it held before.
            zzcb.b(arguments, bundle);
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Called when the Fragment is no longer in use.
     */
    @Override
    public final void onDestroy() {
        try {
            delegate.onDestroy();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Called when the system is running low on memory.
     */
    @Override
    public final void onLowMemory() {
        try {
            delegate.onLowMemory();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Called when the Fragment is no longer resumed.
     */
    @Override
    public final void onPause() {
        try {
            delegate.onPause();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Called when the Fragment is visible to the user and actively running.
     */
    @Override
    public final void onResume() {
        try {
            delegate.onResume();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards the call to the delegate.
     * Throws RuntimeRemoteException if the remote call fails.
     */
    @Override
    public final void a0() {
        try {
            delegate.a0();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes a copy of the given Bundle to the delegate and copies the result back.
     * Throws RuntimeRemoteException if the remote call fails.
     * @param bundle The Bundle to pass and update.
     */
    @Override
    public final void c0(Bundle bundle) {
        try {
            Bundle temp = new Bundle();
            // As in e0, the delegate works on a separate Bundle, and nothing is copied back when
            // the remote call throws.
            zzcb.b(bundle, temp);
            delegate.c0(temp);
            zzcb.b(temp, bundle);
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Forwards the call to the delegate.
     * Throws RuntimeRemoteException if the remote call fails.
     */
    @Override
    public final void d0() {
        try {
            delegate.d0();
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Creates a map view.
     * Throws RuntimeRemoteException if the remote call fails.
     * @param inflater The inflater to use to inflate the view.
     * @param container The container to attach the view to.
     * @param bundle The Bundle containing arguments.
     * @return The map view.
     */
    @Override
    public final View g0(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        try {
            Bundle arguments = new Bundle();
            zzcb.b(bundle, arguments);
            // The inflater and container cross the delegate boundary inside ObjectWrapper, because
            // H0 takes IObjectWrapper arguments.
            IObjectWrapper view = delegate.H0(new ObjectWrapper<>(inflater), new ObjectWrapper<>(container), arguments);
            zzcb.b(arguments, bundle);
            // The cast assumes the returned wrapper holds a View. Anything else fails with
            // ClassCastException, not RuntimeRemoteException.
            return (View) ObjectWrapper.E0(view);
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Registers for a callback when the map is ready to be used.
     * Throws RuntimeRemoteException if the remote call fails.
     * @param callback The callback.
     */
    public final void getMapAsync(OnMapReadyCallback callback) {
        try {
            // Each call registers a new wrapper, so registering the same callback twice gives two
            // registrations.
            delegate.u2(new MapReadyCallbackWrapper(callback, 0));
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }

    /**
     * Passes the activity, the "MapOptions" from the given attributes and a copy of the bundle to the delegate.
     * Throws RuntimeRemoteException if the remote call fails.
     * @param activity The hosting Activity instance.
     * @param attrs The start attributes.
     * @param bundle The Bundle with arguments.
     */
    @Override
    public final void f0(Activity activity, Bundle attrs, Bundle bundle) {
        // This read sits outside the try. A null attrs throws NullPointerException before the
        // delegate is reached. A missing key passes null options, and a non-GoogleMapOptions value
        // throws ClassCastException.
        GoogleMapOptions options = (GoogleMapOptions) attrs.getParcelable("MapOptions");
        try {
            Bundle temp = new Bundle();
            zzcb.b(bundle, temp);
            IObjectWrapper wrapper = new ObjectWrapper<>(activity);
            delegate.W1(wrapper, options, temp);
            // The copy back happens only after W1 returns, matching the other Bundle-passing
            // methods.
            zzcb.b(temp, bundle);
        } catch (android.os.RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
