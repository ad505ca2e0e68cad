/*
 * Lets the user reorder favourite stops by dragging in a RecyclerView, keeping the fragment's stop
 * list, the adapter and the stored order in step. Long-press drag and swiping are both off, so a
 * drag starts only through an explicit ItemTouchHelper.startDrag call. Each completed move is
 * logged with its from and to positions.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.FavoriteBusStop;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StopReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final FavoriteStopsFragment fragment;

    public StopReorderCallback(FavoriteStopsFragment favoriteStopsFragment) {
        // The drag flags 3 combine ItemTouchHelper.UP (1) and DOWN (2); the swipe flag has no
        // effect because swiping is turned off below.
        super(3, 8);
        this.fragment = favoriteStopsFragment;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
        super.clearView(recyclerView, baseViewHolder);
        // Pairs with onSelectedChanged: a DraggableItem holder is told when its drag ends, after
        // the base class has reset the view.
        if (baseViewHolder instanceof DraggableItem) {
            DraggableItem item = (DraggableItem) baseViewHolder;
            item.onItemClear();
        }
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder,
                                RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(baseViewHolder, "source");
        // -1 is RecyclerView.NO_POSITION, so a move is refused when either holder lacks a current
        // adapter position.
        if (baseViewHolder.getAdapterPosition() == -1 || viewHolder.getAdapterPosition() == -1) {
            return false;
        }
        int fromPosition = baseViewHolder.getAdapterPosition();
        int toPosition = viewHolder.getAdapterPosition();
        FavoriteStopsFragment favoriteStopsFragment = this.fragment;
        // Removing and then inserting shifts the stop, e.g. moving from 0 to 2 in [A, B, C, D]
        // gives [B, C, A, D].
        FavoriteBusStop favoriteBusStop = (FavoriteBusStop)
                favoriteStopsFragment.stops.remove(fromPosition);
        favoriteStopsFragment.stops.add(toPosition, favoriteBusStop);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        }
        FavoriteStore repository = favoriteStopsFragment.stopsRepository;
        // The store gets the same remove and insert at the target index, so its order follows the
        // list; a null store skips this, but the on-screen move still happens.
        if (repository != null) {
            repository.removeStop(favoriteBusStop);
        }
        FavoriteStore currentRepository = favoriteStopsFragment.stopsRepository;
        if (currentRepository != null) {
            currentRepository.insertStop(toPosition, favoriteBusStop);
        }
        Analytics2.logEvent(
                "stops_position_moved",
                MapsKt.mapOf(
                        new Pair("from_position", String.valueOf(fromPosition)),
                        new Pair("to_position", String.valueOf(toPosition))
                )
        );
        return true;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder baseViewHolder, int actionState) {
        // Action state 0 is ACTION_STATE_IDLE, so the holder is notified only when a drag starts.
        if (actionState != 0 && (baseViewHolder instanceof DraggableItem)) {
            DraggableItem item = (DraggableItem) baseViewHolder;
            item.onItemSelected();
        }
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
    }
}
