package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Row holder with a left and a right lazy action, told apart by the indexes 0 and 1 passed to
 * HolderActionSource.
 */
public final class FilterItemHolder extends RecyclerView.ViewHolder {
    public final BusArrivalAdapter adapter;
    public final Lazy leftAction;
    public final MapOverlayManager binding;
    public final Lazy rightAction;

    public FilterItemHolder(final BusArrivalAdapter adapter, final MapOverlayManager binding) {
        super((FrameLayout) binding.context);
        this.adapter = adapter;
        final View root = (FrameLayout) binding.context;
        this.binding = binding;
        this.leftAction = LazyKt.lazy(new HolderActionSource(0, this));
        this.rightAction = LazyKt.lazy(new HolderActionSource(1, this));
        ((FloatingActionButton) binding.markersByTag).setOnClickListener(new AdapterClickListener(this, 1, adapter));
        root.setOnClickListener(new ViewClickListener(this, 0));
        ((FloatingActionButton) binding.originMarker).setOnClickListener(new ViewClickListener(this, 1));
    }

    public final void toggleSelection() {
        // A position of -1 means the holder is unbound, so nothing is toggled; dataset.get(-1)
        // would throw.
        if (this.getBindingAdapterPosition() != -1) {
            final BusArrivalAdapter adapter = this.adapter;
            // Assumes this row is a DirectResultListItem whose first item is a SelectionItem; any
            // other row throws ClassCastException.
            final SelectionItem item = (SelectionItem) ((DirectResultListItem) adapter.dataset.get(this.getBindingAdapterPosition())).items.get(0);
            final int id = item.entry.id;
            final Integer selectedId = adapter.selectedId;
            // Tapping the entry that is already selected clears the selection. Tapping any other
            // entry, or tapping when nothing is selected, selects it. The null check must come
            // first, or unboxing selectedId would throw.
            if (selectedId == null || id != selectedId) {
                adapter.selectedId = item.entry.id;
                adapter.longClickListener.onItemSelected(item);
            } else {
                adapter.selectedId = null;
                adapter.favoriteListener.onSelectionCleared();
            }
            // Runs on both branches so every row redraws its selection state.
            adapter.notifyItemsChanged();
        }
    }
}
