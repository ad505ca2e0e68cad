package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Views of map_listitem_transshipment_result, a one-transfer trip's row. */
class TransshipmentItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val line1: TextView,
    @JvmField val line2: TextView,
    @JvmField val pathButton: FloatingActionButton,
    @JvmField val to1: TextView,
    @JvmField val to2: TextView,
    @JvmField val visiblePathView: View
)

/** A leg of a transfer trip as its row shows it. */
class TransshipmentLeg(@JvmField val line: String, @JvmField val destination: String?)

/** A one-transfer trip as TransshipmentResultAdapter lists it: its two legs, and the route to draw. */
class TransshipmentEntry(@JvmField val route: TransferRoute) {
    @JvmField
    val firstLeg = TransshipmentLeg(route.boardingStop.line, route.boardingStop.endpointInfo)

    @JvmField
    val secondLeg = TransshipmentLeg(route.alightingStop.line, route.alightingStop.endpointInfo)
}

/** A view holder whose rows take the theme's accent (selected) or primary (others) tint. */
abstract class ThemedViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)

/**
 * A transfer trip's row: tapping it or its path button selects it and draws its two legs
 * (BusPathCallback 6).
 */
class TransshipmentViewHolder(
    @JvmField val adapter: TransshipmentResultAdapter,
    @JvmField val binding: TransshipmentItemBinding
) : ThemedViewHolder(binding.root) {
    @JvmField
    val selectedTint = lazy(ColorStateSupplier(this, 0))

    @JvmField
    val defaultTint = lazy(ColorStateSupplier(this, 1))

    init {
        val select = View.OnClickListener {
            val position = bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                val previous = adapter.selectedPosition
                adapter.selectedPosition = position
                previous?.let { adapter.notifyItemChanged(it) }
                adapter.notifyItemChanged(position)
                adapter.listener.invoke(TransshipmentResult((adapter.dataset[position] as TransshipmentEntry).route))
            }
        }
        binding.root.setOnClickListener(select)
        binding.pathButton.setOnClickListener(select)
    }
}
