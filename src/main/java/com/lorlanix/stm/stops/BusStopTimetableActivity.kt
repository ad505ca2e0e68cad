/*
 * Shows a bus stop's timetable inside a TimetableFragment, with inputs for day type, line, time
 * and a real-time checkbox. onCreate reads the stop id, lines and real-time flag from the intent,
 * sets the inputs from the current day and clock, and starts fetching the StopState, either from a
 * matching favourite or from the API. loadTimetable needs stopState and builds either a real-time
 * request or a scheduled one, then subscribes a TimetableObserver. Both subscriptions share the
 * disposables container, and the fragment-touching methods do nothing once onDestroy has cleared
 * timetableFragment.
 */
package com.lorlanix.stm.stops

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View

import com.google.android.gms.ads.AdRequest
import com.lorlanix.stm.common.models.DayType
import com.lorlanix.stm.common.models.FavoriteBusStop
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.common.models.immREST.VariantesResponse
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.mvd.databinding.ActivityBusStopTimetableBinding
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar

import unnamed.ApiService
import unnamed.BannerAdListener
import unnamed.BaseActivity2
import unnamed.BusAdapter
import unnamed.FavoriteStore
import unnamed.Analytics2
import unnamed.BusFunction
import unnamed.FunctionAdapter
import unnamed.LineTimetableRequest
import unnamed.ListAccumulator
import unnamed.OnClickDayTypeListener
import unnamed.RealTimeArrivalsMapper
import unnamed.RealTimeRequest
import unnamed.StopStateObserver
import unnamed.TimetableClickListener
import unnamed.TimetableFragment
import unnamed.TimetableObserver
import unnamed.TimetableTransforms
import unnamed.collapse

class BusStopTimetableActivity : BaseActivity2() {

    lateinit var binding: ActivityBusStopTimetableBinding
    /**
     * 0 is weekdays, 1 Saturday and 2 Sunday; it indexes R.array.day_type and is mapped to a
     * DayType in loadTimetable.
     */
    @JvmField var dayTypeIndex = DEFAULT_VALUE
    /**
     * hour and minute start from the current clock and are formatted as two-digit "HH:mm" both on
     * the time field and in timetable requests.
     */
    @JvmField var hour = DEFAULT_VALUE
    @JvmField var minute = DEFAULT_VALUE
    @JvmField var busStopId = DEFAULT_VALUE
    var busLines: ArrayList<String> = arrayListOf()
    /**
     * Looked up only when the caller passed no lines; when its busStopState has selectedVariantes,
     * it replaces the network fetch of the stop state.
     */
    @JvmField var favoriteStop: FavoriteBusStop? = null
    @JvmField var stopState: StopState? = null
    /**
     * Holds both the stop-state observer and the timetable observer, so clearing it disposes
     * whichever is still running.
     */
    @JvmField val disposables = CompositeDisposable()
    @JvmField var timetableFragment: TimetableFragment? = null
    lateinit var favoriteStopsManager: FavoriteStore
    @JvmField var realTime = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusStopTimetableBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        favoriteStopsManager = FavoriteStore(applicationContext, 2)

        // Setup runs on every creation, so that after recreation the stop state is fetched
        // again; the fragment manager has then already restored the fragment.
        intent.extras?.let { bundle ->
            busStopId = bundle.get("busStopId") as Int
            busLines = bundle.get("busLineList") as ArrayList<String>
            if (busLines.isEmpty()) {
                // firstOrNull gives null when no favourite has this stop id, which later leads to
                // the API fetch.
                favoriteStop = (favoriteStopsManager.loadFavorites() as ArrayList<FavoriteBusStop>).firstOrNull { it.busStopId == busStopId }
            }
            realTime = bundle.getBoolean("realTime", true)
            // After recreation the fragment manager has already restored the fragment in
            // R.id.container, so it is reused; a new one gets an empty arguments bundle so the
            // putBoolean below has a target.
            val fragment = supportFragmentManager.findFragmentById(R.id.container) as TimetableFragment?
                ?: TimetableFragment().apply { arguments = Bundle() }
            fragment.arguments?.putBoolean("ARG_REAL_TIME", realTime)
            timetableFragment = fragment
            // Adding only when not yet added keeps a second fragment from stacking in the
            // container after recreation.
            if (!fragment.isAdded) supportFragmentManager.beginTransaction().add(R.id.container, timetableFragment!!).commit()

            binding.inputs.dayType.setOnClickListener(OnClickDayTypeListener(this, this, 0))
            val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
            // For example, Saturday gives 1 and any day from Monday to Friday gives 0.
            dayTypeIndex = when (currentDay) {
                Calendar.SATURDAY -> 1
                Calendar.SUNDAY -> 2
                else -> 0
            }
            binding.inputs.dayType.text = resources.getStringArray(R.array.day_type)[dayTypeIndex]

            binding.inputs.line.setOnClickListener(OnClickDayTypeListener(this, this, 1))

            val calendar = Calendar.getInstance()
            hour = calendar.get(Calendar.HOUR_OF_DAY)
            minute = calendar.get(Calendar.MINUTE)
            binding.inputs.time.setOnClickListener(TimetableClickListener(this, 0))
            // For example, 9:05 is shown as "09:05".
            binding.inputs.time.text = String.format("%02d:%02d", hour, minute)

            binding.inputs.nowCheckbox.isChecked = realTime
            // In real-time mode loadTimetable ignores day, time and lines, so those inputs are
            // collapsed.
            if (realTime) {
                binding.inputs.nonRealTimeInputs.collapse(resources.getInteger(android.R.integer.config_shortAnimTime))
            }
            binding.inputs.nowCheckbox.setOnClickListener(TimetableClickListener(this, 1))

            // The stop state is fetched unless the favorite already has its variants
            val observer: Boolean
            val observable: Single<StopState>
            if (favoriteStop?.busStopState != null &&
                    favoriteStop?.busStopState?.selectedVariantes != null) {
                // The flag is handed to StopStateObserver together with the source it observes.
                observer = false
                observable = Single.just(favoriteStop!!.busStopState!!)
            } else {
                observer = true
                observable = ApiService.api.getVariantes(busStopId).flatMap(FunctionAdapter<VariantesResponse, Single<StopState>>(10, BusFunction(0, this)))
            }
            // Subscription work runs on the io scheduler and results are delivered on the main
            // thread.
            val scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            val stopStateObserver = StopStateObserver(this, observable, observer)
            scheduled.subscribe(stopStateObserver)
            // Keeping the observer here lets onDestroy or the next loadTimetable dispose it.
            disposables.add(stopStateObserver)
        }

