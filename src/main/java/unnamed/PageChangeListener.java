/*
 * Checks the bottom navigation item that matches each page the pager selects, the reverse of
 * tapping a tab.
 */
package unnamed;

import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.lorlanix.stm.main.MainActivity;
import com.lorlanix.stm.mvd.R;

/** Keeps the bottom navigation's checked item on the page the pager shows. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    /**
     * The index is the pager position: page 0 lines, 1 map, 2 stops, 3 inter.
     */
    private static final int[] ITEMS = {R.id.navigation_lines, R.id.navigation_map, R.id.navigation_stops, R.id.navigation_inter};

    public final MainActivity activity;

    public PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the array, or an id missing from the menu, checks nothing.
        MenuItem item = position < ITEMS.length ? activity.binding.navigation.getMenu().findItem(ITEMS[position]) : null;
        if (item != null) {
            item.setChecked(true);
        }
    }
}
