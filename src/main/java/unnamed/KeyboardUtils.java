/*
 * Static helpers that ask Android system services for network and location state, hide the soft
 * keyboard and show long toasts; none keeps state, and each uses the Context it is given. The
 * checks answer false instead of throwing when a service or its data is not available. isConnected
 * and showMessage only forward to isNetworkAvailable and showToast, so each pair gives the same
 * result.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/** Small device helpers: network, location, keyboard and toasts. */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and no active network both end as a null info, so the check below
        // answers false for either.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled; a null manager gives
        // false.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void hideKeyboard(Context context, View view) {
        // A null view has no window token to hide the keyboard from, so the call then does
        // nothing.
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }
}
