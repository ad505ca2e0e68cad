/*
 * Only wraps a row view for RecyclerView, adding no fields or binding logic.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of BusAdapter. */
public final class BusViewHolder extends RecyclerView.ViewHolder {
    public BusViewHolder(View itemView) {
        super(itemView);
    }
}
