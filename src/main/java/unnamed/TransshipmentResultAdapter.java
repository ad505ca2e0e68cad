/*
 * Lists transshipment results in a RecyclerView, one row per entry, each row showing the lines and
 * destinations of its two legs and a path button. At most one row counts as selected through
 * selectedPosition. That row shows its path indicator and gets the selected tint, while every
 * other row hides the indicator and takes the default tint. Row views are found by ID in the
 * inflated layout, and a missing one stops creation with an exception.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorlanix.stm.mvd.R;

import java.util.ArrayList;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;

public final class TransshipmentResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds TransshipmentEntry items in display order; the adapter only reads it, so a change made
     * to it needs a notify call before it shows.
     */
    public final ArrayList dataset;
    public final BusPathCallback listener;
    /**
     * Adapter position of the selected row, or null for none; binding compares it with each
     * holder's current adapter position.
     */
    public Integer selectedPosition;

    public TransshipmentResultAdapter(ArrayList arrayList, BusPathCallback busPathCallback) {
        super();
        Intrinsics.checkNotNullParameter(arrayList, "dataset");
        this.dataset = arrayList;
        this.listener = busPathCallback;
    }

    @Override
    public final int getItemCount() {
        return this.dataset.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        TransshipmentViewHolder holder = (TransshipmentViewHolder) baseViewHolder;
        TransshipmentEntry entry = (TransshipmentEntry) this.dataset.get(position);
        Intrinsics.checkNotNullParameter(entry, "entry");
        TransshipmentItemBinding binding = holder.binding;
        binding.line1.setText(entry.firstLeg.line);
        binding.to1.setText(entry.firstLeg.destination);
        binding.line2.setText(entry.secondLeg.line);
        binding.to2.setText(entry.secondLeg.destination);
        int boundPosition = holder.getAdapterPosition();
        Integer num = holder.adapter.selectedPosition;
        View view = binding.visiblePathView;
        // Example: with selectedPosition 2, only the row at position 2 shows the indicator; the
        // other rows, or every row when it is null, are INVISIBLE, which keeps their space.
        if (num == null || boundPosition != num.intValue()) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        int tintPosition = holder.getAdapterPosition();
        Integer num2 = holder.adapter.selectedPosition;
        // The same comparison picks the selected or default tint held by the holder for the path
        // button, so a row rebound after the selection changes gets the right colour.
        ColorStateList colorStateList = (num2 == null || tintPosition != num2.intValue()) ? (ColorStateList) holder.defaultTint.getValue() : (ColorStateList) holder.selectedTint.getValue();
        ViewCompat.setBackgroundTintList(binding.pathButton, colorStateList);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.map_listitem_transshipment_result, viewGroup, false);
        // missingId follows each lookup, so the exception names the first missing view; e.g. if
        // pathButton is absent, the message names R.id.pathButton and the later lookups never run.
        int missingId = R.id.line1;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.line1);
        if (textView != null) {
            missingId = R.id.line2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.line2);
            if (textView2 != null) {
                missingId = R.id.pathButton;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.pathButton);
                if (floatingActionButton != null) {
                    missingId = R.id.to1;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.to1);
                    if (textView3 != null) {
                        missingId = R.id.to2;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.to2);
                        if (textView4 != null) {
                            missingId = R.id.visiblePathView;
                            View visiblePathView = ViewBindings.findChildViewById(inflate, R.id.visiblePathView);
                            if (visiblePathView != null) {
                                // The layout's root is cast to LinearLayout, so a different root
                                // type throws ClassCastException here.
                                TransshipmentItemBinding itemBinding = new TransshipmentItemBinding((LinearLayout) inflate, textView, textView2, floatingActionButton, textView3, textView4, visiblePathView);
                                return new TransshipmentViewHolder(this, itemBinding);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
