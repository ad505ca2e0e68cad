/*
 * Receives a StopState from an RxJava Single and applies it to a bus stop timetable activity. It
 * stores the state and updates and saves the favourite stop. It then adds every activity bus line
 * that has a code in the selected variant to selectedLines, shows those lines and the title, and
 * finally loads the timetable. On error it shows a retry snackbar unless the activity is
 * finishing.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.stops.BusStopTimetableActivity
import java.util.Collections

class StopStateObserver(
    val activity: BusStopTimetableActivity,
    val retryCallback: Single<*>,
    val isFavorite: Boolean
) : DisposableSingleObserver<StopState>() {

    public override fun onStart() {}

    public override fun onSuccess(state: StopState) {
        activity.stopState = state

        // Check for favorites
        if (isFavorite) {
            // This branch runs only when isFavorite is true and a favourite stop exists; it sets
            // the description even when the variant's description is null, then saves.
            activity.favoriteStop?.let { stop ->
                stop.busStopDescription = state.selectedVariantes?.descripcion
                activity.favoriteStop!!.busStopState = state

                // Sort selected bus lines
                Collections.sort(state.selectedLines, ComparatorById(8))

                // Save favorite
                activity.favoriteStopsManager.save(activity.favoriteStop!!)
            }
        }

        // This runs whatever isFavorite is, and fills only an empty description from a non-empty
        // one; for example, "" becomes the variant's description, while an existing description is
        // kept.
        activity.favoriteStop?.let { stop ->
            if (stop.busStopDescription.isNullOrEmpty() &&
                !state.selectedVariantes?.descripcion.isNullOrEmpty()
            ) {
                activity.favoriteStop!!.busStopDescription = state.selectedVariantes?.descripcion
                activity.favoriteStopsManager.save(activity.favoriteStop!!)
            }
        }

        // Sort
        Collections.sort(
            state.selectedVariantes!!.lineas.values.toMutableList(),
            ComparatorById(8)
        )
        // Select the lines that have a code at this stop
        activity.busLines.forEach {
            // A line is added only when getCodigoFromLinea returns a non-empty code for it.
            if (!state.selectedVariantes?.getCodigoFromLinea(it).isNullOrEmpty()
            ) {
                state.selectedLines.add(it)
            }
        }

        activity.binding.inputs.line.text = state.getSelectedBusLines(activity)

        activity.title = state.selectedVariantes?.descripcion ?: ""

        // The timetable loads last, after the state, lines and title are set.
        activity.loadTimetable()
    }

    public override fun onError(exception: Throwable) {
        activity.also { activity ->
            if (!activity.isFinishing) {
                activity.hideShimmer()
                Snackbar.make(
                    activity.findViewById<View>(android.R.id.content)!!, R.string.unable_to_retrieve_data,
                    Snackbar.LENGTH_SHORT
                ).apply {
                    // Retry subscribes a new observer to retryCallback.
                    setAction(
                        R.string.retry,
                        RetryClickListener(this@StopStateObserver, 1)
                    )
                    setActionTextColor(
                        ContextCompat.getColor(activity, R.color.snackbar_error_text_color)
                    )
                    val textColor = ContextCompat.getColor(
                        activity,
                        R.color.snackbar_error_text_color
                    )
                    // The background and message colours are set on the snackbar's own view, with
                    // the message found by its text view id.
                    view.apply {
                        setBackgroundColor(
                            ContextCompat.getColor(activity, R.color.snackbar_error_color)
                        )
                        findViewById<TextView>(R.id.snackbar_text)!!.setTextColor(textColor)
                    }
                    show()
                }
            }
        }
    }
}
