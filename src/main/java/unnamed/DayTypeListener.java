package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The item picked in a day-type list. kind 1: the lines tab keeps its index and shows it.
 */
public final class DayTypeListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final int kind;
    public final FavoriteLinesFragment fragment;

    public DayTypeListener(int kind, FavoriteLinesFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        fragment.dayTypeIndex = index;
        if (fragment.binding != null) {
            fragment.binding.dayTypeButton.setText(text);
        }
        return Unit.INSTANCE;
    }
}
