/*
 * Builds each favourite-stop row in code: a two-line text that takes the spare width, beside a
 * menu button. Rows read the caller's stops list by position, so the caller owns both the list and
 * the notify calls after changing it. Taps and menu choices go back to the caller's Kotlin
 * callbacks. A long press hands the row's holder to the shared ItemTouchHelper to start a drag.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.FavoriteBusStop;
import com.lorlanix.stm.mvd.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The favourite stops: a row shows the stop's name (its custom one, or "PARADA n") over the
 * stop's description. A tap hands the stop to onClick, a long press starts dragging it, and its
 * "more" button opens the rename / remove menu, handed to onMenuItem with the stop.
 */
public final class FavoriteStopsAdapter extends RecyclerView.Adapter<FavoriteStopsAdapter.StopViewHolder> {
    public final Context context;
    /**
     * Held by reference, so a row shows whatever the list holds at bind time.
     */
    public final List stops;
    public final Function1 onClick;
    public final Function2 onMenuItem;
    public final ItemTouchHelper touchHelper;

    public FavoriteStopsAdapter(Context context, List stops, Function1 onClick, Function2 onMenuItem, ItemTouchHelper touchHelper) {
        this.context = context;
        this.stops = stops;
        this.onClick = onClick;
        this.onMenuItem = onMenuItem;
        this.touchHelper = touchHelper;
    }

    @Override
    public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The text gets width 0 and weight 1 so it fills whatever width the button leaves.
        LinearLayout row = new LinearLayout(this.context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        View text = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, row, false);
        row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        ImageButton more = new ImageButton(this.context);
        more.setImageResource(R.drawable.ic_menu_24dp);
        more.setContentDescription(this.context.getString(R.string.more));
        // A null background drops the button's default frame, leaving only the icon.
        more.setBackground(null);
        row.addView(more);
        // RecyclerView.LayoutParams are set by hand because the row is built in code, not inflated
        // into the parent.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new StopViewHolder(row, more);
    }

    @Override
    public void onBindViewHolder(StopViewHolder holder, int position) {
        FavoriteBusStop stop = (FavoriteBusStop) this.stops.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(stop.toString());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(stop.getBusStopDescription());
        // Listeners are set on every bind and capture this position's stop, so a recycled row
        // reports its current stop.
        holder.itemView.setOnClickListener(v -> this.onClick.invoke(stop));
        holder.itemView.setOnLongClickListener(v -> {
            // startDrag only works once the touch helper is attached to this adapter's
            // RecyclerView.
            this.touchHelper.startDrag(holder);
            return true;
        });
        holder.more.setOnClickListener(v -> {
            PopupMenu popup = new PopupMenu(this.context, v);
            // The MenuItem handed to onMenuItem carries the string resource id as its item id,
            // which tells rename from remove.
            popup.getMenu().add(0, R.string.dialog_title_description, 0, R.string.dialog_title_description);
            popup.getMenu().add(0, R.string.remove, 1, R.string.remove);
            popup.setOnMenuItemClickListener(item -> {
                // Every choice is reported as handled.
                this.onMenuItem.invoke(stop, item);
                return true;
            });
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        return this.stops.size();
    }

    /** A row; it fades while dragged. */
    public static final class StopViewHolder extends RecyclerView.ViewHolder implements DraggableItem {
        public final ImageButton more;

        public StopViewHolder(View itemView, ImageButton more) {
            super(itemView);
            this.more = more;
        }

        @Override
        public void onItemSelected() {
            this.itemView.setAlpha(0.5f);
        }

        @Override
        public void onItemClear() {
            this.itemView.setAlpha(1f);
        }
    }
}
