/*
 * Drives one RecyclerView in either of two modes fixed at construction: kind 0 binds BusLine2
 * entries to checkable rows, and any other kind binds Pasada departures to the widget's row
 * layout. items is public and starts as an empty list, so the count is 0 until a caller sets one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.mvd.R;

import java.util.Collections;
import java.util.List;

/**
 * The widget screens' lists: kind 0 the lines of WidgetOptionsActivity (BusLine2, checked to
 * filter), kind 1 the departures of TimetableListActivity (Pasada, as the widget's rows).
 */
public final class ItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public List items = Collections.emptyList();

    public ItemAdapter2(int kind) {
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The kind decides both the layout and the binding; every kind other than 0 takes the
        // departure path.
        int layout = kind == 0 ? android.R.layout.simple_list_item_multiple_choice : R.layout.appwidget_row;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (kind == 0) {
            BusLine2 line = (BusLine2) items.get(position);
            CheckedTextView row = (CheckedTextView) holder.itemView;
            row.setText(line.getTitle());
            row.setChecked(line.isChecked());
            // Each tap toggles the line captured at bind time.
            row.setOnClickListener(v -> toggle(line));
        } else {
            Pasada departure = (Pasada) items.get(position);
            ((TextView) holder.itemView.findViewById(R.id.appwidget_row_line)).setText(departure.getLinea());
            ((TextView) holder.itemView.findViewById(R.id.appwidget_row_destination)).setText(departure.getDestino());
            ((TextView) holder.itemView.findViewById(R.id.appwidget_row_time)).setText(departure.getHoraDesc());
        }
    }

    /** "All lines" (code -50) and single lines exclude each other: checking one unchecks the other kind. */
    private void toggle(BusLine2 line) {
        // Checking line "121" while "-50" is checked unchecks "-50". Checking "-50" unchecks every
        // other line. Unchecking a line changes nothing else. Two single lines may stay checked
        // together.
        line.setChecked(!line.isChecked());
        for (Object item : items) {
            BusLine2 other = (BusLine2) item;
            if (line.isChecked() && other != line && ("-50".equals(line.getCode()) || "-50".equals(other.getCode()))) {
                other.setChecked(false);
            }
        }
        // The whole list is redrawn, because any number of rows may have changed.
        notifyDataSetChanged();
    }
}
