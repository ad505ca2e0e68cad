package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorlanix.stm.common.models.BusPathInfo
import com.lorlanix.stm.common.models.realtime.RTBus
import com.lorlanix.stm.mvd.databinding.MapListitemDirectResultBinding
import java.util.ArrayList
import java.util.Locale

/** A row of map_listitem_direct_result. */
class ResultRowHolder(val binding: MapListitemDirectResultBinding) : RecyclerView.ViewHolder(binding.root)

private fun inflateRow(parent: ViewGroup) =
    ResultRowHolder(MapListitemDirectResultBinding.inflate(LayoutInflater.from(parent.context), parent))

/** The ETA as MapBaseFragment's lists show it: whole minutes, "<1'" under a minute. */
fun etaText(seconds: Int): String = if (seconds / 60 == 0) "<1'" else String.format(Locale.FRANCE, "%d'", seconds / 60)

/**
 * The passes under a tapped marker (BusPassage): a row opens its stop's timetable (click), the
 * path button shows the variant's path (path), the clock opens the timetable (clock). selection is
 * the row whose path is shown.
 */
class PasadaResultAdapter(
    val dataset: ArrayList<Any>,
    val click: (Any?) -> Any?,
    val path: (Any?) -> Any?,
    val clock: (Any?) -> Any?
) : RecyclerView.Adapter<ResultRowHolder>() {
    var selection: Int? = null
    val selected: Int?
        get() = selection
    val notifier: PasadaResultAdapter
        get() = this

    @SuppressLint("NotifyDataSetChanged")
    fun notifyChanged() = notifyDataSetChanged()

    override fun getItemCount() = dataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateRow(parent)

    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val passage = dataset[position] as BusPassage
        val row = holder.binding
        row.line.text = passage.line
        row.to.text = passage.endpointInfo
        row.eta.visibility = View.INVISIBLE
        row.accessibilityImageView.visibility = View.GONE
        row.visiblePathView.visibility = if (selection == position) View.VISIBLE else View.INVISIBLE
        row.root.setOnClickListener { click(passage) }
        row.clock.setOnClickListener { clock(passage) }
        row.pathButton.setOnClickListener {
            val previous = selection
            selection = holder.bindingAdapterPosition
            previous?.let { notifyItemChanged(it) }
            notifyItemChanged(holder.bindingAdapterPosition)
            path(passage)
        }
    }
}

/**
 * The next buses at the tapped stop (RTBus), with their ETA: a row shows the bus's path (click),
 * the path button puts the bus on the map (path), the clock opens the stop's timetable (clock).
 * selectedId is the variant whose path is shown.
 */
class BusLineAdapter(
    val dataset: ArrayList<Any>,
    val click: (Any?) -> Any?,
    val path: (Any?) -> Any?,
    val clock: (Any?) -> Any?
) : RecyclerView.Adapter<ResultRowHolder>() {
    var selectedId: Int? = null

    override fun getItemCount() = dataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = inflateRow(parent)

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ResultRowHolder, position: Int) {
        val bus = dataset[position] as RTBus
        val row = holder.binding
        row.line.text = bus.linea
        row.to.text = bus.destinoDesc ?: bus.destino
        row.eta.text = etaText(bus.eta)
        row.eta.visibility = View.VISIBLE
        row.accessibilityImageView.visibility = if (bus.accesibilidad) View.VISIBLE else View.GONE
        row.visiblePathView.visibility = if (selectedId == bus.variante) View.VISIBLE else View.INVISIBLE
        row.root.setOnClickListener {
            selectedId = bus.variante
            notifyDataSetChanged()
            click(bus)
        }
        row.pathButton.setOnClickListener { path(bus) }
        row.clock.setOnClickListener { clock(bus) }
    }
}

/**
 * Lines' paths matching the search field (BusPathInfo); BusPathCallback fills displayedPaths
 * (under this adapter's lock) from allPaths. A row shows the path (click); a long press puts the
 * path's name in the field (longClick).
 */
class SearchBusPathAdapter(val click: (Any?) -> Any?, val longClick: (Any?) -> Any?) :
    RecyclerView.Adapter<SearchBusPathAdapter.Holder>() {
    @JvmField
    var allPaths: ArrayList<BusPathInfo> = ArrayList()

    @JvmField
    var displayedPaths: ArrayList<BusPathInfo> = ArrayList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount() = displayedPaths.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = displayedPaths[position]
        holder.text.text = path.toString()
        holder.text.setOnClickListener { click(path) }
        holder.text.setOnLongClickListener { longClick(path); true }
    }
}
