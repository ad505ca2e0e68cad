/*
 * Routes asynchronous search results into SearchActivity, with one branch per mode. Modes 0 to 2
 * store the loaded favorites, places or streets and show them only while their tab (2, 1 or 0) is
 * selected. Modes 3 and 8 show a filtered list for the first or second input and set a not-found
 * error when it is empty. Modes 4 and 5 record the picked place and hand it back to the caller,
 * mode 6 shows second-input results, and modes 7 and above set or clear input errors from a
 * Boolean. binding and filterRecyclerViewAdapter must already be initialised, or a Kotlin
 * uninitialised-property exception is thrown.
 */
package unnamed;

import android.content.Intent;

import android.view.View;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.common.models.Place;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivitySearchBinding;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback whose mode selects the result it handles; every branch updates SearchActivity state or
 * views and returns Unit.INSTANCE.
 */
public final class SearchResultCallback implements Function1 {
    /**
     * Fixed at construction, so one instance always handles the same kind of result.
     */
    public final int mode;
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns this value so the callback satisfies Function1 for Kotlin callers.
        Unit unit = Unit.INSTANCE;
        SearchActivity searchActivity = this.activity;
        switch (this.mode) {
            case 0:
                ArrayList arrayList = (ArrayList) obj;
                // obj is cast before the activity is checked, so an argument of the wrong type
                // fails with ClassCastException first.
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // The list and its loaded flag are stored even when another tab is selected; only
                // the display step depends on the tab.
                searchActivity.favorites = arrayList;
                searchActivity.favoritesLoaded = true;
                ActivitySearchBinding mapOverlayManager = searchActivity.binding;
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached; the same pattern guards every field access below.
                if (mapOverlayManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // In this branch, tab position 2 is the favorites tab; with any other tab
                // selected, the list is kept but not shown.
                if (mapOverlayManager.searchTypeTabs.getSelectedTabPosition() == 2) {
                    ItemAdapter itemAdapter = searchActivity.filterRecyclerViewAdapter;
                    if (itemAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                        throw null;
                    }
                    ItemAdapter.replaceItems(itemAdapter, searchActivity.favorites);
                    ActivitySearchBinding mapOverlayManager2 = searchActivity.binding;
                    if (mapOverlayManager2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The progress wheel is hidden only when this list is displayed; if another
                    // tab is active, it is left as it is.
                    mapOverlayManager2.progressWheel.setVisibility(View.GONE);
                }
                return unit;
            case 1:
                // Mode 1: places, handled like mode 0 but displayed only while tab 1 is selected.
                ArrayList arrayList2 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.places = arrayList2;
                searchActivity.placesLoaded = true;
                ActivitySearchBinding mapOverlayManager3 = searchActivity.binding;
                if (mapOverlayManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (mapOverlayManager3.searchTypeTabs.getSelectedTabPosition() == 1) {
                    ItemAdapter itemAdapter2 = searchActivity.filterRecyclerViewAdapter;
                    if (itemAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                        throw null;
                    }
                    ItemAdapter.replaceItems(itemAdapter2, searchActivity.places);
                    ActivitySearchBinding mapOverlayManager4 = searchActivity.binding;
                    if (mapOverlayManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager4.progressWheel.setVisibility(View.GONE);
                }
                return unit;
            case 2:
                // Mode 2: streets, handled like mode 0 but displayed only while tab 0 is selected.
                ArrayList arrayList3 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.streets = arrayList3;
                searchActivity.streetsLoaded = true;
                ActivitySearchBinding mapOverlayManager5 = searchActivity.binding;
                if (mapOverlayManager5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (mapOverlayManager5.searchTypeTabs.getSelectedTabPosition() == 0) {
                    ItemAdapter itemAdapter3 = searchActivity.filterRecyclerViewAdapter;
                    if (itemAdapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                        throw null;
                    }
                    ItemAdapter.replaceItems(itemAdapter3, searchActivity.streets);
                    ActivitySearchBinding mapOverlayManager6 = searchActivity.binding;
                    if (mapOverlayManager6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager6.progressWheel.setVisibility(View.GONE);
                }
                return unit;
            case 3:
                // Mode 3: a filtered list for the first input, shown whatever tab is selected.
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ItemAdapter itemAdapter4 = searchActivity.filterRecyclerViewAdapter;
                if (itemAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                    throw null;
                }
                ItemAdapter.replaceItems(itemAdapter4, list2);
                ItemAdapter itemAdapter5 = searchActivity.filterRecyclerViewAdapter;
                if (itemAdapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                    throw null;
                }
                // Emptiness is tested on the adapter's items after the replacement; the cast means
                // those items must be an ArrayList, or a ClassCastException is thrown.
                if (((ArrayList) itemAdapter5.items).size() == 0) {
                    ActivitySearchBinding mapOverlayManager7 = searchActivity.binding;
                    if (mapOverlayManager7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // For an empty result, the error text follows the selected tab: 0 street, 1
                    // place, 2 favorite, 3 recent; any other position leaves the current error
                    // untouched.
                    int selectedTabPosition = mapOverlayManager7.searchTypeTabs.getSelectedTabPosition();
                    if (selectedTabPosition != 0) {
                        if (selectedTabPosition != 1) {
                            if (selectedTabPosition != 2) {
                                if (selectedTabPosition == 3) {
                                    ActivitySearchBinding mapOverlayManager8 = searchActivity.binding;
                                    if (mapOverlayManager8 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    String string = searchActivity.getString(R.string.search_message_recent_not_found);
                                    mapOverlayManager8.firstTextInputLayout.setError(string);
                                }
                            } else {
                                ActivitySearchBinding mapOverlayManager9 = searchActivity.binding;
                                if (mapOverlayManager9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                String string2 = searchActivity.getString(R.string.search_message_favorite_not_found);
                                mapOverlayManager9.firstTextInputLayout.setError(string2);
                            }
                        } else {
                            ActivitySearchBinding mapOverlayManager10 = searchActivity.binding;
                            if (mapOverlayManager10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            String string3 = searchActivity.getString(R.string.search_message_place_not_found);
                            mapOverlayManager10.firstTextInputLayout.setError(string3);
                        }
                    } else {
                        ActivitySearchBinding mapOverlayManager11 = searchActivity.binding;
                        if (mapOverlayManager11 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String string4 = searchActivity.getString(R.string.search_message_street_not_found);
                        mapOverlayManager11.firstTextInputLayout.setError(string4);
                    }
                } else {
                    ActivitySearchBinding mapOverlayManager12 = searchActivity.binding;
                    if (mapOverlayManager12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // For a non-empty result, any earlier error on the first input is cleared.
                    mapOverlayManager12.firstTextInputLayout.setError(null);
                }
                // Whatever the outcome, a new first-input result discards the earlier filtered
                // items and the selected street, and disables the second input.
                searchActivity.filteredItems = null;
                searchActivity.selectedStreet = null;
                ActivitySearchBinding mapOverlayManager13 = searchActivity.binding;
                if (mapOverlayManager13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapOverlayManager13.secondTextInputLayout.setEnabled(false);
                return unit;
            case 4:
                Place place = (Place) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(place, "place");
                // Mode 4: the picked place is added to recents and returned under PARAM_PLACE with
                // result code -1, which is Activity.RESULT_OK, and then the activity closes.
                searchActivity.addRecent(place);
                Intent intent = new Intent();
                intent.putExtra("PARAM_PLACE", place);
                searchActivity.setResult(-1, intent);
                searchActivity.finish();
                return unit;
            case 5:
                // Mode 5 performs exactly the same steps as mode 4.
                Place place2 = (Place) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullParameter(place2, "place");
                searchActivity.addRecent(place2);
                Intent intent2 = new Intent();
                intent2.putExtra("PARAM_PLACE", place2);
                searchActivity.setResult(-1, intent2);
                searchActivity.finish();
                return unit;
            case 6:
                // Mode 6: results for the second input. The wheel is hidden before the list is
                // shown, and the list is also kept as filteredItems, whereas mode 3 sets that
                // field to null.
                ArrayList arrayList4 = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ActivitySearchBinding mapOverlayManager16 = searchActivity.binding;
                if (mapOverlayManager16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapOverlayManager16.progressWheel.setVisibility(View.GONE);
                ItemAdapter itemAdapter7 = searchActivity.filterRecyclerViewAdapter;
                if (itemAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                    throw null;
                }
                ItemAdapter.replaceItems(itemAdapter7, arrayList4);
                searchActivity.filteredItems = arrayList4;
                return unit;
            case 7:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Mode 7: when the flag is false and no street has been selected yet, the first
                // input shows the choose-a-street-first message; when the flag is true or a street
                // is already selected, the error is cleared.
                if (!bool.booleanValue() && searchActivity.selectedStreet == null) {
                    ActivitySearchBinding mapOverlayManager17 = searchActivity.binding;
                    if (mapOverlayManager17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string5 = searchActivity.getString(R.string.search_message_first_street_first);
                    mapOverlayManager17.firstTextInputLayout.setError(string5);
                } else {
                    ActivitySearchBinding mapOverlayManager18 = searchActivity.binding;
                    if (mapOverlayManager18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager18.firstTextInputLayout.setError(null);
                }
                return unit;
            case 8:
                // Mode 8 mirrors mode 3 for the second input, with one address-not-found message,
                // no tab check and no state reset.
                List list5 = (List) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ItemAdapter itemAdapter10 = searchActivity.filterRecyclerViewAdapter;
                if (itemAdapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                    throw null;
                }
                ItemAdapter.replaceItems(itemAdapter10, list5);
                ItemAdapter itemAdapter11 = searchActivity.filterRecyclerViewAdapter;
                if (itemAdapter11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filterRecyclerViewAdapter");
                    throw null;
                }
                if (((ArrayList) itemAdapter11.items).size() == 0) {
                    ActivitySearchBinding mapOverlayManager22 = searchActivity.binding;
                    if (mapOverlayManager22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String string6 = searchActivity.getString(R.string.search_message_address_not_found);
                    mapOverlayManager22.secondTextInputLayout.setError(string6);
                } else {
                    ActivitySearchBinding mapOverlayManager23 = searchActivity.binding;
                    if (mapOverlayManager23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager23.secondTextInputLayout.setError(null);
                }
                return unit;
            default:
                // Any other mode: either value of the flag clears the second input's error.
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                if (!bool2.booleanValue()) {
                    ActivitySearchBinding mapOverlayManager24 = searchActivity.binding;
                    if (mapOverlayManager24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager24.secondTextInputLayout.setError(null);
                } else {
                    ActivitySearchBinding mapOverlayManager25 = searchActivity.binding;
                    if (mapOverlayManager25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    mapOverlayManager25.secondTextInputLayout.setError(null);
                }
                return unit;
        }
    }
}
