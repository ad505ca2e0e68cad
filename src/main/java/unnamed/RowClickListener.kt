/*
 * Handles row clicks in several lists, with the variant number choosing how the holder and adapter
 * fields are read. Variant 0 keeps a checkbox list consistent with its all-items entry. Variant 2
 * acts on a picked search result in SearchActivity according to the selected tab. Variant 3
 * forwards a company entry to InterFragment, and variant 5 reports a bus chosen at a stop. Any
 * other variant runs a wrapped listener and dismisses a Snackbar.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lorlanix.stm.common.models.Address
import com.lorlanix.stm.common.models.FavoritePlace
import com.lorlanix.stm.common.models.Filterable
import com.lorlanix.stm.common.models.Place
import com.lorlanix.stm.common.models.Street
import com.lorlanix.stm.common.models.immREST.Pasada
import com.lorlanix.stm.map.models.Recent
import com.lorlanix.stm.map.search.SearchActivity
import com.pnikosis.materialishprogress.ProgressWheel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Both fields are typed Any? because their meaning changes by variant. In variant 3, holder is an
 * ItemAdapter, and in variant 5 it is a BusAdapter.
 */
class RowClickListener(
    val holder: Any?,
    val variant: Int,
    val adapter: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (variant) {
            0 -> {
                val holder = holder as RecyclerView.ViewHolder
                val adapter = adapter as ItemAdapter2
                // A click can arrive for a row no longer bound to the adapter, and NO_POSITION
                // would not be a valid index, so such clicks are ignored.
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val position = holder.bindingAdapterPosition
                    val items = adapter.items
                    val item = items[position] as BusLine2
                    // The clicked view is the checkbox itself, whose isChecked already holds the
                    // state after the toggle.
                    val button: CompoundButton = v as CheckBox
                    // "-50" is the entry that stands for all items.
                    if (item.code == "-50") {
                        for (other in items as List<BusLine2>) {
                            other.isChecked = false
                        }
                        item.isChecked = true
                    } else {
                        // The first entry becomes the inverse of whether any entry is checked.
                        // With [first checked, A, B], checking A unchecks the first entry.
                        // Unchecking A again leaves nothing checked, so the first entry is checked
                        // back on.
                        item.isChecked = button.isChecked
                        if ((items as List<BusLine2>).any { it.isChecked }) {
                            (items[0] as BusLine2).isChecked = false
                        } else {
                            (items[0] as BusLine2).isChecked = true
                        }
                    }
                    // Several rows may change, so the whole list is redrawn rather than a single
                    // item.
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                val holder = holder as ItemViewHolder
                val adapter = adapter as ItemAdapter
                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val item = adapter.items[holder.bindingAdapterPosition] as Filterable
                    // With no owner activity the click does nothing.
                    val activity = adapter.owner as SearchActivity?
                    activity?.let {
                        // Tab 0 handles Street and Address rows. Tabs 1, 2 and 3 return a Place, a
                        // FavoritePlace or a Recent's place.
                        when ((it.binding.searchTypeTabs as TabLayout).selectedTabPosition) {
                            0 -> {
                                // The second field is enabled once a first street has been picked
                                // below. Here a Street row is taken as the crossing street, and an
                                // Address row is looked up directly.
                                if ((it.binding.secondTextInputLayout as TextInputLayout).isEnabled) {
                                    if (item is Street) {
                                        val street = it.selectedStreet
                                        if (street != null) {
                                            val callback = SearchResultCallback(it, 4)
                                            val loader = MultiTypeCallable(it, item, street, 4)
                                            // The lookup runs on the io scheduler, and its result
                                            // arrives on the main thread, where the activity's
                                            // views can be touched.
                                            val single = Single.fromCallable(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache()
                                            // The corner's coordinates come back as {lat, lng}; a
                                            // corner that is not there ends the lookup quietly.
                                            val observer = single.subscribe({ coordinates ->
                                                val point = coordinates as DoubleArray
                                                // The place is named from both streets joined by " y
                                                // ", with the first-picked street first.
                                                callback.invoke(Place(street.content + " y " + item.content, null, point[0], point[1]))
                                            }, { _ -> })
                                            it.subscriptions.add(observer)
                                            // A Street row with no selectedStreet does not return
                                            // here and falls through to the Address check instead.
                                            return
                                        }
                                    }
                                    if (item is Address) {
                                        val callback = SearchResultCallback(it, 5)
                                        val loader = StmQueryCallable(it, 4, item)
                                        val single = Observable.fromCallable(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache()
                                        // BusStopCallbacks2 is both the subscriber and the
                                        // disposable kept in the activity's subscriptions.
                                        val observer = BusStopCallbacks2(item, 3, callback)
                                        single.subscribe(observer)
                                        it.subscriptions.add(observer)
                                    }
                                } else if (item is Street) {
                                    // Picking a street in the first step stores it, fills the
                                    // first field, enables the second field and moves focus there,
                                    // then loads results for that street.
                                    it.selectedStreet = item
                                    it.hintApplied = true
                                    (it.binding.firstEditText as TextInputEditText).setText(item.content)
                                    (it.binding.secondTextInputLayout as TextInputLayout).isEnabled = true
                                    (it.binding.secondEditText as TextInputEditText).requestFocus()

                                    it.selectedStreet?.let { street ->
                                        synchronized(it) {
                                            (it.binding.progressWheel as ProgressWheel).visibility = View.VISIBLE
                                            val disposables = it.subscriptions
                                            val loader = StmQueryCallable(it, 3, street)
                                            val single = Single.fromCallable(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                            val callback = SearchResultCallback(it, 6)
                                            val observer = single.subscribe({ results -> callback.invoke(results) }, { _ -> (it.binding.progressWheel as ProgressWheel).visibility = View.GONE })
                                            disposables.add(observer)
                                        }
                                    }
                                }
                            }
                            1 -> {
                                if (item is Place) {
                                    // Each returning tab records the place as recent, returns it
                                    // under PARAM_PLACE with RESULT_OK and finishes the activity.
                                    it.addRecent(item)
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("PARAM_PLACE", item)
                                    it.setResult(Activity.RESULT_OK, returnIntent)
                                    it.finish()
                                }
                            }
                            2 -> {
                                if (item is FavoritePlace) {
                                    // A favorite is rebuilt as a Place from its content, lat and
                                    // lng before it is returned.
                                    val place = Place(item.content, null, item.lat, item.lng)
                                    it.addRecent(place)
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("PARAM_PLACE", place)
                                    it.setResult(Activity.RESULT_OK, returnIntent)
                                    it.finish()
                                }
                            }
                            3 -> {
                                if (item is Recent) {
                                    it.addRecent(item.place)
                                    val returnIntent = Intent()
                                    returnIntent.putExtra("PARAM_PLACE", item.place)
                                    it.setResult(Activity.RESULT_OK, returnIntent)
                                    it.finish()
                                }
                            }
                        }
                    }
                }
            }
            3 -> {
                val holder = holder as ItemAdapter
                // No position check is needed because the company entry was captured when the
                // listener was built.
                val adapter = adapter as CompanyEntry
                (holder.owner as InterFragment).onClickListener(adapter)
            }
            5 -> {
                val holder = holder as BusAdapter
                val adapter = adapter as BusViewHolder
                // Without a stop id the click does nothing. Otherwise the stop id and the row's
                // linea go to the listener.
                holder.stopId?.let { stopId ->
                    if (adapter.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        val position = adapter.bindingAdapterPosition
                        val bus = holder.buses[position] as Pasada
                        holder.listener.onBusSelected(stopId, bus.linea)
                    }
                }
            }
            else -> {
                // The wrapped listener runs before dismiss, so its action still happens for a
                // Snackbar that is then closed.
                val holder = holder as Snackbar
                (adapter as View.OnClickListener).onClick(v)
                holder.dismiss()
            }
        }
    }
}
