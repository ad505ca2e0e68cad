/*
 * Builds a one-color ColorStateList on demand from the owner view holder's context. Variant 0
 * gives theme_accent_1, and any other value gives colorPrimaryDeepDark.
 */
package unnamed;

import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorlanix.stm.mvd.R;

public final class ColorStateSupplier implements Function0<Object> {
    public final int variant;
    public final ThemedViewHolder owner;

    public ColorStateSupplier(ThemedViewHolder owner, int variation) {
        this.variant = variation;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Assigning owner to RecyclerView.ViewHolder requires ThemedViewHolder to be a
                // subclass of it.
                RecyclerView.ViewHolder owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The color is looked up again on each invoke through the item view's current
                // context, so it follows that context's resources.
                return ColorStateList
                        .valueOf(ContextCompat.getColor(owner.itemView.getContext(), R.color.theme_accent_1));
            default:
                owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                return ColorStateList
                        .valueOf(ContextCompat.getColor(owner.itemView.getContext(), R.color.colorPrimaryDeepDark));
        }
    }
}
