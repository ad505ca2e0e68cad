package unnamed

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorlanix.stm.common.models.Place
import com.sothree.slidinguppanel.SlidingUpPanelLayout

/** The options menu's items: 0 searches a line's path, 1 shows the service points near the camera. */
class MenuItemClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = AppState.getActivityRef()?.get() ?: return
        fragment.binding?.moreOptionsFab?.close(true)
        if (kind == 0) {
            AppState.instance.setMode(SearchState)
            fragment.binding!!.mapSearchBuspathLayout.second.visibility = View.VISIBLE
            fragment.binding!!.directsRecyclerView.visibility = View.GONE
            fragment.binding!!.pasadasRecyclerView.visibility = View.GONE
            fragment.binding!!.transshipmentsRecyclerView.visibility = View.GONE
            fragment.binding!!.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
        } else {
            fragment.showLocals = !fragment.showLocals
            if (fragment.showLocals) fragment.updateVisibleLocals() else fragment.clearMapLayer("12")
        }
    }
}

/** Kind 1: the options button's colour follows the animator (MapBaseFragment's menu icon animation). */
class ColorUpdateListener(private val kind: Int, private val fragment: MapBaseFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        fragment.binding?.moreOptionsFab?.menuButtonColorNormal = animation.animatedValue as Int
    }
}

/**
 * The map's bottom sheets: 0 route actions, 1 a stop's lines, 2 the selected place. Hiding the
 * stop's sheet clears its buses from the map; hiding the place's sheet removes its marker.
 */
class BottomSheetStateCallback(private val fragment: MapBaseFragment, private val kind: Int) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState != BottomSheetBehavior.STATE_HIDDEN) return
        when (kind) {
            1 -> {
                fragment.disposables.clear()
                fragment.clearMapLayer("13")
                fragment.mapManager?.removeMarkers("3")
            }
            2 -> fragment.hideSelectedPlace()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}

/** The path search field's keyboard action: done closes the keyboard. */
class EditorActionHandler(private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(view.context, view)
            return true
        }
        return false
    }
}

/** A place picked in SearchActivity: once the camera is there, its sheet shows under its name. */
class PlaceSelectedCallback(private val fragment: MapBaseFragment, private val place: Place) : OnDoneCallback {
    override fun onDone() {
        fragment.showSelectedPlaceDetails(place.lat, place.lng, place.name)
    }
}

/**
 * Rows of the panel's lists: 0 a marker's pass (BusPassage) and 1 a direct trip (SelectionItem)
 * open the stop's timetable, 2 a line's path picked in the search list fills the search field,
 * 3 a bus at the tapped stop (RTBus) opens that stop's timetable of its line.
 */
class ClickAdapter(private val fragment: MapBaseFragment, private val kind: Int) : (Any?) -> Unit, FavoriteCallback {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (value as BusPassage).let { fragment.openBusStopTimetable(it.stopId, it.line) }
            1 -> (value as SelectionItem).origin.let { fragment.openBusStopTimetable(it.stopId, it.line) }
            2 -> (fragment.binding!!.mapSearchBuspathLayout.first as TextView).text = value.toString()
            else -> {
                val state = fragment.binding!!.mapRealtimeLayout.rtBottomSheet.getTag(com.lorlanix.stm.mvd.R.id.rt_stop_state) as com.lorlanix.stm.common.models.StopState
                state.stop?.let { fragment.openBusStopTimetable(it.id, (value as com.lorlanix.stm.common.models.realtime.RTBus).linea) }
            }
        }
    }

    /** The selected direct trip was unselected: its stops leave the map. */
    override fun onSelectionCleared() {
        fragment.mapManager?.removeMarkers("3")
        fragment.mapManager?.removePolyline("3")
    }
}

/** Kind 2: a bus at the tapped stop is shown on the map and the camera goes to it. */
class BusLineCallback(private val kind: Int, private val fragment: MapBaseFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val bus = value as com.lorlanix.stm.common.models.realtime.RTBus
        fragment.clearMapLayer("13")
        fragment.showRealtimeBus(bus)
        fragment.moveCameraTo(bus.lat, bus.lng)
    }
}
