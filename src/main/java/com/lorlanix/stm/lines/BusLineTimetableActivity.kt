/*
 * Shows the timetable for one bus line. The activity takes the line, data source, day type and way
 * from its launching intent and passes them to a TimetableFragment as arguments; it may also load
 * a banner ad. The fragment fills a header with the line and the way, and sets a time button to
 * the current hour and minute. It then either fetches an STMTable through STMTableStore on an IO
 * thread or, once a table is cached in its timetable field, rebuilds rows from it directly.
 * TimetableObserver receives the fetch result, stores the table on the fragment and calls
 * populateTable, which drops empty columns and hands the rest to an STMTableAdapter.
 */
package com.lorlanix.stm.lines

import android.app.Dialog
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.inqbarna.tablefixheaders.TableFixHeaders
import com.lorlanix.stm.common.models.DataSource
import com.lorlanix.stm.common.models.DayType
import com.lorlanix.stm.common.models.STMTable
import com.lorlanix.stm.common.models.STMTableStore
import com.lorlanix.stm.common.models.Way
import com.lorlanix.stm.mvd.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import unnamed.AdLoadListener
import unnamed.Analytics2
import unnamed.BaseActivity2
import unnamed.BusLineClickListener
import unnamed.DataLoaders
import unnamed.STMTableAdapter
import unnamed.TimetableBinding

/**
 * Hosts the timetable fragment in time_table_container and owns the toolbar and the ad views.
 */
class BusLineTimetableActivity : BaseActivity2() {

    /**
     * Set in onCreate before any other use; as a lateinit property, reading it earlier throws.
     */
    lateinit var binding: TimetableBinding

