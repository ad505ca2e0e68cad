package unnamed

import com.lorlanix.stm.common.models.BusPathInfo

/** Kind 10: a line's path picked in the search list is drawn (its variant's stops). */
class ShowPathRunnable(private val fragment: MapBaseFragment, private val kind: Int, private val path: BusPathInfo) : Runnable {
    override fun run() {
        if (fragment.isAdded) {
            fragment.setPanelState(path.variante)
        }
    }
}
