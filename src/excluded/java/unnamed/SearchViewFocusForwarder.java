/*
 * Forwards a focus change to the listener stored on the given search view, if one is set, so that
 * the search view can react when focus is gained or lost.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/** Passes focus changes on to the search view's own focus listener. */
public final class SearchViewFocusForwarder implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchViewFocusForwarder(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchView searchView = this.searchView;
        View.OnFocusChangeListener onFocusChangeListener = searchView.f0;
        if (onFocusChangeListener != null) {
            // The search view is passed on as the source, not the view whose focus changed.
            onFocusChangeListener.onFocusChange(searchView, hasFocus);
        }
    }
}
