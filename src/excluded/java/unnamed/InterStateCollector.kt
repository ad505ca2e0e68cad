// Left out of the build: InterStateCollector's case 2 and its default case. They are the
// DataStore library's and another library's flow collectors (OP, Yo are internals no served
// library exposes; androidx.datastore is not on the class path), and no app path constructs them.
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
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
