package unnamed;

import android.app.Dialog;
import android.widget.Toast;

import com.lorlanix.stm.Launcher;
import com.lorlanix.stm.mvd.R;

import io.reactivex.functions.Consumer;

/**
 * The end of the launcher's database build: kind 0 (success) opens the main screen, any other
 * kind (error) says so. Both dismiss the loading dialog first.
 */
public final class DialogListener implements Consumer<Object> {
    public final Launcher launcher;
    public final Dialog dialog;
    public final int kind;

    public DialogListener(Launcher launcher, Dialog dialog, int kind) {
        this.launcher = launcher;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        if (!launcher.isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (kind == 0) {
            launcher.startMainActivity(false);
        } else {
            Toast.makeText(launcher, R.string.error_unknown_message, Toast.LENGTH_LONG).show();
        }
    }
}
