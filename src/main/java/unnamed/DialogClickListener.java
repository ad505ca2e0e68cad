package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The import dialog's dismiss (3) and positive button (4) callbacks. The checked places are
 * imported by the list's own callback (ImportConfirmListener), so neither has more to do.
 */
public final class DialogClickListener implements Function1<MaterialDialog, Unit> {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        return Unit.INSTANCE;
    }
}
