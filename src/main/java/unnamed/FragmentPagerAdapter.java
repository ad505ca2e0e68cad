/*
 * Supplies the four main-screen tabs to a ViewPager, creating a fresh fragment whenever the pager
 * asks for a position.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorlanix.stm.main.MainActivity;

/** The main screen's pages: 0 lines, 1 map, 2 stops, 3 inter. */
public final class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final MainActivity activity;
    public final FragmentManager fragmentManager;

    /** Only the page on screen is resumed; the others wait, started. */
    public FragmentPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // Positions therefore run from 0 to 3.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // The base adapter calls getItem only when the fragment manager holds no fragment
                // for that position, so a restored tab is reused rather than recreated.
                return new FavoriteLinesFragment();
            case 1:
                return new GoogleMapsFragment();
            case 2:
                return new FavoriteStopsFragment();
            // Every position past 2 yields InterFragment, not only position 3.
            default:
                return new InterFragment();
        }
    }
}
