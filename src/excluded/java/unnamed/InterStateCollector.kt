@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.location.Location
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.lorlanix.stm.mvd.R
import kotlin.jvm.internal.Ref
import kotlin.math.ln
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * The library cases of this merged class; case 1 (the app's) is in src/main/java.
 * The variant decides what owner must be: a Ref for 0, an InterFragment for 1, an OP for 2, and a
 * downstream FlowCollector for any other value. A mismatched owner fails with ClassCastException
 * on the first emit.
 */
class InterStateCollector(val variant: Int, val owner: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // Keeps the first value and stops the upstream flow.
                (owner as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, so the caller can tell this
                // abort apart from other cancellations. Values emitted after the first are never
                // seen.
                throw AbortFlowException(this)
            }
            2 -> {
                (owner as OP).c.set(value as Yo)
            }
            else -> {
                // Stored read and final exceptions are rethrown to the collector. Only Data passes
                // its value downstream.
                when (val state = value as State<*>) {
                    is ReadException -> throw state.readException
                    is Final -> throw state.finalException
                    is Data -> (owner as FlowCollector<Any?>).emit(state.value)
                    is UnInitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
        }
    }
}
