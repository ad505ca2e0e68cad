package unnamed

import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorlanix.stm.mvd.R

/**
 * A state of the map screen, kept on NavigationStateManager's stack; onBind shows it on the
 * fragment when it is pushed or comes back on top. type 0 is the state where the stops of the
 * visible area are shown (MapViewModel reads it as mode).
 */
abstract class NavigationState {
    @JvmField
    var type = 1

    val mode: Int
        get() = type

    open fun onBind(map: MapBaseFragment) {
    }

    fun execute(map: MapBaseFragment) = onBind(map)
}

/** Nothing chosen: the stops of the visible area, no route. */
object FilterState : NavigationState() {
    init {
        type = 0
    }

    override fun onBind(map: MapBaseFragment) {
        map.resetMapState()
    }
}

/** Searching a line's path by name. */
object SearchState : NavigationState()

/** A stop's details are shown. */
object DetailState : NavigationState()

/** Walking route between origin and destination. */
object SearchModeDirect : NavigationState() {
    override fun onBind(map: MapBaseFragment) = map.showRouteActions()
}

/** Driving route between origin and destination. */
object SearchModeDriving : NavigationState() {
    override fun onBind(map: MapBaseFragment) = map.showRouteActions()
}

/** One-transfer bus trips between origin and destination. */
object SearchModeTransshipment : NavigationState() {
    override fun onBind(map: MapBaseFragment) = map.showRouteActions()
}

/** Direct bus trips between origin and destination. */
object SearchModeOrigin : NavigationState() {
    override fun onBind(map: MapBaseFragment) = map.showRouteActions()
}

/** A place chosen on the map or by search: its marker and sheet, its position in the sheet's tags. */
object LocationSelection : NavigationState() {
    @JvmField
    var latitude = 0.0

    @JvmField
    var longitude = 0.0

    override fun onBind(map: MapBaseFragment) {
        val sheet = map.binding!!.mapSelectedPlaceLayout.bottomSheet as LinearLayout
        sheet.setTag(R.id.selected_place_lat, latitude)
        sheet.setTag(R.id.selected_place_lng, longitude)
        map.showSelectedPlaceMarker(latitude, longitude)
        val external = map.binding!!.mapSelectedPlaceLayout.externalNavigationButton as com.google.android.material.floatingactionbutton.FloatingActionButton
        if (AppConfig.instance.externalDirectionsVisibility == android.view.View.VISIBLE) external.show() else external.hide()
        map.mSelectedPlaceBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }
}
