/*
 * Maps each bottom navigation item to a pager page and switches the pager to it, so tapping a tab
 * changes the visible screen.
 */
package unnamed;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.stm.main.MainActivity;
import com.lorlanix.stm.mvd.R;

/** The bottom navigation drives the pager: lines 0, map 1, stops 2, inter 3. */
public final class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        int page;
        if (id == R.id.navigation_lines) {
            page = 0;
        } else if (id == R.id.navigation_map) {
            page = 1;
        } else if (id == R.id.navigation_stops) {
            page = 2;
        } else if (id == R.id.navigation_inter) {
            page = 3;
        } else {
            // An unknown item id leaves the pager alone and returns false, so the navigation view
            // does not mark that item as selected.
            return false;
        }
        activity.binding.viewPager.setCurrentItem(page);
        return true;
    }
}
