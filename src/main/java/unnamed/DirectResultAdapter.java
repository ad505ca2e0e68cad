/*
 * Feeds a RecyclerView with rows built from DirectResultListItem entries, each shown through a
 * MapListitemDirectResultBinding held by a FilterItemHolder. onCreateViewHolder inflates the row
 * layout and ties the holder to this adapter. onBindViewHolder then fills the title, line, ETA,
 * accessibility icon, selection indicator and button tint from the entry's first item and the
 * adapter's selectedId and useAlternateLabels. Changing either field shows nothing until a notify
 * method or reset redraws the rows.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.MapListitemDirectResultBinding;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.common.models.realtime.RTBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DirectResultAdapter extends RecyclerView.Adapter {
    public final ArrayList dataset;
    public final BusPathCallback clickListener;
    public final BusPathCallback longClickListener;
    public final FavoriteCallback favoriteListener;

    /**
     * Null means no row is selected; otherwise it is compared with item.primary.id, even when the
     * labels come from item.secondary.
     */
    public Integer selectedId;

    /**
     * True shows item.primary's name and line, false shows item.secondary's.
     */
    public boolean useAlternateLabels;

    /** Per-row states that a new result list drops (MapMarkerListener, reset). */
    public final ArrayList itemStates = new ArrayList();

    public DirectResultAdapter getNotifier() {
        return this;
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    /** After the list is reordered: no row is selected and every row is drawn again. */
    public void reset() {
        selectedId = null;
        itemStates.clear();
        notifyDataSetChanged();
    }

    public DirectResultAdapter(final ArrayList dataset,
                               final BusPathCallback clickListener, final BusPathCallback longClickListener, final FavoriteCallback favoriteListener) {
        Intrinsics.checkNotNullParameter(dataset, "dataset");
        this.dataset = dataset;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.favoriteListener = favoriteListener;
    }

    @Override
    public final int getItemCount() {
        return dataset.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FilterItemHolder filterItemHolder = (FilterItemHolder) holder;
        final DirectResultListItem entry = (DirectResultListItem) dataset.get(position);

        Intrinsics.checkNotNullParameter(entry, "entry");
        // Only the first item of the entry is shown, so an entry with an empty items list fails
        // here.
        final SelectionItem item = entry.items.get(0);
        final MapListitemDirectResultBinding itemBinding = filterItemHolder.binding;
        final DirectResultAdapter adapter = filterItemHolder.adapter;
        itemBinding.titleText.setText((adapter.useAlternateLabels ? item.primary : item.secondary).name);
        final String line = (adapter.useAlternateLabels ? item.primary : item.secondary).line;

        final TextView lineText = itemBinding.lineText;
        lineText.setText(line);

        final TextView eta = itemBinding.etaText;
        // The ETA and the icon are hidden on every bind because holders are recycled; without this
        // a row with no ETA would keep the previous row's values.
        eta.setVisibility(View.INVISIBLE);

        final ImageView accessibilityIcon = itemBinding.accessibilityIcon;
        accessibilityIcon.setVisibility(View.GONE);

        final RTBus rtBus = entry.mEta;
        if (rtBus != null) {
            // Integer division by 60 truncates, e.g. 150 gives "2'" while 0 to 59 give 0, shown as
            // "<1'".
            final int e = rtBus.getEta() / 60;
            String x = String.format(Locale.FRANCE, "%d'", Arrays.copyOf(new Object[]{e}, 1));
            String value = e == 0 ? "<1'" : x;
            eta.setText(value);
            eta.setVisibility(View.VISIBLE);
            // The accessibility icon can appear only when an ETA is present.
            if (rtBus.getAccesibilidad()) {
                accessibilityIcon.setVisibility(View.VISIBLE);
            }
        }

        // A row is selected only when selectedId is non-null and equals primary.id; e.g.
        // selectedId 7 marks the row whose primary.id is 7, which shows the indicator and takes
        // leftAction's tint instead of rightAction's.
        int indicatorVisibility = (adapter.selectedId == null || item.primary.id != adapter.selectedId.intValue()) ? View.INVISIBLE : View.VISIBLE;
        itemBinding.selectionIndicator.setVisibility(indicatorVisibility);

        ColorStateList iconColor = (adapter.selectedId == null || item.primary.id != adapter.selectedId.intValue())
                ? (ColorStateList) filterItemHolder.rightAction.getValue()
                : (ColorStateList) filterItemHolder.leftAction.getValue();
        itemBinding.actionButton.setBackgroundTintList(iconColor);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        MapListitemDirectResultBinding itemBinding = MapListitemDirectResultBinding.inflate(LayoutInflater.from(parent.getContext()), parent);

        return new FilterItemHolder(this, itemBinding);
    }
}
