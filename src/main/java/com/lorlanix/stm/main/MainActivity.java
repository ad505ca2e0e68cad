/*
 * Runs the main screen. It inflates and binds the layout by hand, stores the start location and
 * search query from the launching intent in static fields, and wires a pager that cannot be swiped
 * to a bottom navigation bar and a menu button. onCreate must run first, because every other
 * method reads the binding and throws if it is still null. The start tab comes from the intent or
 * a preference and is applied last through the navigation bar. Back presses go to the map page
 * first, then need a second press within 2750 ms to leave.
 */
package com.lorlanix.stm.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorlanix.stm.about.AboutActivity;
import com.lorlanix.stm.donate.DonateActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.settings.PreferenceActivity;
import com.lorlanix.stm.sync.SyncFavoritesActivity;

import com.lorlanix.stm.mvd.databinding.ActivityMainBinding;

import unnamed.AppState;
import unnamed.BaseActivity2;
import unnamed.ClickListener2;
import unnamed.ThemeUtils2;
import unnamed.DepthPageTransformer;
import androidx.fragment.app.FragmentManager;
import unnamed.FragmentPagerAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.GoogleMapsFragment;
import unnamed.NavigationItemListener;
import unnamed.PageChangeListener;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.SnackbarCallback;
import com.google.android.material.snackbar.Snackbar;
import unnamed.StringUtils;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

public final class MainActivity extends BaseActivity2 {
    /**
     * Set from the lat and lon intent extras on every onCreate, and 0.0 when they are absent; a
     * pair with both values nonzero opens the map tab.
     */
    public static double startLatitude;
    public static double startLongitude;
    /**
     * Search text from the q extra; any non-null value also opens the map tab.
     */
    public static String startQuery;
    /** The start place as the map reads it. */
    public static double latitude;
    public static double longitude;

    /** The activity_main binding, under the name this class gives it (the last argument is unused). */
    public static final class ActivityBinding extends ActivityMainBinding {
        public ActivityBinding(CoordinatorLayout root, View bottomNavigationShadow, ImageButton mainMenuButton,
                BottomNavigationView navigation, View navigationPlaceholder, CustomViewPager viewPager, int unused) {
            super(root, bottomNavigationShadow, mainMenuButton, navigation, navigationPlaceholder, viewPager);
        }
    }

    /**
     * Time in ms of the last back press that showed the exit hint; it is 0 at start, so the first
     * press always shows the hint.
     */
    public long lastBackPressTime;
    /**
     * Pager position chosen in onCreate: 0 lines, 1 map, 2 stops, 3 inter; it stays 0 in basic
     * mode.
     */
    public int startTabIndex;
    /**
     * Set from the BASIC_MODE extra; when true, the map and stops entries are taken off the
     * navigation bar.
     */
    public boolean basicMode;
    /**
     * Null until onCreate builds it; every access checks for that and throws.
     */
    public ActivityBinding binding;

    @Override
    public final String getScreenName() {
        return "invalid_screen";
    }