        // Both ad views start hidden.
        binding.adView.visibility = View.GONE
        binding.adShadow.visibility = View.GONE

        // A preference that isn't a number makes parseInt throw NumberFormatException; the default
        // "100" loads an ad on every opening.
        val adsFrequency = Integer.parseInt(
                PreferenceManager.getDefaultSharedPreferences(this).getString("pref_ads_frequency", "100") ?: "100")
        val currentTimeMillis = System.currentTimeMillis()
        // Ads are loaded for about adsFrequency percent of the screen openings
        if (currentTimeMillis % 100 < adsFrequency) {
            val adRequest = AdRequest.Builder().build()

            binding.adView.loadAd(adRequest)
            binding.adView.adListener = BannerAdListener(1, this)
        }
    }

    override fun onDestroy() {
        // Clearing the reference makes hideShimmer and loadTimetable no-ops, and clearing
        // disposables stops pending results from arriving.
        timetableFragment = null
        disposables.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up press is only logged here; the superclass still handles the navigation.
            Analytics2.logEvent("bs_home_pressed")
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenName(): String {
        return "bus_stop_timetable_screen"
    }

    fun hideShimmer() {
        timetableFragment?.apply {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
        }
    }

    fun loadTimetable() {
        // Without a stop state nothing is loaded, not even the shimmer.
        val state = stopState ?: return

        // The previous results and the empty view are cleared before the new request starts.
        timetableFragment?.apply {
            binding.empty.visibility = View.GONE
            (binding.list.adapter as? BusAdapter)?.buses = emptyList<Any>()
            binding.list.adapter?.notifyDataSetChanged()
        }

        timetableFragment?.apply {
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.startShimmer()
        }

        val dayType: DayType
        when (dayTypeIndex) {
            1 -> dayType = DayType.SABADOS
            2 -> dayType = DayType.DOMINGOS
            else -> dayType = DayType.HABILES
        }

        // Disposes an earlier timetable request and any stop-state fetch still running, so an
        // older result cannot arrive after the new query.
        disposables.clear()

        val observable: Observable<*>
        // The real-time path uses only the stop id and the stop state.
        if (realTime) {
            val request = Observable.fromCallable(FunctionAdapter<Any, Any>(11, RealTimeRequest(busStopId, state)))
            observable = request.flatMap(FunctionAdapter<Any, Observable<Any>>(9, RealTimeArrivalsMapper()))
        } else {
            // Maps each DayType to the day string passed to the timetable request.
            val day = when (dayType) {
                DayType.HABILES -> "HABIL"
                DayType.SABADOS -> "SABADO"
                DayType.DOMINGOS -> "DOMINGO"
            }
            // With no selected lines, one request covers the whole stop for the chosen day and
            // time.
            if (state.selectedLines.isEmpty()) {
                observable = ApiService.api.getTimetable(busStopId,
                        day,
                        String.format("%02d:%02d", hour, minute)).toObservable()
            } else {
                // Results for every selected line are gathered into one list
                val lines: Iterable<String> = state.selectedLines
                // flatMapSingle runs the per-line requests concurrently, so results may come back
                // in a different order from the lines.
                val perLine = Observable.fromIterable(lines).flatMapSingle(FunctionAdapter<String, Single<Any>>(28, LineTimetableRequest(busStopId, day, hour, minute)))
                // The list is emitted once every line's request has succeeded; one failing request
                // fails the whole collection.
                val collected = perLine.collectInto(ArrayList<Any>(), ListAccumulator(13))
                val merged = collected.map(FunctionAdapter<ArrayList<Any>, Any>(29, TimetableTransforms(29)))
                observable = merged.toObservable()
            }
        }

        // onTerminateDetach drops the references between upstream and observer once the stream
        // ends, so a finished request does not keep the activity reachable.
        val scheduled = observable.onTerminateDetach().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val timetableObserver = TimetableObserver(this, 0, observable)
        scheduled.subscribe(timetableObserver)
        disposables.add(timetableObserver)
    }

    companion object {

        /**
         * Initial value for the int fields until onCreate sets them.
         */
        const val DEFAULT_VALUE = 0

        /** Puts the extras this screen reads: the stop, the lines to select (none: the stop's favourite choice) and real time. */
        @JvmStatic
        @JvmOverloads
        fun fillIntent(intent: Intent, busStopId: Int, busLines: ArrayList<String> = arrayListOf(), realTime: Boolean = true) {
            // These keys must match the ones onCreate reads from the extras.
            intent.putExtra("busStopId", busStopId)
            intent.putExtra("busLineList", busLines)
            intent.putExtra("realTime", realTime)
        }
    }

}
