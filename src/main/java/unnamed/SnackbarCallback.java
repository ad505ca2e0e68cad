package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.lorlanix.stm.main.MainActivity;

/**
 * Snackbar callbacks, by kind. 3: the main screen's "back again to exit" hint; when it goes away,
 * the exit window closes with it.
 */
public final class SnackbarCallback extends Snackbar.Callback {
    public final int kind;
    public final MainActivity activity;

    public SnackbarCallback(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        activity.lastBackPressTime = 0;
    }
}
