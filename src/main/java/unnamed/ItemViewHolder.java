package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.Filterable;
import com.lorlanix.stm.mvd.databinding.FilterItemBinding;

/** A row of the search results; a click on it is RowClickListener's case 2. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;
    public Filterable entry;

    public ItemViewHolder(ItemAdapter adapter, FilterItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
        itemView.setOnClickListener(new RowClickListener(this, 2, adapter));
    }
}
