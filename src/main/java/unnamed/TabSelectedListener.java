/*
 * Switches SearchActivity's list when a search tab is selected. Each position passes showFilter a
 * label, the matching item list and that list's loaded flag. The second input row is visible only
 * at position 0 and is disabled on every tab change. Reselecting or leaving a tab does nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.databinding.ActivitySearchBinding;

/**
 * Shows the list of the selected search tab (0 streets, 1 places, 2 favourites, 3 recents) with
 * its hint. The second field (door number or cross street) belongs to the address tab only.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ActivitySearchBinding binding;
    public final SearchActivity activity;

    public TabSelectedListener(ActivitySearchBinding binding, SearchActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        binding.secondTextInputLayout.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Disabled for every tab, so even on the street tab the second field starts out disabled
        // after each switch.
        binding.secondTextInputLayout.setEnabled(false);
        switch (position) {
            case 0:
                SearchActivity.showFilter(activity, "Calle", activity.streets, activity.streetsLoaded);
                break;
            case 1:
                SearchActivity.showFilter(activity, "Lugar de inter\u00e9s", activity.places, activity.placesLoaded);
                break;
            case 2:
                SearchActivity.showFilter(activity, "Favorito", activity.favorites, activity.favoritesLoaded);
                break;
            default:
                // Every position above 2 lands here. Recents are passed true as their loaded flag,
                // while the other three lists pass their own flags.
                SearchActivity.showFilter(activity, "Reciente", activity.recentItems, true);
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
