/*
 * Dialog callback for Launcher in which actionType picks the outcome. A value of 0 opens the main
 * activity with true and logs basic_mode with reason insufficient_space. Any other value finishes
 * the launcher and logs basic_mode_rejected. Both paths first try to dismiss the dialog and return
 * Unit.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlanix.stm.Launcher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LauncherDialogAction implements Function1 {
    public final Launcher launcher;
    public final int actionType;

    public LauncherDialogAction(Launcher launcher, int i) {
        this.actionType = i;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MaterialDialog dialog = (MaterialDialog) obj;
        Launcher launcher = this.launcher;
        switch (this.actionType) {
            case 0:
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "it");
                // Dismissal is skipped when the launcher is finishing or the dialog is no longer
                // showing. Any RuntimeException from dismiss is ignored, so the launch and the
                // event below still happen.
                if (!launcher.isFinishing() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException unused) {
                    }
                }
                launcher.startMainActivity(true);
                Analytics2.logEvent("basic_mode", MapsKt.mapOf(new Pair("reason", "insufficient_space")));
                return unit;
            default:
                Intrinsics.checkNotNullParameter(launcher, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "it");
                // This branch closes the launcher instead of opening the main activity, after the
                // same guarded dismissal.
                if (!launcher.isFinishing() && dialog.isShowing()) {
                    try {
                        dialog.dismiss();
                    } catch (RuntimeException unused2) {
                    }
                }
                launcher.finish();
                Analytics2.logEvent("basic_mode_rejected");
                return unit;
        }
    }
}
