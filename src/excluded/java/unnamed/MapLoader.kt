package unnamed

import android.content.Context
import com.google.android.gms.maps.model.BitmapDescriptor
import com.lorlanix.stm.map.MapViewModel
import java.util.ArrayList

class MapLoader(
    @JvmField val viewModel: MapViewModel,
    @JvmField val context: Context,
    completion: CoroutineContinuation
) : SuspendLambdaBase(2, completion), SuspendFunction {
    lateinit var markers: ArrayList<Any?>
    lateinit var dbHelper: StmDatabaseHelper

    @JvmField
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as ScopeHandle
        return (create(completion as CoroutineContinuation, coroutineScope) as MapLoader).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        return MapLoader(viewModel, context, completion)
    }

    /**
     * Builds favourite-stop markers on the IO dispatcher, then closes dbHelper and publishes
     * markers. Any exception, whether on first entry or on resumption, ends quietly with Unit and
     * leaves favoriteStops unchanged.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val context = this.context
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        val state = label
        val viewModel = this.viewModel
        val dbHelper: StmDatabaseHelper
        val markers: ArrayList<Any?>
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            dbHelper = this.dbHelper
            markers = this.markers
            try {
                CommonUtils.throwOnFailure(result)
            } catch (e: Exception) {
                return UnitValue.INSTANCE
            }
        } else {
            CommonUtils.throwOnFailure(result)
            try {
                val favoritePin: BitmapDescriptor = viewModel.getFavoritePin(context)
                markers = ArrayList()
                val dataStore = FavoriteStore(context, 2)
                dbHelper = StmDatabaseHelper(context)
                val io = DispatcherHolder.ioDispatcher
                val task = StopMarkerTask(dataStore, viewModel, dbHelper, favoritePin, markers, null)
                // These are saved before suspending because label 1 resumes with fresh locals and
                // needs them to close and publish.
                this.markers = markers
                this.dbHelper = dbHelper
                this.label = 1
                if (CoroutineBuilders.withContext(this, io, task) === suspended) {
                    return suspended
                }
            } catch (e: Exception) {
                return UnitValue.INSTANCE
            }
        }
        // Failures while closing or publishing are swallowed.
        try {
            dbHelper.close()
            viewModel.favoriteStops.value = markers
        } catch (e: Exception) {
        }
        return UnitValue.INSTANCE
    }
}
