package unnamed

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.stops.BusStopTimetableActivity
import io.reactivex.observers.DisposableObserver

/**
 * The stop timetable's passes: fill the list and show the empty text, or on error a red "unable
 * to retrieve data" snackbar with Retry. (Kind 0 of the observers R8 merged into
 * BusStopCallbacks2; owner is the BusStopTimetableActivity, extra the observed source.)
 */
class TimetableObserver(
    val owner: Any,
    val kind: Int,
    val extra: Any,
) : DisposableObserver<Any>() {

    override fun onComplete() {
        if (Log.isLoggable("BusStopTimetable", 3)) {
            Log.d("BusStopTimetable", "refreshScheduleBusStop onComplete")
        }
    }

    override fun onError(e: Throwable) {
        val activity = owner as BusStopTimetableActivity
        // No UI work once the activity is finishing.
        if (!activity.isFinishing) {
            activity.hideShimmer()
            val snackbar = Snackbar.make(
                activity.findViewById<View>(android.R.id.content)!!,
                R.string.unable_to_retrieve_data,
                -1
            )
            snackbar.setAction(
                R.string.retry, RetryClickListener(
                    this, 0
                )
            )
            snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_error_text_color))
            val color: Int = ContextCompat.getColor(activity, R.color.snackbar_error_text_color)
            val snackbarLayout = snackbar.view
            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.snackbar_error_color
                )
            )
            (snackbarLayout.findViewById<View?>(R.id.snackbar_text) as TextView?)!!
                .setTextColor(color)
            snackbar.show()
        }
    }

    override fun onNext(value: Any) {
        val list = value as List<*>
        val activity = owner as BusStopTimetableActivity
        activity.hideShimmer()
        val fragment = activity.timetableFragment
        if (fragment != null) {
            val binding = fragment.binding
            val adapter = binding.list.getAdapter() as? BusAdapter
            if (adapter != null) {
                // Items are replaced only for a BusAdapter, but any adapter is still
                // notified.
                adapter.buses = list
            }
            val recyclerAdapter = binding.list.getAdapter()
            recyclerAdapter?.notifyDataSetChanged()
            // The empty text shows only for an empty list.
            binding.empty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
