/*
 * Holds a list row of SelectionItems with its label, plus the ids of either their origin or their
 * destination passages, chosen once by isOrigin. toString yields only the label, while describe
 * prints every field.
 */
package unnamed;

import com.lorlanix.stm.common.models.realtime.RTBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DirectResultListItem {
    public final List<SelectionItem> items;
    public final String description;
    public final boolean isOrigin;
    public final ArrayList variantes;
    /**
     * The constructor does not set this field, so it stays null until assigned; describe shows it.
     */
    public RTBus mEta;

    public DirectResultListItem(String mDescription, List<SelectionItem> items, boolean isOrigin) {
        super();
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(mDescription, "mDescription");
        this.items = items;
        this.description = mDescription;
        this.isOrigin = isOrigin;
        ArrayList collectionItem = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable)items, 10));
        for(SelectionItem it : items) {
            // For two items whose origin ids are 5 and 7, an isOrigin of true yields variantes [5,
            // 7]; false takes the destination ids instead.
            BusPassage lineRef = (this.isOrigin) ? it.origin : it.destination;
            collectionItem.add(lineRef.id);
        }
        this.variantes = new ArrayList(collectionItem);
    }

    public final String toString() {
        return this.description;
    }

    public final String describe() {
        ArrayList variantes = this.variantes;
        RTBus eta = this.mEta;
        return "DirectResultListItem{mItems=" + this.items + ", " + "mDescription='" + this.description + "', " + "mIsOrigin=" + this.isOrigin + ", " + "mVariantes=" + variantes + ", " + "mEta=" + eta + "}";
    }
}