    override fun getScreenName(): String = "bus_line_timetable_screen"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one, and any missing ID fails at once with the resource name
        // in the NullPointerException.
        val view = layoutInflater.inflate(R.layout.activity_bus_line_timetable, null, false)
        val adShadow = ViewBindings.findChildViewById<View>(view, R.id.adShadow)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adShadow))
        val adView = ViewBindings.findChildViewById<AdView>(view, R.id.adView)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.adView))
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.time_table_container)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_table_container))
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val root = view as ConstraintLayout
        // Slots: ad shadow, ad view, fragment container, toolbar binding
        binding = TimetableBinding(root, adShadow, adView, container, toolbar, 1)
        setContentView(root)
        // Making the toolbar the action bar lets the up arrow enabled next appear, and its presses
        // arrive in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(binding.fourth as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Runs only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // Without extras no fragment is added, and the container stays empty.
            if (extras != null) {
                // Each extra is cast without a null check, so an intent that carries extras must
                // supply all four with these types.
                val busLine = extras.get("busLine") as String
                val dataSource = extras.getSerializable("dataSource") as DataSource
                val dayType = extras.getSerializable("dayType") as DayType
                val way = extras.getSerializable("way") as Way

                val transaction = supportFragmentManager.beginTransaction()
                val fragment: Fragment = TimetableFragment()
                val args = Bundle()
                args.putString("busLine", busLine)
                args.putSerializable("dataSource", dataSource)
                args.putSerializable("dayType", dayType)
                args.putSerializable("way", way)
                fragment.arguments = args
                transaction.add(R.id.time_table_container, fragment, null)
                transaction.commit()
            }
        }

        (binding.second as AdView).visibility = View.GONE
        (binding.first as View).visibility = View.GONE
        // The ad view and its shadow start hidden, and whether an ad is requested at all is
        // decided per launch from pref_ads_frequency.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val adsFrequency = Integer.parseInt(preferences.getString("pref_ads_frequency", "100") ?: "100")
        val currentTimeMillis = System.currentTimeMillis()
        // The last two digits of the clock time act as a roll from 0 to 99: with a frequency of
        // 30, an ad is requested when they fall in 0..29, about 30% of launches, and the default
        // of 100 always requests one.
        if (currentTimeMillis % 100 < adsFrequency) {
            val adRequest = AdRequest.Builder().build()
            (binding.second as AdView).loadAd(adRequest)
            (binding.second as AdView).adListener = AdLoadListener(0, this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up presses are logged, and handling of the item is still left to the superclass.
            Analytics2.logEvent("bl_home_pressed")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Shows one timetable grid; TimetableObserver also writes its public fields to store the
     * loaded table and an adjusted time.
     */
    class TimetableFragment : Fragment() {
        /**
         * Null until the first successful load; once set, loadTimetable reuses it instead of
         * fetching again.
         */
        @JvmField var timetable: STMTable? = null
        /**
         * Hour and minute that the rows are built around, also shown on the time button.
         */
        @JvmField var hour = 0
        @JvmField var minute = 0
        @JvmField var busLine: String? = null
        @JvmField var dataSource: DataSource? = null
        @JvmField var dayType: DayType? = null
        @JvmField var way: Way? = null
        /**
         * Non-null only between onCreateView and onDestroyView.
         */
        @JvmField var binding: TimetableBinding? = null

        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            // Reads the arguments put by the activity; the casts assume all three serializable
            // entries are present.
            requireArguments().let {
                busLine = it.getString("busLine")
                dataSource = it.getSerializable("dataSource") as DataSource
                dayType = it.getSerializable("dayType") as DayType
                way = it.getSerializable("way") as Way
            }
            val view = inflater.inflate(R.layout.fragment_bus_line_timetable, container, false)
            val table = ViewBindings.findChildViewById<TableFixHeaders>(view, R.id.table)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.table))
            // The card view is only checked for presence and is not kept in the binding.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.time_table_cardview)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_table_cardview))
            val lineText = ViewBindings.findChildViewById<TextView>(view, R.id.time_table_line)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_table_line))
            val timeButton = ViewBindings.findChildViewById<Button>(view, R.id.time_table_time)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_table_time))
            val wayButton = ViewBindings.findChildViewById<Button>(view, R.id.time_table_way)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.time_table_way))
            val root = view as RelativeLayout
            // Slots: table, line text, time button, way button
            binding = TimetableBinding(root, table, lineText, timeButton, wayButton, 9)
            return root
        }

        override fun onDestroyView() {
            // populateTable needs a live view because it dereferences binding with !!, so it must
            // not run after this.
            binding = null
            super.onDestroyView()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            binding!!.apply {
                (second as TextView).text = busLine
                (fourth as Button).setOnClickListener(BusLineClickListener(this@TimetableFragment, 0))
                (fourth as Button).text = way!!.toString()

                // The time resets to now each time the view is created; for example, 7:05 shows as
                // 07:05.
                val calendar = Calendar.getInstance()
                hour = calendar[Calendar.HOUR_OF_DAY]
                minute = calendar[Calendar.MINUTE]
                (third as Button).setOnClickListener(BusLineClickListener(this@TimetableFragment, 1))
                (third as Button).text = String.format("%02d:%02d", hour, minute)
            }
            // Loading starts only after the time fields are set, since both paths read hour and
            // minute.
            loadTimetable()
        }

        fun loadTimetable() {
            // The first load goes through the store; the dialog cannot be closed by tapping
            // outside and stays up until TimetableObserver dismisses it on success, on error or
            // when the fragment is destroyed.
            if (timetable == null) {
                val loadingDialog = Dialog(requireActivity(), R.style.LoadingDialog).apply {
                    setContentView(R.layout.alert_dialog)
                    setCanceledOnTouchOutside(false)
                    show()
                }
                val dataLoader = DataLoaders.createLoader(requireActivity(), dataSource!!)
                // Work runs on the IO scheduler, and the result is delivered on the main thread,
                // where the observer touches views.
                STMTableStore.INSTANCE.get(busLine!!, dayType!!, way!!, dataLoader)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TimetableObserver(this, loadingDialog))
            } else {
                // On the cached path, rows are rebuilt from the stored table for the current time,
                // passing false where the first load passes true, and the time array is not read
                // back.
                val rows = TimetableRows.getRowsFrom(timetable!!, intArrayOf(hour, minute), false)
                populateTable(rows)
            }
        }

        /**
         * Expects a non-empty list whose first entry is the header; every row must have at least
         * as many cells as the first, or indexing throws.
         */
        fun populateTable(tableRowsList: ArrayList<List<String>>) {
            val columnCount = tableRowsList[0].size
            val rowCount = tableRowsList.size
            // Copies the cells into ArrayLists owned by this method, so the removals below never
            // touch the caller's lists.
            val rows = ArrayList<ArrayList<String>>()
            for (rowIndex in 0 until rowCount) {
                val row = ArrayList<String>()
                rows.add(row)
                for (columnIndex in 0 until columnCount) {
                    row.add(columnIndex, tableRowsList[rowIndex][columnIndex])
                }
            }
            // Removes every column after the first whose cells below the header are all empty
            val notEmptyRows = if (columnCount > 0 && rowCount > 1) {
                // Walking from the last column down means a removal only shifts columns already
                // visited; column 0 is never a candidate.
                for (columnIndex in columnCount - 1 downTo 1) {
                    // Counting starts at 1 for the header cell, so the total equals rowCount
                    // exactly when every data cell is empty; with 4 rows and 3 empty data cells, 1
                    // + 3 = 4 and the column is removed.
                    var emptyCells = 1
                    for (rowIndex in 1 until rowCount) {
                        if (TextUtils.isEmpty(rows[rowIndex][columnIndex])) {
                            emptyCells++
                        }
                    }
                    if (emptyCells == rowCount) {
                        rows[0][columnIndex]
                        for (rowIndex in 0 until rowCount) {
                            rows[rowIndex].removeAt(columnIndex)
                        }
                    }
                }
                rows
            } else {
                // With no columns, or with only a header row, there is nothing to show, and the
                // table is hidden.
                null
            }
            if (notEmptyRows != null && notEmptyRows.isNotEmpty()) {
                // The adapter gets the trimmed rows together with the fragment's table.
                val adapter = STMTableAdapter(requireActivity(), notEmptyRows, timetable)
                (binding!!.first as TableFixHeaders).setAdapter(adapter)
                (binding!!.first as TableFixHeaders).visibility = View.VISIBLE
            } else {
                (binding!!.first as TableFixHeaders).setAdapter(null)
                (binding!!.first as TableFixHeaders).visibility = View.GONE
            }
        }
    }
}
