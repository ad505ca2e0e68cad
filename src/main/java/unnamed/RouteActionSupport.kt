package unnamed

import com.afollestad.materialdialogs.MaterialDialog
import com.lorlanix.stm.common.models.FavoritePlace
import com.lorlanix.stm.common.models.StopState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The stop sheet's line filter was confirmed: index 0 is "all lines", index i + 1 the stop's line
 * i. The StopState keeps the chosen lines and the stop's buses load again for them.
 */
class SelectedLinesCallback(
    private val fragment: MapBaseFragment,
    private val selectedIndexes: MutableCollection<Int>,
    private val items: List<CharSequence>,
    private val state: StopState
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        state.selectedLines = if (selectedIndexes.isEmpty() || selectedIndexes.contains(0)) ArrayList()
        else selectedIndexes.sorted().map { items[it].toString() }
        fragment.loadStopDetails()
    }
}

/** A favourite stop was added or removed: the favourite stops' pins are drawn again. */
class SaveFavoriteStopCoroutine(private val fragment: MapBaseFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MapBaseFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateFavoriteStops()
}

/** A favourite place was added: the places' pins are drawn again. */
class SaveFavoritePlaceCoroutine(private val fragment: MapBaseFragment) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: MapBaseFragment, continuation: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = fragment.updateFavoritePlaces()
}

/**
 * Kind 2: removing a favourite place was confirmed. It leaves the store, the sheet goes back to
 * "save", and the places' pins are drawn again.
 */
class DeletePlaceCallback(
    private val fragment: MapBaseFragment,
    private val kind: Int,
    private val place: FavoritePlace
) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        fragment.favoritePlacesManager.remove(place)
        fragment.binding?.mapSelectedPlaceLayout?.let {
            it.favoriteLabel.setText(com.lorlanix.stm.mvd.R.string.save)
            it.favoriteIcon.visibility = android.view.View.INVISIBLE
        }
        fragment.lifecycleScope.launch { fragment.updateFavoritePlaces() }
    }
}

/** Kind 0: direct trips by their next bus, soonest first; rows with no bus last. */
class SortListCallback(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int =
        ((a as DirectResultListItem).mEta?.eta ?: Int.MAX_VALUE).compareTo((b as DirectResultListItem).mEta?.eta ?: Int.MAX_VALUE)
}
