/*
 * Recycler view holder that keeps the item binding and the adapter that created it; the binding's
 * root view becomes the holder's item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.lorlanix.stm.mvd.databinding.InterItemBinding;

public final class ChipItemHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter host;
    public final InterItemBinding chipState;

    public ChipItemHolder(ItemAdapter itemAdapter, InterItemBinding chipState2) {
        super(chipState2.rootView);
        this.host = itemAdapter;
        this.chipState = chipState2;
    }
}
