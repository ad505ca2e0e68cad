package unnamed;

import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.databinding.ActivitySearchBinding;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

/**
 * The typed text of a search field, turned into the rows to show (every word of it in the row:
 * ComponentFactory.filterByQuery). Field 0 (the first field)
 * filters the list of the selected tab: streets, places, favourites or recents. Field 1 (the
 * second field) filters the door numbers and cross streets of the chosen street. A text that the
 * screen itself set (hintApplied) is skipped once: it is no search.
 */
public final class SearchTextListener implements Predicate<CharSequence>, Function<CharSequence, List> {
    public final SearchActivity activity;
    public final int field;

    public SearchTextListener(SearchActivity activity, int field) {
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final boolean test(CharSequence text) {
        if (field == 0 && activity.hintApplied) {
            activity.hintApplied = false;
            return false;
        }
        return true;
    }

    @Override
    public final List apply(CharSequence text) {
        List source;
        if (field == 1) {
            source = activity.filteredItems;
        } else {
            ActivitySearchBinding binding = activity.binding;
            switch (binding.searchTypeTabs.getSelectedTabPosition()) {
                case 0:
                    source = activity.streets;
                    break;
                case 1:
                    source = activity.places;
                    break;
                case 2:
                    source = activity.favorites;
                    break;
                default:
                    source = activity.recentItems;
            }
        }
        return ComponentFactory.filterByQuery(source, text.toString());
    }
}