    @Override
    public final void onBackPressed() {
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Requires the adapter installed in onCreate, and the cast depends on it being that
        // FragmentPagerAdapter.
        PagerAdapter adapter = activityBinding.viewPager.getAdapter();
        Intrinsics.checkNotNull(adapter);
        FragmentPagerAdapter fragmentPagerAdapter = (FragmentPagerAdapter) adapter;
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CustomViewPager customViewPager = activityBinding2.viewPager;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        int currentItem = customViewPager.getCurrentItem();
        // The current page's fragment is looked up by a tag joined from the android:switcher:
        // prefix, the pager id and the current position.
        String tag = StringUtils.joinWithInts("android:switcher:", customViewPager.getId(), ":", currentItem);
        Fragment fragment = fragmentPagerAdapter.fragmentManager.findFragmentByTag(tag);
        // Only the map page gets a chance to consume the press; if
        // AppState.instance.handleBackPress returns true, nothing else happens.
        if (fragment instanceof GoogleMapsFragment) {
            boolean handled;
            // The call runs while holding the fragment's monitor, so it is serialised with any
            // other code that synchronises on the same fragment.
            synchronized (fragment) {
                handled = AppState.instance.handleBackPress();
            }
            if (handled) {
                return;
            }
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        // Two presses within 2750 ms exit. Example: with the last press at 0, a press at 10000
        // shows the hint and records 10000; a press at 12000 (2000 later) exits, while one at
        // 13000 (3000 later) shows the hint again.
        if (jCurrentTimeMillis - this.lastBackPressTime > 2750) {
            Snackbar snackbarMake = Snackbar.make(findViewById(android.R.id.content), R.string.another_back_to_exit, 0);
            snackbarMake.addCallback(new SnackbarCallback(3, this));
            // Replaces the duration given to make, so the hint stays up exactly as long as the
            // exit window.
            snackbarMake.setDuration(2750);
            snackbarMake.show();
            this.lastBackPressTime = jCurrentTimeMillis;
            return;
        }
        // Inside the window the default back handling runs, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each required view is looked up in order, and missingId is moved to it before the
        // lookup, so the first null leaves missingId naming the absent view for the error below.
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        ActivityBinding activityBinding = null;
        CoordinatorLayout coordinatorLayout = null;
        int missingId = R.id.bottomNavigationShadow;
        View bottomNavigationShadow = ViewBindings.findChildViewById(root, R.id.bottomNavigationShadow);
        if (bottomNavigationShadow != null) {
            missingId = R.id.mainMenuButton;
            ImageButton mainMenuButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.mainMenuButton);
            if (mainMenuButton != null) {
                missingId = R.id.navigation;
                BottomNavigationView navigation = (BottomNavigationView) ViewBindings.findChildViewById(root, R.id.navigation);
                if (navigation != null) {
                    missingId = R.id.navigationPlaceholder;
                    View navigationPlaceholder = ViewBindings.findChildViewById(root, R.id.navigationPlaceholder);
                    if (navigationPlaceholder != null) {
                        missingId = R.id.view_pager;
                        CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(root, R.id.view_pager);
                        if (viewPager != null) {
                            coordinatorLayout = (CoordinatorLayout) root;
                            // coordinatorLayout is only set together with the binding, so it is
                            // non-null whenever the binding is.
                            activityBinding = new ActivityBinding(coordinatorLayout, bottomNavigationShadow, mainMenuButton, navigation, navigationPlaceholder, viewPager, 2);
                        }
                    }
                }
            }
        }
        if (activityBinding == null) {
            // A layout missing any of the five views fails here with that view's resource name,
            // for example the navigation id's name when the bar is absent.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        this.binding = activityBinding;
        Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
        setContentView(coordinatorLayout);
        ThemeUtils2.applyThemeAttr(this, android.R.attr.windowBackground);
        Intent intent = getIntent();
        // Without an intent the start values are reset to zero and null, and basicMode keeps its
        // false default.
        if (intent != null) {
            startLatitude = intent.getDoubleExtra("lat", 0.0d);
            startLongitude = intent.getDoubleExtra("lon", 0.0d);
            startQuery = intent.getStringExtra("q");
            Intrinsics.checkNotNullParameter("startIntent != null lat " + startLatitude + " lon " + startLongitude + " q " + startQuery, "message");
            this.basicMode = intent.getBooleanExtra("BASIC_MODE", false);
        } else {
            startLatitude = 0.0d;
            startLongitude = 0.0d;
            startQuery = null;
        }
        // The map-facing copies start equal to the intent values.
        latitude = startLatitude;
        longitude = startLongitude;
        setTitle(null);
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(this, fragmentManager);
        activityBinding2.viewPager.setAdapter(fragmentPagerAdapter);
        ActivityBinding activityBinding3 = this.binding;
        if (activityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ViewPager viewPager = activityBinding3.viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        Intrinsics.checkNotNull(adapter);
        // The limit equals the page count, so every page stays alive once created and switching
        // tabs never recreates a fragment.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        ActivityBinding activityBinding4 = this.binding;
        if (activityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The first argument true makes the pager draw its pages in reverse order while the
        // transformer runs.
        activityBinding4.viewPager.setPageTransformer(true, new DepthPageTransformer(20));
        ActivityBinding activityBinding5 = this.binding;
        if (activityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Swiping is off, so pages change only through the navigation bar or through code.
        activityBinding5.viewPager.setPagingEnabled(false);
        if (this.basicMode) {
            ActivityBinding activityBinding6 = this.binding;
            if (activityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Items at positions 1 and 2 are disabled before anything is removed, because removing
            // an item shifts the positions of the items after it.
            activityBinding6.navigation.getMenu().getItem(1).setEnabled(false);
            ActivityBinding activityBinding7 = this.binding;
            if (activityBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding7.navigation.getMenu().getItem(2).setEnabled(false);
            ActivityBinding activityBinding8 = this.binding;
            if (activityBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // In basic mode setCurrentItem is never called and startTabIndex stays 0, so the lines
            // item is selected at the end.
            activityBinding8.navigation.getMenu().removeItem(R.id.navigation_stops);
            ActivityBinding activityBinding9 = this.binding;
            if (activityBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activityBinding9.navigation.getMenu().removeItem(R.id.navigation_map);
        } else {
            // Both coordinates must be nonzero for a location to count. Example: lat -34.9 with
            // lon 0.0 and no query counts as no location and falls back to the preference.
            if ((startLatitude != 0.0d && startLongitude != 0.0d) || startQuery != null) {
                this.startTabIndex = 1;
            } else {
                // The preference holds a string such as "2"; a non-numeric value makes
                // Integer.valueOf throw NumberFormatException.
                String string = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_first_activity", "1");
                if (string == null) {
                    string = "1";
                }
                this.startTabIndex = Integer.valueOf(string).intValue();
            }
            ActivityBinding activityBinding10 = this.binding;
            if (activityBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This runs before the page-change listener is attached, so that listener does not see
            // the initial page.
            activityBinding10.viewPager.setCurrentItem(this.startTabIndex);
        }
        ActivityBinding activityBinding11 = this.binding;
        if (activityBinding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PageChangeListener pageChangeListener = new PageChangeListener(this);
        ViewPager viewPager2 = activityBinding11.viewPager;
        viewPager2.addOnPageChangeListener(pageChangeListener);
        ActivityBinding activityBinding12 = this.binding;
        if (activityBinding12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        NavigationItemListener navigationItemListener = new NavigationItemListener(this);
        // The item listener is attached before the selection at the end, so selecting the start
        // item goes through it just as a tap would.
        activityBinding12.navigation.setOnNavigationItemSelectedListener(navigationItemListener);
        ActivityBinding activityBinding13 = this.binding;
        if (activityBinding13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickListener2 clickListener2 = new ClickListener2(6, this);
        activityBinding13.mainMenuButton.setOnClickListener(clickListener2);
        // Maps the start position to a navigation item: 0 lines, 1 map, 2 stops, 3 inter; any
        // other value leaves the bar's default selection.
        int tabIndex = this.startTabIndex;
        if (tabIndex != 0) {
            if (tabIndex != 1) {
                if (tabIndex != 2) {
                    if (tabIndex == 3) {
                        ActivityBinding activityBinding14 = this.binding;
                        if (activityBinding14 != null) {
                            activityBinding14.navigation.setSelectedItemId(R.id.navigation_inter);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    return;
                }
                ActivityBinding activityBinding15 = this.binding;
                if (activityBinding15 != null) {
                    activityBinding15.navigation.setSelectedItemId(R.id.navigation_stops);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            ActivityBinding activityBinding16 = this.binding;
            if (activityBinding16 != null) {
                activityBinding16.navigation.setSelectedItemId(R.id.navigation_map);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        ActivityBinding activityBinding17 = this.binding;
        if (activityBinding17 != null) {
            activityBinding17.navigation.setSelectedItemId(R.id.navigation_lines);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Home is consumed without any action.
        if (itemId == android.R.id.home) {
            return true;
        }
        if (itemId == R.id.action_settings) {
            startActivity(new Intent(this, (Class<?>) PreferenceActivity.class));
            return true;
        }
        // Sync and donate start their screens but do not return here, so their result comes from
        // the superclass handler.
        if (itemId == R.id.action_sync) {
            startActivity(new Intent(this, (Class<?>) SyncFavoritesActivity.class));
        } else if (itemId == R.id.action_help) {
            String string = getString(R.string.help_url);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ActivityBinding activityBinding = this.binding;
            if (activityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int currentItem = activityBinding.viewPager.getCurrentItem();
            // The help page follows the current pager position: 0 lines, 1 map, 2 stops, and
            // anything else the general help URL.
            if (currentItem != 0) {
                if (currentItem != 1) {
                    if (currentItem == 2) {
                        string = getString(R.string.stops_help_url);
                    }
                } else {
                    string = getString(R.string.map_help_url);
                }
            } else {
                string = getString(R.string.lines_help_url);
            }
            // Opens the chosen URL with whatever app handles a VIEW intent for it.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
            return true;
        }
        if (itemId == R.id.action_about) {
            startActivity(new Intent(this, (Class<?>) AboutActivity.class));
            return true;
        }
        if (itemId == R.id.action_donate) {
            startActivity(new Intent(this, (Class<?>) DonateActivity.class));
        }
        // Reached for sync, donate and any item not matched above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        ActivityBinding activityBinding = this.binding;
        if (activityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The pager starts transparent and fades to full opacity over 500 ms; the property
        // animation starts by itself without a start call.
        activityBinding.viewPager.setAlpha(0.0f);
        ActivityBinding activityBinding2 = this.binding;
        if (activityBinding2 != null) {
            activityBinding2.viewPager.animate().alpha(1.0f).setDuration(500L);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
