package unnamed

import com.google.common.base.Optional
import com.lorlanix.stm.common.models.Address

/** Shows the selected place's sheet named after its nearest address (NearestAddressTask), or its coordinates. */
class NearestAddressCallback(
    private val latitude: Double,
    private val longitude: Double,
    private val fragment: MapBaseFragment
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val address = result as Optional<*>
        fragment.binding?.mapSelectedPlaceLayout?.loadingView?.visibility = android.view.View.GONE
        fragment.showSelectedPlaceDetails(latitude, longitude, if (address.isPresent) (address.get() as Address).content else null)
    }
}
