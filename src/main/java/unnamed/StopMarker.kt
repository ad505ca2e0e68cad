package unnamed

import com.google.android.gms.maps.model.MarkerOptions
import com.lorlanix.stm.common.models.Stop

/** A stop and the marker that shows it. */
data class StopMarker(val options: MarkerOptions, val stop: Stop)
