/*
 * Binds one row of DirectResultAdapter and routes its clicks. The row, the clock and the path
 * button each get a listener carrying this holder and an index. Two lazily built
 * ColorStateSupplier values hang off the holder. toggleSelection flips the adapter's single
 * selected id for this row's first item and notifies one of two adapter listeners.
 */
package unnamed;

import com.lorlanix.stm.mvd.databinding.MapListitemDirectResultBinding;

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
public final class FilterItemHolder extends ThemedViewHolder {
    public final DirectResultAdapter adapter;
    public final Lazy leftAction;
    public final MapListitemDirectResultBinding binding;
    public final Lazy rightAction;

    public FilterItemHolder(final DirectResultAdapter adapter, final MapListitemDirectResultBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        final View root = binding.root;
        this.binding = binding;
        // Each ColorStateSupplier runs only on the first access of its Lazy.
        this.leftAction = LazyKt.lazy(new ColorStateSupplier(this, 0));
        this.rightAction = LazyKt.lazy(new ColorStateSupplier(this, 1));
        binding.clock.setOnClickListener(new AdapterClickListener(this, 1, adapter));
        root.setOnClickListener(new ViewClickListener(this, 0));
        binding.pathButton.setOnClickListener(new ViewClickListener(this, 1));
    }

    public final void toggleSelection() {
        // -1 is RecyclerView.NO_POSITION, so a holder with no adapter position does nothing.
        if (this.getBindingAdapterPosition() != -1) {
            final DirectResultAdapter adapter = this.adapter;
            final SelectionItem item = (SelectionItem) ((DirectResultListItem) adapter.dataset.get(this.getBindingAdapterPosition())).items.get(0);
            final int id = item.entry.id;
            final Integer selectedId = adapter.selectedId;
            // With selectedId 7, this row holding 9 selects 9 and calls onItemSelected; a row
            // holding 7 clears the selection instead.
            if (selectedId == null || id != selectedId) {
                adapter.selectedId = item.entry.id;
                adapter.longClickListener.onItemSelected(item);
            } else {
                adapter.selectedId = null;
                adapter.favoriteListener.onSelectionCleared();
            }
            // Runs on both branches, so both the old and the new selection redraw.
            adapter.notifyItemsChanged();
        }
    }
}
