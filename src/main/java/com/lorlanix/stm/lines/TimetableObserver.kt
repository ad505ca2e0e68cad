/*
 * Applies the single STMTable emitted by the fragment's store request to that fragment. On success
 * it stores a copy on the fragment, turns the column names into a header row, builds rows for the
 * fragment's time and fills the grid; if row building changed the time, it updates the time
 * button. On failure it shows an indefinite Snackbar with a message picked from the cause. Neither
 * callback acts once the fragment is no longer added, and the fragment's destroy event disposes
 * the request and closes the loading dialog.
 */
package com.lorlanix.stm.lines

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.common.models.STMTable
import com.lorlanix.stm.mvd.R
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import unnamed.ClickListener2
import java.io.FileNotFoundException
import java.util.concurrent.ExecutionException
import androidx.core.content.ContextCompat
import unnamed.DismissAction
import unnamed.NoInternetException

/**
 * Holds the fragment and the loading dialog opened by loadTimetable.
 */
class TimetableObserver(val fragment: BusLineTimetableActivity.TimetableFragment,
                        val loadingDialog: Dialog) : SingleObserver<STMTable> {
    override fun onSubscribe(d: Disposable) {
        // Tying disposal to the fragment's ON_DESTROY stops a late result from reaching a
        // destroyed fragment and keeps the dialog from outliving it.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                d.dispose()
                loadingDialog.dismiss()
            }
        })
    }

    override fun onSuccess(timetable: STMTable) {
        if (fragment.isAdded) {
            loadingDialog.dismiss()
            // The edits below are made on the object returned by deepClone, not on the emitted
            // table.
            fragment.timetable = timetable.deepClone()
            // Gson reads the lists as ArrayLists, so they can take the cells added here.
            val rows = fragment.timetable!!.rows!! as MutableList<MutableList<String>>
            // The header inserted here is the columns list itself, so the loop below also prefixes
            // a blank cell to columns. With every row prefixed, column 0 becomes a blank leading
            // column, which populateTable never removes.
            rows.add(0, fragment.timetable!!.columns!! as MutableList<String>)
            for (row in rows) {
                row.add(0, "")
            }
            // The time goes in as an array because getRowsFrom may change it; it is read back
            // after the call.
            val hourAndMinute = intArrayOf(fragment.hour, fragment.minute)
            val tableRowsList = TimetableRows.getRowsFrom(fragment.timetable!!, hourAndMinute, true)
            fragment.populateTable(tableRowsList)
            val hour = hourAndMinute[0]
            val minute = hourAndMinute[1]
            // If row building moved the time, the fragment and its button take the new value, and
            // a long Snackbar informs the user.
            if (hour != fragment.hour || minute != fragment.minute) {
                fragment.hour = hour
                fragment.minute = minute
                (fragment.binding!!.third as Button).text = String.format("%02d:%02d", fragment.hour, fragment.minute)
                val activity = fragment.requireActivity()
                val snackbar = Snackbar.make(activity.findViewById<View>(android.R.id.content)!!,
                        R.string.timetable_activity_bus_since_0_0, Snackbar.LENGTH_LONG)
                snackbar.setAction(android.R.string.ok, DismissAction(2))
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_error_text_color))
                val textColor = ContextCompat.getColor(activity, R.color.snackbar_error_text_color)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbar_error_color))
                (snackbarView.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(textColor)
                snackbar.show()
            }
            // Result OK is set only after a successful load.
            fragment.requireActivity().setResult(Activity.RESULT_OK)
        }
    }

    override fun onError(throwable: Throwable) {
        if (fragment.isAdded) {
            loadingDialog.dismiss()
            // Falls back to a generic string when the exception carries no message.
            var message = throwable.message ?: fragment.getString(R.string.error_unknown_message)
            // For an ExecutionException the wrapped cause decides the message: its own message by
            // default, or a fixed string for a missing file or for no internet connection.
            if (throwable is ExecutionException && throwable.cause != null) {
                message = throwable.cause?.message ?: fragment.getString(R.string.error_unknown_message)!!
                if (throwable.cause is FileNotFoundException) {
                    message = fragment.getString(R.string.no_data)!!
                } else if (throwable.cause is NoInternetException) {
                    message = fragment.getString(R.string.error_without_internet)!!
                }
            }
            // The Snackbar is shown only if the activity and its content view still exist, and it
            // stays until acted on.
            fragment.activity?.findViewById<View>(android.R.id.content)?.let {
                val activity = fragment.requireActivity()
                val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction(android.R.string.ok, ClickListener2(2, activity))
                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.snackbar_error_text_color))
                val textColor = ContextCompat.getColor(activity, R.color.snackbar_error_text_color)
                val snackbarView = snackbar.view
                snackbarView.setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbar_error_color))
                (snackbarView.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(textColor)
                snackbar.show()
            }
        }
    }
}
