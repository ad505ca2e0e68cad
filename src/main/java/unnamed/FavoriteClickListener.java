/*
 * Click handler that inserts one favorite at a given position, for either a FavoriteLinesFragment
 * or a FavoriteStopsFragment chosen by kind. For stops it adds the item to the fragment's list,
 * notifies the RecyclerView adapter, stores it in stopsRepository if one exists, refreshes the
 * empty state and logs stops_favorite_restored. For lines it stores the item in linesRepository,
 * notifies the adapter and logs lines_favorite_restored. A null linesRepository throws instead.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.FavoriteBusLine;
import com.lorlanix.stm.common.models.FavoriteBusStop;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteClickListener implements View.OnClickListener {

    /**
     * Cast on click to the fragment type that kind selects, so a mismatched pair fails with a
     * ClassCastException.
     */
    public final BaseFragment owner;
    public final int position;
    /**
     * Must be a FavoriteBusStop or a FavoriteBusLine to match kind, or the cast fails on click.
     */
    public final Object item;
    public final RecyclerView recyclerView;
    public final int kind; // 0 = lines, anything else = stops

    public FavoriteClickListener(BaseFragment owner, int position, Object item, RecyclerView view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
        this.item = item;
        this.recyclerView = view;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            default:
                FavoriteStopsFragment favoriteStopsFragment = (FavoriteStopsFragment) owner;
                int position = this.position;
                FavoriteBusStop favoriteBusStop = (FavoriteBusStop) item;
                androidx.recyclerview.widget.RecyclerView recyclerView = this.recyclerView;
                Intrinsics.checkNotNullParameter(favoriteStopsFragment, "this$0");
                Intrinsics.checkNotNullParameter(favoriteBusStop, "$favorite");
                // The list and adapter change before the store, so the RecyclerView gets the new
                // row at once. position must lie between 0 and the list size, or add throws
                // IndexOutOfBoundsException.
                favoriteStopsFragment.stops.add(position, favoriteBusStop);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyItemInserted(position);
                }
                FavoriteStore favoriteStopsManager = favoriteStopsFragment.stopsRepository;
                // A missing stopsRepository only skips storing the item; the insertion into the
                // list above still happens.
                if (favoriteStopsManager != null) {
                    favoriteStopsManager.insert(position, favoriteBusStop);
                }
                favoriteStopsFragment.updateEmptyState();
                FavoriteStopsFragment.trackStopEvent("stops_favorite_restored", favoriteBusStop, -1);
                break;
            case 0:
                FavoriteLinesFragment favoriteLinesFragment = (FavoriteLinesFragment) owner;
                position = this.position;
                Object item = this.item;
                recyclerView = this.recyclerView;
                Intrinsics.checkNotNullParameter(favoriteLinesFragment, "this$0");
                FavoriteStore favoriteLinesStore = favoriteLinesFragment.linesRepository;
                // Here only the store is updated before the adapter is notified, and no
                // empty-state refresh follows.
                if (favoriteLinesStore != null) {
                    favoriteLinesStore.insert(position, (FavoriteBusLine) item);
                    RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                    if (adapter2 != null) {
                        adapter2.notifyItemInserted(position);
                    }
                    FavoriteLinesFragment.trackLineEvent("lines_favorite_restored", (FavoriteBusLine) item, -1);
                    break;
                }
                // Reached only when linesRepository is null; this Kotlin helper always throws, so
                // the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("favoriteList");
                throw null;
        }
    }
}
