/*
 * Presents a list of rows as a scrollable table with fixed headers: row 0 of rows is the header
 * row and item 0 of each row the header column, and both show up as index -1 to the table. The
 * constructor derives every size from the system font scale and measures column widths from the
 * header texts, then resolves the stripe colors from the theme. getView binds each cell, colors it
 * by selection and stripe, and toggles the row's selection on click. It then notifies the
 * registered observers so the table rebinds its cells.
 */
package unnamed;

import android.content.res.Resources;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.inqbarna.tablefixheaders.adapters.TableAdapter;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.mvd.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * An adapter for a table.
 */
public final class STMTableAdapter implements TableAdapter {

    /**
     * fontScale multiplies every dp and sp size below, so a larger system font enlarges cells and
     * columns: with fontScale 1.3 and density 2, firstColumnWidth is round(120 * 1.3 * 2) = 312
     * px.
     */
    public final float fontScale;

    public final STMTable table;
    /**
     * Indexed by data column + 1: entry 0 belongs to the header column and is 0 px, entry 1 and
     * the last entry get horasColumnWidth, and those between are measured; null when rows is null.
     */
    public final ArrayList<Integer> columnWidths;
    public final int firstColumnWidth;
    public final int headerHeight;
    public final int rowHeight;
    public final ArrayList rows;
    /**
     * Data row indices, header excluded, that a click has selected.
     */
    public final HashSet selectedRows;
    public final int selectedColor;
    public final int pressedColor;
    public final int oddRowColor;
    public final int evenRowColor;
    public final int cellHeight;

    public final LayoutInflater inflater;

    /**
     * Create a new TableAdapter.
     *
     * @param context the context.
     * @param rows    the data to display in the table.
     * @param table   the table.
     */
    public STMTableAdapter(FragmentActivity context, ArrayList rows, STMTable table) {
        Resources resources = context.getResources();
        fontScale = resources.getConfiguration().fontScale;
        firstColumnWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                120 * fontScale, resources.getDisplayMetrics()));
        headerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                32 * fontScale, resources.getDisplayMetrics()));
        rowHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                45 * fontScale, resources.getDisplayMetrics()));
        int horasColumnWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                170 * fontScale, resources.getDisplayMetrics()));
        int textSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                19 * fontScale, resources.getDisplayMetrics()));
        cellHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40 * fontScale, resources.getDisplayMetrics()));

        inflater = LayoutInflater.from(context);

        this.table = table;
        this.rows = rows;

        // A non-null rows must hold at least the header row, since rows.get(0) is read without a
        // check.
        if (rows != null) {
            Paint paint = new Paint();
            paint.setTextSize(textSize);
            List firstRow = (List) rows.get(0);
            columnWidths = new ArrayList<>(((List) rows.get(0)).size());
            columnWidths.add(0);
            columnWidths.add(horasColumnWidth);

            // columns 2 .. size-2 are as wide as their header text, at least firstColumnWidth
            int i = 1;
            // For a header of 6 cells the loop measures cells 2, 3 and 4, giving widths [0, wide,
            // w2, w3, w4, wide], one entry per header cell.
            while (i < ((List) rows.get(0)).size() - 2) {
                i++;
                columnWidths.add(Math.round(Math.max(paint.measureText(firstRow.get(i).toString()), firstColumnWidth)));
            }

            columnWidths.add(horasColumnWidth);
        } else {
            columnWidths = null;
        }

        selectedRows = new HashSet<>();
        selectedColor = Color.parseColor("#66009ec3");
        pressedColor = Color.parseColor("#88009ec3");

        TypedValue att = new TypedValue();
        // If the attribute does not resolve to a color value, the fixed color below is used
        // instead.
        context.getTheme().resolveAttribute(R.attr.oddBackgroundColor, att, true);
        if (att.type >= TypedValue.TYPE_FIRST_COLOR_INT && att.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            oddRowColor = att.data;
        } else {
            oddRowColor = Color.parseColor("#ff152B3C");
        }

        context.getTheme().resolveAttribute(R.attr.evenBackgroundColor, att, true);
        if (att.type >= TypedValue.TYPE_FIRST_COLOR_INT && att.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            evenRowColor = att.data;
        } else {
            evenRowColor = Color.parseColor("#ff263238");
        }
    }


    public final DataSetObservable dataSetObservable = new DataSetObservable();

    public boolean notifyOnChange = false;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Row 0 of rows is the header row (-1 here) and column 0 the header column (-1 here).
     */
    @Override
    public int getRowCount() {
        return rows == null ? 0 : rows.size() - 1;
    }

    @Override
    public int getColumnCount() {
        return rows == null ? 0 : ((List) rows.get(0)).size() - 1;
    }

    @Override
    public int getWidth(int column) {
        // getWidth(-1), the header column, reads entry 0 and so returns 0.
        return columnWidths.get(column + 1);
    }

    @Override
    public int getHeight(int row) {
        return row == -1 ? headerHeight : rowHeight;
    }

    @Override
    public int getItemViewType(int row, int column) {
        return row == -1 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * A cell of the row's color: selected and pressed rows first, then odd and even ones. A click
     * selects or unselects the whole row.
     */
    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // Any TextView passed in is reused, and its text, background and listeners are set again
        // on every call.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(cellHeight);
        view.setText(((List) rows.get(row + 1)).get(column + 1).toString());
        if (row == -1) {
            view.setBackgroundColor(evenRowColor);
            // Header cells take evenRowColor and no click handling.
            view.setOnClickListener(null);
            return view;
        }
        // Selection wins over striping; unselected rows alternate starting with evenRowColor at
        // data row 0, the header's color.
        view.setBackgroundColor(selectedRows.contains(row) ? selectedColor : row % 2 == 0 ? evenRowColor : oddRowColor);
        view.setOnClickListener(v -> {
            // remove returns false when the row was not selected, so each click toggles: two
            // clicks on row 3 go from odd color to selected and back; notifyChanged makes the
            // table rebind to show it.
            if (!selectedRows.remove(row)) {
                selectedRows.add(row);
            }
            dataSetObservable.notifyChanged();
        });
        view.setOnTouchListener((v, event) -> {
            // Returning false lets the click listener still fire; the pressed color stays until
            // the cell is rebound.
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                v.setBackgroundColor(pressedColor);
            }
            return false;
        });
        return view;
    }
}
