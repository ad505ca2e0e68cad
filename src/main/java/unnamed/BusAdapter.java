package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.stm.common.models.immREST.Pasada;

import java.util.ArrayList;
import java.util.List;

/**
 * A stop's next passes: the line and its destination, then the minutes to a real-time arrival or
 * the scheduled time. RowClickListener(5) hands a tapped row's stop and line to the listener.
 */
public final class BusAdapter extends RecyclerView.Adapter<BusViewHolder> {
    public interface Listener {
        void onBusSelected(int stopId, String line);
    }

    public Integer stopId;
    public List buses = new ArrayList();
    public Listener listener;

    public BusAdapter(Integer stopId, Listener listener) {
        this.stopId = stopId;
        this.listener = listener;
    }

    @Override
    public BusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BusViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BusViewHolder holder, int position) {
        Pasada pasada = (Pasada) this.buses.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(pasada.getLinea() + " - " + pasada.getDestino());
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(pasada.getReal() ? pasada.getMinutos() + " min" : pasada.getHoraDesc());
    }

    @Override
    public int getItemCount() {
        return this.buses.size();
    }
}
