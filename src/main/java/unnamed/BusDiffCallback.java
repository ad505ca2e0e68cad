/*
 * DiffUtil callback with two modes fixed by the constructor. Mode 0 compares lists of MonthItem
 * calendar cells; mode 1 compares ArrayLists of BusPathInfo. Every method switches on mode: a
 * default branch covers mode 1, casts to ArrayList and uses full equality for identity and
 * getVariante for contents.
 */
package unnamed;

import com.lorlanix.stm.common.models.BusPathInfo;

import java.util.ArrayList;
import java.util.List;
import androidx.recyclerview.widget.DiffUtil;
import com.afollestad.date.data.MonthItem;
import kotlin.jvm.internal.Intrinsics;

public final class BusDiffCallback extends DiffUtil.Callback {

    public final int mode;
    public final List oldList;
    public final List newList;

    /**
     * Java picks the most specific overload, so two values typed as ArrayList always select this
     * constructor and mode 1. Values typed as List select mode 0.
     */
    public BusDiffCallback(ArrayList arrayList, ArrayList arrayList2) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(arrayList, "oldList");
        this.oldList = arrayList;
        this.newList = arrayList2;
    }

    @Override
    public final int getOldListSize() {
        switch (this.mode) {
            case 0:
                return this.oldList.size();
            default:
                // The cast holds because mode 1 is set only by the constructor that takes
                // ArrayLists.
                return ((ArrayList) this.oldList).size();
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                MonthItem old = (MonthItem) this.oldList.get(oldItemPosition);
                MonthItem aNew = (MonthItem) this.newList.get(newItemPosition);

                // Week headers match by day of week alone. A header paired with a day cell, or any
                // other mix of kinds, falls through to false.
                if ((old instanceof MonthItem.WeekHeader) && (aNew instanceof MonthItem.WeekHeader)) {
                    return ((MonthItem.WeekHeader) old).getDayOfWeek() == ((MonthItem.WeekHeader) aNew).getDayOfWeek();
                } else if (old instanceof MonthItem.DayOfMonth && aNew instanceof MonthItem.DayOfMonth) {
                    MonthItem.DayOfMonth newMonth = (MonthItem.DayOfMonth) aNew;
                    MonthItem.DayOfMonth oldMonth = (MonthItem.DayOfMonth) old;
                    // Month identity includes isSelected, but the contents check below leaves
                    // isSelected out.
                    return Intrinsics.areEqual(oldMonth.getMonth(), newMonth.getMonth()) && oldMonth.getDate() == newMonth.getDate() && oldMonth.isSelected() == newMonth.isSelected();
                }

                return false;
            default:
                // Bus items count as the same only when they are wholly equal under the null-safe
                // Intrinsics.areEqual.
                return Intrinsics.areEqual((BusPathInfo) ((ArrayList) this.oldList).get(oldItemPosition), (BusPathInfo) ((ArrayList) this.newList).get(newItemPosition));
        }
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        switch (this.mode) {
            case 0:
                MonthItem old = (MonthItem) this.oldList.get(oldItemPosition);
                MonthItem aNew = (MonthItem) this.newList.get(newItemPosition);

                if ((old instanceof MonthItem.WeekHeader) && (aNew instanceof MonthItem.WeekHeader)) {
                    // Header contents use the same test as header identity, so a matched header is
                    // never reported as changed.
                    return ((MonthItem.WeekHeader) old).getDayOfWeek() == ((MonthItem.WeekHeader) aNew).getDayOfWeek();
                } else if (old instanceof MonthItem.DayOfMonth && aNew instanceof MonthItem.DayOfMonth) {
                    MonthItem.DayOfMonth newMonth = (MonthItem.DayOfMonth) aNew;
                    MonthItem.DayOfMonth oldMonth = (MonthItem.DayOfMonth) old;
                    return Intrinsics.areEqual(oldMonth.getMonth(), newMonth.getMonth()) && oldMonth.getDate() == newMonth.getDate();
                }

                return false;
            default:
                BusPathInfo newData = (BusPathInfo) ((ArrayList) this.newList).get(newItemPosition);
                BusPathInfo oldData = (BusPathInfo) ((ArrayList) this.oldList).get(oldItemPosition);

                // DiffUtil asks this only after areItemsTheSame returns true, so only getVariante
                // is compared here.
                return newData.getVariante() == oldData.getVariante();
        }
    }

    @Override
    public final int getNewListSize() {
        switch (this.mode) {
            case 0:
                return this.newList.size();
            default:
                return ((ArrayList) this.newList).size();
        }
    }

    /**
     * Mode 0 rejects a null list on either side before storing it.
     */
    public BusDiffCallback(List list, List list2) {
        this.mode = 0;
        Intrinsics.checkParameterIsNotNull(list, "oldItems");
        Intrinsics.checkParameterIsNotNull(list2, "newItems");
        this.oldList = list;
        this.newList = list2;
    }
}
