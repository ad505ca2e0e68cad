/*
 * On click this opens a list dialog: kind 0 picks one day type, and any other kind picks lines,
 * confirmed with OK.
 */
package unnamed

import android.content.Context
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.stops.BusStopTimetableActivity

/**
 * The stop timetable's pickers: kind 0 the day type (R.array.day_type order), kind 1 the lines
 * ("all lines" first, then the stop's lines; SingleChoiceCallback keeps the choice consistent and
 * BusStopCallbacks(0) applies it).
 */
class OnClickDayTypeListener(
    val context: Context,
    val activity: BusStopTimetableActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialog = MaterialDialog(context)
        if (kind == 0) {
            // Picking a day type stores its index, shows its text and reloads the timetable
            // straight away, with no OK button needed.
            dialog.listItemsSingleChoice(R.array.day_type, initialSelection = activity.dayTypeIndex) { _, index, text ->
                activity.dayTypeIndex = index
                activity.binding.inputs.dayType.text = text
                activity.loadTimetable()
            }
            dialog.onDismiss(LambdaFunction(9) as (MaterialDialog) -> Unit)
        } else {
            // Without a loaded stop state, no dialog is built or shown.
            val state = activity.stopState ?: return
            // Because "all lines" sits at index 0, the stop's line i appears at index i + 1, which
            // is how the stored indexes are read.
            val lines = arrayListOf(context.getString(R.string.all_lines))
            lines.addAll(state.busLinesStrings)
            val selectedIndexes = state.selectedIndexes
            // The same selectedIndexes object goes to the per-tap callback and to the OK handler,
            // so OK reads what the taps left. With waitForPositiveButton false, each tap reports
            // at once.
            dialog.listItemsMultiChoice(
                items = lines,
                initialSelection = selectedIndexes.toIntArray(),
                waitForPositiveButton = false,
                allowEmptySelection = true,
                selection = SingleChoiceCallback(selectedIndexes, 0) as (MaterialDialog, IntArray, List<CharSequence>) -> Unit,
            )
            dialog.positiveButton(android.R.string.ok, click = BusStopCallbacks(activity, selectedIndexes, lines, 0) as (MaterialDialog) -> Unit)
            dialog.onDismiss(LambdaFunction(8) as (MaterialDialog) -> Unit)
        }
        dialog.show()
    }
}
