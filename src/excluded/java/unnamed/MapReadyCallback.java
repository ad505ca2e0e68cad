package unnamed;

import android.content.res.Resources;
import android.os.RemoteException;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.lorlanix.stm.mvd.R;

public final class MapReadyCallback implements OnMapReadyCallback {
    public MapReadyCallback(InterFragment interFragment) {
        this.fragment = interFragment;
    }

    public final InterFragment fragment;

    @Override // com.google.android.gms.maps.OnMapReadyCallback
    public final void c(GoogleMap googleMap) {
        InterFragment interFragment = this.fragment;
        Intrinsics.m(interFragment, "this$0");
        try {
            // The dark style is used only when the preference is on. When the preference is absent
            // it counts as off.
            MapStyleOptions options = MapStyleOptions.x(interFragment.X(), PreferenceManager.getDefaultSharedPreferences(interFragment.X()).getBoolean("pref_theme_deepdark_enabled", false) ? R.raw.style_deepdark_json : R.raw.style_json);
            try {
                googleMap.a.q4(options);
            } catch (RemoteException e) {
                // Binder failures are rethrown unchecked, so they end this callback.
                throw new RuntimeRemoteException(e);
            }
        } catch (Resources.NotFoundException unused) {
        }
        googleMap.j(new IndexedCallback(28, interFragment));
        UiSettings settings = googleMap.f();
        try {
            settings.a.L1();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        UiSettings settings1 = googleMap.f();
        try {
            settings1.a.t5();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // Assigned last, so the fragment only ever sees a map that is already configured.
        interFragment.googleMap = googleMap;
    }
}
