/*
 * One click listener class serves four controls of the lines screen, chosen by the action code
 * given at construction. Action 0 flips the direction index between 0 and 1 and relabels its
 * button; action 1 opens a day-type picker; action 2 clears and refocuses the line input; any
 * other code runs the search. The search trims and upper-cases the typed line, maps the fragment's
 * day and direction indices to enums, and picks a data source: the saved favorite's source when
 * there is one, otherwise every line set that contains the text. One match searches at once,
 * several open a chooser, and none shows an error on the input.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LinesScreenClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, 2, or any other value for search.
     */
    public final int action;
    public final FavoriteLinesFragment fragment;

    public LinesScreenClickListener(FavoriteLinesFragment favoriteLinesFragment, int action) {
        this.action = action;
        this.fragment = favoriteLinesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FavoriteLinesFragment wayFragment = this.fragment;
                Intrinsics.checkNotNullParameter(wayFragment, "this$0");
                // Modulo 2 flips 0 to 1 and 1 to 0; the index also picks the label from the ways
                // array, so that array needs at least two entries.
                wayFragment.wayIndex = (wayFragment.wayIndex + 1) % 2;
                FragmentLinesBinding wayBinding = wayFragment.binding;
                Intrinsics.checkNotNull(wayBinding);
                wayBinding.wayButton.setText(wayFragment.getResources().getStringArray(R.array.ways)[wayFragment.wayIndex]);
                // Index 0 is logged as IDA and anything else as VUELTA, the same mapping the
                // search uses below.
                Analytics2.logEvent("lines_way_changed", MapsKt.mapOf(new Pair("way", (wayFragment.wayIndex == 0 ? Way.IDA : Way.VUELTA).toString())));
                return;
            case 1:
                FavoriteLinesFragment dayFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dayFragment, "this$0");
                MaterialDialog dayTypeDialog = new MaterialDialog(dayFragment.requireContext(), ModalDialog.INSTANCE);
                DialogCallbackExtKt.onDismiss(dayTypeDialog, new LambdaFunction(13));
                // The list shows the day_type array, and the chosen item is handed to
                // DayTypeListener together with the fragment.
                DialogListExtKt.listItems(dayTypeDialog, R.array.day_type, null, null, true, new DayTypeListener(1, dayFragment));
                dayTypeDialog.show();
                return;
            case 2:
                FavoriteLinesFragment clearFragment = this.fragment;
                Intrinsics.checkNotNullParameter(clearFragment, "this$0");
                FragmentLinesBinding clearBinding = clearFragment.binding;
                Intrinsics.checkNotNull(clearBinding);
                ((AutoCompleteTextView) clearBinding.lineInput).setText("");
                Intrinsics.checkNotNull(clearBinding);
                ((AutoCompleteTextView) clearBinding.lineInput).requestFocus();
                Analytics2.logEvent("lines_cleartext_pressed");
                return;
            default:
                FavoriteLinesFragment searchFragment = this.fragment;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                // getContext() is null when the fragment is detached; hiding the keyboard is then
                // skipped, but the search continues using the binding.
                Context context = searchFragment.getContext();
                if (context != null) {
                    FragmentLinesBinding keyboardBinding = searchFragment.binding;
                    Intrinsics.checkNotNull(keyboardBinding);
                    KeyboardUtils.hideKeyboard(context, (AutoCompleteTextView) keyboardBinding.lineInput);
                }
                FragmentLinesBinding inputBinding = searchFragment.binding;
                Intrinsics.checkNotNull(inputBinding);
                String input = ((AutoCompleteTextView) inputBinding.lineInput).getText().toString();
                // strip leading and trailing characters up to ' '
                int end = input.length() - 1;
                // Same rule as Kotlin's trim: any char with code 32 or lower counts as blank. The
                // loop first moves start past blanks, then moves end back. For example, "  12a \n"
                // ends with start 2 and end 4, giving "12a"; an all-blank input ends with start >
                // end and yields an empty string.
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isBlank = Intrinsics.compare(input.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isBlank) {
                            break;
                        }
                        end--;
                    }
                }
                String trimmed = input.subSequence(start, end + 1).toString();
                // Locale.ROOT keeps the case mapping the same whatever the device language is.
                String upperCase = trimmed.toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                // Blank input is only logged: no search runs and no error is shown.
                if (upperCase.length() == 0) {
                    Analytics2.logEvent("lines_input_text_empty");
                    return;
                }
                int dayTypeIndex = searchFragment.dayTypeIndex;
                // dayTypeIndex 1 maps to SABADOS, 2 to DOMINGOS, and any other value, including 0,
                // to HABILES.
                DayType dayType = dayTypeIndex != 1 ? dayTypeIndex != 2 ? DayType.HABILES : DayType.DOMINGOS : DayType.SABADOS;
                Way way = searchFragment.wayIndex == 0 ? Way.IDA : Way.VUELTA;
                FavoriteBusLine favoriteBusLine = searchFragment.favoriteBusLine;
                // A saved favorite fixes the source and skips the set lookups below; without one,
                // dataSource stays null unless exactly one set matches.
                DataSource dataSource = favoriteBusLine != null ? favoriteBusLine.getDataSource() : null;
                if (favoriteBusLine == null) {
                    // The sets are checked in a fixed order, so sources lists SERVER, IMM_WEB,
                    // CUTCSA_WEB, COETC_WEB, UCOT_WEB, COME_WEB as matched; for example, a line
                    // found in the server and CUTCSA sets yields two entries and opens the
                    // chooser.
                    boolean contains = ((LinkedHashSet) searchFragment.serverLines.getValue()).contains(upperCase);
                    ArrayList sources = new ArrayList(4);
                    if (contains) {
                        sources.add(DataSource.SERVER);
                    }
                    if (((LinkedHashSet) searchFragment.immLines.getValue()).contains(upperCase)) {
                        sources.add(DataSource.IMM_WEB);
                    }
                    if (((LinkedHashSet) searchFragment.cutcsaLines.getValue()).contains(upperCase)) {
                        sources.add(DataSource.CUTCSA_WEB);
                    }
                    if (((LinkedHashSet) searchFragment.coetcLines.getValue()).contains(upperCase)) {
                        sources.add(DataSource.COETC_WEB);
                    }
                    if (((LinkedHashSet) searchFragment.ucotLines.getValue()).contains(upperCase)) {
                        sources.add(DataSource.UCOT_WEB);
                    }
                    if (((LinkedHashSet) searchFragment.comeLines.getValue()).contains(upperCase)) {
                        sources.add(DataSource.COME_WEB);
                    }
                    int size = sources.size();
                    if (size == 0) {
                        FragmentLinesBinding errorBinding = searchFragment.binding;
                        Intrinsics.checkNotNull(errorBinding);
                        // With no match, the error is shown on the input layout and the method
                        // returns without searching, because dataSource is still null.
                        errorBinding.lineLayout.setError("línea no encontrada");
                        MessageFormat.format("bus line '{0}' not found ", upperCase);
                        Analytics2.logEvent("lines_busline_not_found", MapsKt.mapOf(new Pair("busline", upperCase)));
                    } else if (size != 1) {
                        ArrayList sourceNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10));
                        Iterator it = sources.iterator();
                        while (it.hasNext()) {
                            DataSource item = (DataSource) it.next();
                            sourceNames.add(item.toString());
                        }
                        MaterialDialog sourceDialog = new MaterialDialog(searchFragment.requireContext(), ModalDialog.INSTANCE);
                        DialogListExtKt.listItems(sourceDialog, null, sourceNames, null, true, new LineSourceListener(searchFragment, upperCase, sources, dayType, way));
                        sourceDialog.show();
                    } else {
                        dataSource = (DataSource) sources.get(0);
                    }
                }
                // Reached with a non-null source from the favorite or from a single match; the
                // zero and multiple-match branches fall through to the plain return.
                if (dataSource != null) {
                    searchFragment.searchLine(upperCase, dataSource, dayType, way);
                    return;
                }
                return;
        }
    }
}
