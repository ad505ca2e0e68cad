package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The favourite stops list: scrolling down hides the add button, scrolling up shows it. */
public final class StopsScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final FavoriteStopsFragment fragment;

    public StopsScrollListener(int kind, FavoriteStopsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            this.fragment.binding.fab.hide();
        } else if (dy < 0) {
            this.fragment.binding.fab.show();
        }
    }
}
