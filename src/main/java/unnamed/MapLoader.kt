/*
 * Loads favourite-stop map markers for MapViewModel as a suspend function that takes a
 * CoroutineScope.
 */
package unnamed

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.lorlanix.stm.map.MapViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapLoader(
    @JvmField val viewModel: MapViewModel,
    @JvmField val context: Context
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: MapViewModel, context: Context, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel, context)


    /**
     * Builds favourite-stop markers on the IO dispatcher, then closes dbHelper and publishes
     * markers. Any exception ends quietly; one thrown before publishing leaves favoriteStops
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val favoritePin: BitmapDescriptor = viewModel.getFavoritePin(context)
            val markers = ArrayList<Any?>()
            val dataStore = FavoriteStore(context, 2)
            val dbHelper = StmDatabaseHelper(context)
            try {
                // The markers list handed to StopMarkerTask is the same object that favoriteStops
                // receives afterwards. dbHelper is closed in finally even when the IO work throws.
                withContext(Dispatchers.IO, StopMarkerTask(dataStore, viewModel, dbHelper, favoritePin, markers, null))
            } finally {
                dbHelper.close()
            }
            viewModel.favoriteStops.value = markers
        } catch (e: Exception) {
        }
    }
}
