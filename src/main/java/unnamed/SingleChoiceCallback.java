/*
 * Handles a selection change from a multi-choice MaterialDialog by keeping the caller's HashSet of
 * selected indexes in step with the dialog, while treating index 0 as exclusive of every other
 * index. invoke receives the dialog, the newly chosen indices and the items, may rewrite the
 * dialog's checked items and refresh rows through its list adapter, then replaces the set's
 * contents. The set is shared with whoever created the callback and is mutated in place; the case
 * 0 and default branches run identical steps, so mode does not change the outcome.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SingleChoiceCallback implements Function3 {
    public final int mode;
    /**
     * Shared selection state; invoke clears and refills it on every call, and checks it for index
     * 0 to tell whether 0 was chosen before this change.
     */
    public final HashSet selectedIndexes;

    public SingleChoiceCallback(HashSet hs, int mode) {
        this.mode = mode;
        this.selectedIndexes = hs;
    }

    @Override
    public final Object invoke(Object dialogArg, Object indicesArg, Object itemsArg) {
        Iterable emptyIndexes = CollectionsKt.emptyList();
        Unit unit = Unit.INSTANCE;
        HashSet selectedIndexes = this.selectedIndexes;
        int mode = this.mode;
        MaterialDialog dialog = (MaterialDialog)dialogArg;
        int[] indices = (int[])indicesArg;
        List unusedItems = (List)itemsArg;

        switch (mode) {
            case 0: {
                // Kotlin null checks: any null argument throws NullPointerException before the set
                // or the dialog is touched.
                Intrinsics.checkNotNullParameter(selectedIndexes, "$selectedIndexes");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(indices, "indices");
                Intrinsics.checkNotNullParameter(unusedItems, "<unused var>");
                int length = indices.length;
                Integer zero = 0;
                // An empty pick is not allowed to stand: the dialog is reset to index 0 alone, so
                // clearing {2,5} leaves the set as {0}.
                if (length == 0) {
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    // select index 0
                    DialogMultiChoiceExtKt.checkItems(dialog, new int[]{0});
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    selectedIndexes.clear();
                    selectedIndexes.add(zero);
                } else if (indices.length > 1 && ArraysKt.contains(indices, 0) && selectedIndexes.contains(zero)) {
                    ArrayList remaining = new ArrayList<>();
                    for (int i : indices) {
                        if (i != 0) {
                            remaining.add(Integer.valueOf(i));
                        }
                    }
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    DialogMultiChoiceExtKt.checkItems(dialog, CollectionsKt.toIntArray(remaining));
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    // Refreshes each kept row after row 0, looking up the adapter again for each
                    // one.
                    ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                    for (Number number : (ArrayList<Number>)remaining) {
                        int position = number.intValue();
                        RecyclerView.Adapter itemAdapter = DialogListExtKt.getListAdapter(dialog);
                        Unit result;
                        if (itemAdapter != null) {
                            itemAdapter.notifyItemChanged(position);
                            result = unit;
                        } else {
                            result = null;
                        }
                        results.add(result);
                    }
                    selectedIndexes.clear();
                    selectedIndexes.addAll(remaining);
                } else if (indices.length > 1 && ArraysKt.contains(indices, 0) && !selectedIndexes.contains(zero)) {
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    // select index 0
                    DialogMultiChoiceExtKt.checkItems(dialog, new int[]{0});
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    selectedIndexes.clear();
                    selectedIndexes.add(zero);
                } else {
                    selectedIndexes.clear();
                    CollectionsKt.addAll(selectedIndexes,
                            indices.length != 0 ? ArraysKt.asIterable(indices) : emptyIndexes);
                }
                return unit;
            }
            // Runs the same steps as case 0, so every mode other than 0 behaves the same.
            default: {
                Intrinsics.checkNotNullParameter(selectedIndexes, "$selectedIndexes");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                Intrinsics.checkNotNullParameter(indices, "indices");
                Intrinsics.checkNotNullParameter(unusedItems, "<unused var>");
                int length = indices.length;
                Integer zero = 0;
                // An empty pick again falls back to index 0 alone.
                if (length == 0) {
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    // select index 0
                    DialogMultiChoiceExtKt.checkItems(dialog, new int[]{0});
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    selectedIndexes.clear();
                    selectedIndexes.add(zero);
                } else if (indices.length > 1 && ArraysKt.contains(indices, 0) && selectedIndexes.contains(zero)) {
                    ArrayList remaining = new ArrayList<>();
                    for (int i : indices) {
                        if (i != 0) {
                            remaining.add(Integer.valueOf(i));
                        }
                    }
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    DialogMultiChoiceExtKt.checkItems(dialog, CollectionsKt.toIntArray(remaining));
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    ArrayList results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remaining, 10));
                    for (Number number : (ArrayList<Number>)remaining) {
                        int position = number.intValue();
                        RecyclerView.Adapter itemAdapter = DialogListExtKt.getListAdapter(dialog);
                        Unit result;
                        if (itemAdapter != null) {
                            itemAdapter.notifyItemChanged(position);
                            result = unit;
                        } else {
                            result = null;
                        }
                        results.add(result);
                    }
                    // The set ends without 0, so a later pick containing 0 takes the newly-picked
                    // branch below.
                    selectedIndexes.clear();
                    selectedIndexes.addAll(remaining);
                } else if (indices.length > 1 && ArraysKt.contains(indices, 0) && !selectedIndexes.contains(zero)) {
                    DialogMultiChoiceExtKt.uncheckAllItems(dialog);
                    // select index 0
                    DialogMultiChoiceExtKt.checkItems(dialog, new int[]{0});
                    RecyclerView.Adapter adapter = DialogListExtKt.getListAdapter(dialog);
                    if (adapter != null) {
                        adapter.notifyItemChanged(0);
                    }
                    selectedIndexes.clear();
                    selectedIndexes.add(zero);
                } else {
                    selectedIndexes.clear();
                    CollectionsKt.addAll(selectedIndexes,
                            indices.length != 0 ? ArraysKt.asIterable(indices) : emptyIndexes);
                }
                // Always returns Unit; the outcome lives entirely in the set and the dialog state.
                return unit;
            }
        }
    }
}
