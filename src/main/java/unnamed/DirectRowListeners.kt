package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** A direct trip's row (0) or its path button (1): selects the trip and shows its stops, or unselects it. */
class ViewClickListener(private val holder: FilterItemHolder, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) = holder.toggleSelection()
}

/** Kind 1, a direct trip's clock: the timetable of the stop the row is about (boarding, or alighting when listed by destination). */
class AdapterClickListener(
    private val holder: FilterItemHolder,
    private val kind: Int,
    private val adapter: DirectResultAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        val position = holder.bindingAdapterPosition
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
        val item = (adapter.dataset[position] as DirectResultListItem).items[0]
        adapter.clickListener.invoke(if (adapter.useAlternateLabels) item.origin else item.destination)
    }
}

/** Kind 1: the faded view is gone once its fade ends. */
class ViewAnimationListener(private val view: View, private val kind: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
