package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public final class ChipItemHolder extends RecyclerView.ViewHolder {
    public final ItemAdapter host;
    public final ChipItemData chipState;

    public ChipItemHolder(ItemAdapter itemAdapter, ChipItemData chipState2) {
        // The chip state's view must be a Chip, or this cast throws.
        super((Chip) chipState2.view);
        this.host = itemAdapter;
        this.chipState = chipState2;
    }
}
