/*
 * Serves as a list dialog's choice callback: the chosen index picks a DataSource from sources, and
 * the line, day type and way stored at construction go with it to the fragment's searchLine.
 * sources is read by the dialog's index, so it has to hold the sources in the order the dialog
 * lists them.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlanix.stm.common.models.DataSource;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.Way;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The source picked for a line that several sources have: the line is searched in it.
 */
public final class LineSourceListener implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final FavoriteLinesFragment fragment;
    public final String busLine;
    public final List sources;
    public final DayType dayType;
    public final Way way;

    public LineSourceListener(FavoriteLinesFragment fragment, String busLine, List sources, DayType dayType, Way way) {
        this.fragment = fragment;
        this.busLine = busLine;
        this.sources = sources;
        this.dayType = dayType;
        this.way = way;
    }

    @Override
    public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
        // An index outside sources' range makes get throw IndexOutOfBoundsException, and an
        // element that is not a DataSource fails the cast.
        fragment.searchLine(busLine, (DataSource) sources.get(index), dayType, way);
        return Unit.INSTANCE;
    }
}
