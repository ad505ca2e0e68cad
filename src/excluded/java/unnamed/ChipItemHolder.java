package unnamed;

import com.google.android.material.chip.Chip;

public final class ChipItemHolder extends BaseViewHolder {
    public final ItemAdapter host;
    public final ChipItemData chipState;

    public ChipItemHolder(ItemAdapter itemAdapter, ChipItemData chipState2) {
        // The chip state's view must be a Chip, or this cast throws.
        super((Chip) chipState2.view);
        this.host = itemAdapter;
        this.chipState = chipState2;
    }
}
