/*
 * Runs a map screen: onCreateView builds MapFragmentBinding by hand from required child views, and
 * onViewCreated then wires the options menu and its icon animation, three bottom sheets, a sliding
 * panel holding three result lists, a debounced line search and a background load of favourites.
 * Route, address and stop requests run on the io scheduler, deliver on the main thread, and are
 * mostly held in disposables, which onPause, onDestroyView and loadStopDetails clear. The result
 * lists are shared by reference with their RecyclerView adapters, so each change to them must be
 * followed by a notify call. binding and the lateinit sheets exist only from onCreateView and
 * onViewCreated until onDestroyView, so every method using binding!! must run inside that window.
 * Subclasses provide the map itself through the abstract camera, marker and layer members.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.clans.fab.FloatingActionMenu
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.collect.Multimaps
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lorlanix.stm.common.models.FavoritePlace
import com.lorlanix.stm.common.models.FavoriteBusStop
import com.lorlanix.stm.common.models.Place
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.common.models.realtime.RTBus
import com.lorlanix.stm.main.CustomViewPager
import com.lorlanix.stm.main.MainActivity
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.mvd.databinding.MapFragmentBinding
import com.lorlanix.stm.mvd.databinding.MapRealtimeLayoutBinding
import com.lorlanix.stm.mvd.databinding.RouteActionsBinding
import com.lorlanix.stm.mvd.databinding.SelectedPlaceBinding
import com.lorlanix.stm.mvd.databinding.ViewQuadBinding
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.stops.BusStopTimetableActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import java.util.AbstractList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements OnCancelListener so that showLoadingDialog can register this fragment as the loading
 * dialog's cancel listener; the map, its markers and its camera come from the abstract members a
 * subclass overrides.
 */
abstract class MapBaseFragment : BaseFragment(),
    ScreenFragment,
    DialogInterface.OnCancelListener {

    /**
     * Every request that must stop with the view is added here. onPause clears it, onDestroyView
     * clears it so that a recreated view can use it again, and loadStopDetails clears it too, which
     * drops every pending request in this fragment and not only stop loads.
     */
    @JvmField val disposables = CompositeDisposable()
    /**
     * Backing list handed by reference to DirectResultAdapter in onViewCreated; the adapter shows
     * changes to it only after a notify call.
     */
    @JvmField val directs = ArrayList<Any>()
    /**
     * Handed by reference to TransshipmentResultAdapter, the adapter of
     * transshipmentsRecyclerView, not to the pasadas list view.
     */
    @JvmField val pasadas = ArrayList<Any>()
    /**
     * Backing list of PasadaResultAdapter in pasadasRecyclerView; showMarkerPasadas replaces its
     * whole contents.
     */
    val pasadaResults = ArrayList<Any>()
    /**
     * Backing list of BusLineAdapter in the realtime sheet; loadStopDetails empties it before each
     * stop load so the previous stop's lines disappear at once.
     */
    @JvmField val transshipments = ArrayList<Any>()
    val searchResults = ArrayList<Any>()
    /**
     * Null until a subclass sets it; the route methods dereference it with !! and throw while it
     * is still null, whereas loadStopDetails, updateBottomButtonsTint and showMarkerPasadas use
     * safe calls.
     */
    @JvmField var mapManager: MapOverlayManager? = null

    /**
     * Non-null only from the end of onCreateView until onDestroyView sets it back to null; every
     * binding!! access outside that window throws NullPointerException.
     */
    @JvmField var binding: MapFragmentBinding? = null

    /**
     * Returns null outside the window between onCreateView and onDestroyView.
     */
    fun getBinding() = binding

    /**
     * The lateinit sheets are assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mRtBottomSheet: BottomSheetBehavior<*>

    /**
     * Kind 2 store, assigned in onViewCreated; mFavoriteStopsManager reads it with !!.
     */
    var stopsManager: FavoriteStore? = null
    /**
     * Kind 1 store; showSelectedPlaceDetails and toggleFavoriteSelectedPlace look the selected
     * coordinates up in its loadFavorites list.
     */
    lateinit var favoritePlacesManager: FavoriteStore

    lateinit var mSelectedPlaceBottomSheet: BottomSheetBehavior<*>

    /**
     * Main-looper handler, used by onResume to post the intro overlay with a delay; onViewCreated
     * creates it before the fragment can resume.
     */
    lateinit var mainLooperHandler: Handler

    lateinit var mRouteActionsBottomSheet: BottomSheetBehavior<*>

    lateinit var searchBusPathAdapter: SearchBusPathAdapter
    /**
     * loadStopDetails sets this to true when it starts a stop load.
     */
    var stopsLoading = false
    /**
     * Pixels per density-independent pixel, read in onViewCreated; it stays 0 until then, so
     * anything computed from it earlier comes out as 0.
     */
    @JvmField var screenDensity = 0f
    @JvmField var zoomSnackbar: Snackbar? = null
    /**
     * Created lazily by showLoadingDialog and nulled by dismissLoadingDialog, so each show after a
     * dismiss builds a new Dialog.
     */
    var loadingDialog: Dialog? = null
    /**
     * onResume schedules the intro overlay only while this is null.
     */
    var introOverlay: IntroOverlayView? = null

    /**
     * Runs after onCreateView has set binding, so every binding!! below is non-null; it creates
     * the handler and stores first, then attaches the map layout, and only then wires listeners
     * and adapters to the views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mainLooperHandler = Handler(Looper.getMainLooper())
        // The application context keeps the stores from holding a reference to the activity;
        // favoritePlacesManager uses kind 1 and stopsManager kind 2.
        favoritePlacesManager = FavoriteStore(requireContext().applicationContext, 1)
        stopsManager = FavoriteStore(requireContext().applicationContext, 2)

        // BackgroundTask(2) runs on the io scheduler and its result reaches BusPathCallback 9 on
        // the main thread; this subscription is not added to disposables, so onPause and
        // onDestroyView do not stop it.
        val initTask = BackgroundTask(2, this)
        val io = Schedulers.io()
        Observable.fromCallable(initTask)
            .subscribeOn(io)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter<Any, Any>(8, BusPathCallback(this, 9)),
                FunctionAdapter<Throwable, Any>(9, LambdaFunction(21))
            )
        screenDensity = resources.displayMetrics.density

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Index 0 puts the subclass's map layout first among mainContent's children, so it is
        // drawn beneath every overlay view already in the layout.
        binding!!.mainContent.addView(createMapLayout(), 0, layoutParams)
        val context = requireActivity()
        binding!!.moreOptionsFab.menuIconView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_menu_24dp))
        binding!!.fabOptionsItemPath.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.path))
        binding!!.fabOptionsItemPath.setOnClickListener(
            MenuItemClickListener(
                0
            )
        )
        binding!!.fabOptionsItemPremises.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_flat))
        binding!!.fabOptionsItemPremises.setOnClickListener(
            MenuItemClickListener(
                1
            )
        )
        // A touch outside the expanded options menu closes it.
        binding!!.moreOptionsFab.setClosedOnTouchOutside(true)
        val animatorSet = AnimatorSet()

        // The menu icon's colour animates from this normal colour to the theme's colorPrimary.
        val normalColor: Int = ContextCompat.getColor(context, R.color.fab_secondary_normal_color)
        val activeColor = ContextUtils.getThemeColor(context, android.R.attr.colorPrimary)

        // ArgbEvaluator blends each channel separately over 150 ms, so halfway through the colour
        // is the per-channel midpoint; ColorUpdateListener 1 receives each frame.
        val colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), normalColor, activeColor)
        colorAnimator.duration = 150
        colorAnimator.addUpdateListener(ColorUpdateListener(1, this))

        // scale 1.0 -> 0.2 and scale 0.2 -> 1.0
        val scaleOutX = ObjectAnimator.ofFloat(binding!!.moreOptionsFab.menuIconView, "scaleX", 1.0f, 0.2f)
        val scaleOutY = ObjectAnimator.ofFloat(binding!!.moreOptionsFab.menuIconView, "scaleY", 1.0f, 0.2f)
        val scaleInX = ObjectAnimator.ofFloat(binding!!.moreOptionsFab.menuIconView, "scaleX", 0.2f, 1.0f)
        val scaleInY = ObjectAnimator.ofFloat(binding!!.moreOptionsFab.menuIconView, "scaleY", 0.2f, 1.0f)
        // Shrinking takes 50 ms and regrowing 150 ms, so one toggle lasts 200 ms.
        scaleOutX.duration = 50
        scaleOutY.duration = 50
        scaleInX.duration = 150
        scaleInY.duration = 150
        // The colour animator is handed to MenuIconAnimatorListener on the regrowth animator
        // rather than played inside the set itself.
        scaleInX.addListener(MenuIconAnimatorListener(this, context, colorAnimator))
        // Both shrink animators start together, and both grow animators start once scaleOutX ends,
        // that is at 50 ms.
        animatorSet.play(scaleOutX).with(scaleOutY)
        animatorSet.play(scaleInX)
            .with(scaleInY)
            .after(scaleOutX)
        // Set on the AnimatorSet, the interpolator applies to all four child animators, so the
        // shrink also overshoots below 0.2 and the growth overshoots above 1.0 before settling.
        animatorSet.interpolator = OvershootInterpolator(2f)
        // FloatingActionMenu plays this set on its menu icon whenever the menu opens or closes.
        binding!!.moreOptionsFab.setIconToggleAnimatorSet(animatorSet)
        binding!!.fabSearch.setOnClickListener(RouteActionClickListener(this, 7))
        binding!!.fabSwapOD.setOnClickListener(RouteActionClickListener(this, 8))
        // The swap button starts hidden.
        binding!!.fabSwapOD.hide()
        binding!!.fabGoToMyLocation.setOnClickListener(RouteActionClickListener(this, 9))
        // Colour handed to PanelSlideCallback together with this fragment; the panel's slide
        // events go there.
        val colorTranslucent = ContextCompat.getColor(requireContext(), R.color.more_horiz_dragging)

        (binding!!.slidingLayoutHeader.first as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 10))
        (binding!!.slidingLayoutHeader.second as ImageButton).setOnClickListener(RouteActionClickListener(this, 11))
        (binding!!.slidingLayoutHeader.fourth as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 13))
        binding!!.slidingLayout.addPanelSlideListener(PanelSlideCallback(this, colorTranslucent))
        binding!!.pasadasRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        // All three result adapters get their lists by reference, together with callbacks bound to
        // this fragment.
        binding!!.pasadasRecyclerView.adapter = PasadaResultAdapter(
            pasadaResults,
            BusPathCallback(this, 2),
            BusPathCallback(this, 3),
            ClickAdapter(this, 0)
        )
        binding!!.directsRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding!!.directsRecyclerView.adapter = DirectResultAdapter(
            directs,
            BusPathCallback(this, 4),
            BusPathCallback(this, 5),
            ClickAdapter(this, 1)
        )
        binding!!.transshipmentsRecyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding!!.transshipmentsRecyclerView.adapter = TransshipmentResultAdapter(
            pasadas,
            BusPathCallback(this, 6)
        )
        (binding!!.slidingLayoutHeader.third as TextView).setText(R.string.panel_title_empty)
        // With overlay on, the sliding panel is drawn over the main content instead of shrinking
        // it, so the map keeps its full size under the panel.
        binding!!.slidingLayout.setOverlayed(true)
        // Only the panel title text starts a drag, so taps on the header buttons stay plain
        // clicks.
        binding!!.slidingLayout.setDragView(binding!!.slidingLayoutHeader.third as TextView)
        // Anchor at half of the panel's travel range; showMarkerPasadas opens the panel to this
        // ANCHORED point.
        binding!!.slidingLayout.anchorPoint = 0.5f
        (binding!!.mapSelectedPlaceLayout.externalNavigationButton as FloatingActionButton).hide()
        (binding!!.mapSelectedPlaceLayout.descTextView as TextView).setOnClickListener(RouteActionClickListener(this, 6))
        (binding!!.mapSelectedPlaceLayout.editIcon as ImageView).setOnClickListener(RouteActionClickListener(this, 12))
        (binding!!.mapSelectedPlaceLayout.originButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 14))
        (binding!!.mapSelectedPlaceLayout.destinationButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 15))
        (binding!!.mapSelectedPlaceLayout.toggleFavButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 16))
        (binding!!.mapSelectedPlaceLayout.closeButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 17))
        (binding!!.mapSelectedPlaceLayout.externalNavigationButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 18))
        // Each of the three sheets starts hidden and gets its own BottomSheetStateCallback, told
        // apart by the 0, 1 or 2 passed in.
        mSelectedPlaceBottomSheet = BottomSheetBehavior.from(binding!!.mapSelectedPlaceLayout.bottomSheet as LinearLayout)
        mSelectedPlaceBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        mSelectedPlaceBottomSheet.addBottomSheetCallback(BottomSheetStateCallback(this, 2))
        mRouteActionsBottomSheet = BottomSheetBehavior.from(binding!!.mapRouteActionsLayout.bottomSheetRouteActions as ConstraintLayout)
        mRouteActionsBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        mRouteActionsBottomSheet.addBottomSheetCallback(BottomSheetStateCallback(this, 0))
        (binding!!.mapRouteActionsLayout.actionItemDirect as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 19))
        (binding!!.mapRouteActionsLayout.actionItemTransshipment as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 20))
        (binding!!.mapRouteActionsLayout.actionItemWalking as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 0))
        (binding!!.mapRouteActionsLayout.actionItemDriving as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 1))
        (binding!!.mapRouteActionsLayout.closeRouteActionsButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 2))
        // The search field is slot first of the search binding, matching the order given in
        // onCreateView.
        val searchEditText = binding!!.mapSearchBuspathLayout.first as TextInputEditText
        // skipInitialValue ignores the text present at subscription, and debounce emits only after
        // 300 ms without a change, so typing 'abc' quickly yields one query for 'abc'. flatMap
        // hands each query to BusPathCallback 0 and keeps earlier inner requests running, so an
        // older query's result can arrive after a newer one's. RxTextView must subscribe on the
        // main thread, and debounce emits on the computation scheduler, hence the observeOn before
        // BusPathCallback 1; this subscription is not in disposables.
        RxTextView.textChanges(searchEditText).skipInitialValue()
            .debounce(300, TimeUnit.MILLISECONDS)
            .flatMap(FunctionAdapter<CharSequence, Observable<Any>>(5, BusPathCallback(this, 0)))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter<Any, Any>(6, BusPathCallback(this, 1)),
                FunctionAdapter<Throwable, Any>(7, LambdaFunction(20))
            )
        (binding!!.mapSearchBuspathLayout.first as TextInputEditText).setOnEditorActionListener(EditorActionHandler(1))
        // SearchBusPathAdapter shows the search results in slot third of the search binding.
        searchBusPathAdapter = SearchBusPathAdapter(
            BusPathCallback(this, 7),
            ClickAdapter(this, 2)
        )
        (binding!!.mapSearchBuspathLayout.third as RecyclerView).layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        (binding!!.mapSearchBuspathLayout.third as RecyclerView).adapter = searchBusPathAdapter
        // The realtime sheet starts hidden; its StopState tag, set just below, is the per-stop
        // state that loadStopDetails reads back and needs to be present.
        mRtBottomSheet = BottomSheetBehavior.from(binding!!.mapRealtimeLayout.rtBottomSheet as LinearLayout)
        mRtBottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
        mRtBottomSheet.addBottomSheetCallback(BottomSheetStateCallback(this, 1))
        (binding!!.mapRealtimeLayout.rtFabBottomSheet as FloatingActionButton).hide()
        (binding!!.mapRealtimeLayout.rtBottomSheet as LinearLayout).setTag(R.id.rt_stop_state, StopState())
        (binding!!.mapRealtimeLayout.rtBuslineFilterButton as Button).setOnClickListener(RouteActionClickListener(this, 3))
        (binding!!.mapRealtimeLayout.rtFabBottomSheet as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 4))
        (binding!!.mapRealtimeLayout.favoriteButton as FloatingActionButton).setOnClickListener(RouteActionClickListener(this, 5))
        (binding!!.mapRealtimeLayout.rtRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )
        (binding!!.mapRealtimeLayout.rtRecyclerView as RecyclerView).adapter = BusLineAdapter(
            transshipments,
            BusPathCallback(this, 8),
            BusLineCallback(2, this),
            ClickAdapter(this, 3)
        )
    }

    /**
     * Subscriptions are cleared before binding is nulled, so no result reaches a callback after
     * the view is gone. Any later binding!! access throws.
     */
    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Each pause cancels every request in disposables, including route, address and stop loads
        // started before it; none of them delivers after the fragment returns, so they must be
        // started again.
        disposables.clear()
        super.onPause()
    }

    /**
     * Shows only an error snackbar when offline. Otherwise RouteEndpoints.resolve gets the current
     * location, which may be null, the mapManager and the activity; if resolve sets failed the
     * method returns, and only when both endpoints are non-null does it set the mode, show the
     * loading dialog and request a walking route. With one endpoint null nothing happens and no
     * dialog appears.
     */
    fun requestWalkingRoute() {
        if (!ContextUtils.isOnline(requireContext())) {
            ComponentFactory.showErrorSnackbar(
                requireActivity(),
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.error_without_internet)
            )
            return
        }
        val tn = RouteEndpoints()
        val routePoints = getCurrentLocation()
        tn.resolve(routePoints, mapManager!!, requireActivity())
        if (tn.failed) return
        val originPoint = tn.origin as LatLng?
        val destinationPoint = tn.destination as LatLng?
        if (originPoint != null && destinationPoint != null) {
            AppState.instance.setMode(SearchModeDirect)
            showLoadingDialog()
            requestRoute(originPoint, destinationPoint, "walking")
        }
    }

    /**
     * Same flow as requestWalkingRoute, except that the mode is SearchModeDriving and the vehicle
     * string passed to requestRoute is "driving".
     */
    fun requestDrivingRoute() {
        if (!ContextUtils.isOnline(requireContext())) {
            ComponentFactory.showErrorSnackbar(
                requireActivity(),
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.error_without_internet)
            )
            return
        }
        val tn = RouteEndpoints()
        val routePoints = getCurrentLocation()
        tn.resolve(routePoints, mapManager!!, requireActivity())
        if (tn.failed) return
        val originPoint = tn.origin as LatLng?
        val destinationPoint = tn.destination as LatLng?
        if (originPoint != null && destinationPoint != null) {
            AppState.instance.setMode(SearchModeDriving)
            showLoadingDialog()
            requestRoute(originPoint, destinationPoint, "driving")
        }
    }

    /**
     * Unlike the walking and driving requests, it makes no connectivity check and does not test
     * the endpoints for null: once resolve has not failed both must be set, because the !! lines
     * below throw NullPointerException after setMode has already run. The search is
     * RouteSearchTask kind 1 on the io scheduler, observed by RouteSearchObserver kind 1.
     */
    fun requestTransshipmentRoute() {
        val tn = RouteEndpoints()
        val routePoints = getCurrentLocation()
        tn.resolve(routePoints, mapManager!!, requireActivity())
        if (tn.failed) return
        val originPoint = tn.origin as LatLng?
        val destinationPoint = tn.destination as LatLng?
        AppState.instance.setMode(SearchModeTransshipment)
        originPoint!!
        destinationPoint!!
        showLoadingDialog()
        // Start time in nanoseconds, passed to the observer together with the endpoints.
        val requestBegin = System.nanoTime()

        // share() multicasts one run of the callable to all current subscribers; with the single
        // observer below it behaves like a plain observable.
        val routeRequest = Observable.fromCallable(
            RouteSearchTask(originPoint, destinationPoint, this, 1)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .share()
        // The observer is itself a Disposable and is added to disposables, so onPause,
        // onDestroyView or a stop load drops the result.
        val observer = RouteSearchObserver(this, requestBegin, originPoint, destinationPoint, 1)
        routeRequest.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Handles only request code 101: a successful result carrying a PARAM_PLACE Place is located
     * on the map through locateAndCallback with a PlaceSelectedCallback for that place, while a
     * cancel or any other result code is only logged. A RESULT_OK without extras or without that
     * key is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                if (data.hasExtra("PARAM_PLACE")) {
                    // The !! throws if the key is present but holds null.
                    val place = data.extras!!.getParcelable<Place>("PARAM_PLACE")!!
                    locateAndCallback(place.lat, place.lng, PlaceSelectedCallback(this, place))
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Log.isLoggable defaults to INFO for a tag, so these debug lines print only after
                // the tag's level is lowered on the device.
                if (Log.isLoggable("MapFragment", Log.DEBUG)) {
                    Log.d("MapFragment", "Canceled")
                }
            } else {
                if (Log.isLoggable("MapFragment", Log.DEBUG)) {
                    Log.d("MapFragment", "Error")
                }
            }
        }
    }

    override fun onStop() {
        // System.gc() is only a hint; the runtime may ignore it.
        System.gc()
        super.onStop()
    }

    /**
     * Reloads the realtime sheet for the stop held in its StopState tag and does nothing when that
     * state has no stop. It first clears every request, the line list, the selection, markers and
     * two map layers and shows the progress bar, then fetches the stop's variants: filtering runs
     * on the main thread, loading on the io scheduler, and StopVariantsObserver receives the
     * result on the main thread.
     */
    fun loadStopDetails() {
        // The tag set in onViewCreated must still be a StopState; a missing tag makes this cast
        // throw.
        val stop = (binding!!.mapRealtimeLayout.rtBottomSheet as LinearLayout).getTag(R.id.rt_stop_state) as StopState
        val selectedStop = stop.stop
        if (selectedStop != null) {
            (binding!!.mapRealtimeLayout.rtBuslineFilterButton as Button).text = stop.getSelectedBusLines(requireContext())
            // Clearing first means a result for the previously selected stop cannot arrive after
            // this load starts.
            disposables.clear()
            transshipments.clear()
            mapManager?.clearLayer("3")
            ((binding!!.mapRealtimeLayout.rtRecyclerView as RecyclerView).adapter as? BusLineAdapter)?.selectedId = null
            clearMarkers()
            clearMapLayer("13")
            (binding!!.mapRealtimeLayout.rtRecyclerView as RecyclerView).adapter?.notifyDataSetChanged()
            setLoadingVisibility(View.VISIBLE)
            (binding!!.mapRealtimeLayout.rtBuslineFilterButton as Button).isEnabled = false
            stopsLoading = true
            val apiManager = ApiManager(2)
            // One ResultHolder is shared by every call of TransshipmentLoader within this load.
            val resultHolder = ResultHolder()
            val stopId = selectedStop.id
            val variantRequest = (apiManager.service as ApiService).getVariantes(stopId)
            val io = Schedulers.io()
            // VariantFilter kind 1 runs on the main thread because of the observeOn before it.
            val filteredVariants = variantRequest
                .subscribeOn(io)
                .observeOn(AndroidSchedulers.mainThread())
                .map(FunctionAdapter<Any, Any>(13, VariantFilter(stop, 1, this)))
            // cache() replays the filtered variants to any later subscriber without another
            // getVariantes call; observeOn(io) then moves TransshipmentLoader's work off the main
            // thread.
            val loadedVariants = filteredVariants.cache()
                .observeOn(io)
                .map(FunctionAdapter<Any, Any>(14, TransshipmentLoader(this, resultHolder, apiManager, stop, stopId)))
                .toObservable()
            val results = loadedVariants
                .observeOn(AndroidSchedulers.mainThread())
            // The observer is also a Disposable, added to disposables so the next stop load or a
            // pause cancels it.
            val observer = StopVariantsObserver(this, 2, selectedStop)
            results.subscribe(observer)
            disposables.add(observer)
        }
    }

    /**
     * The placeholder always takes the opposite visibility: VISIBLE shows the progress bar and
     * hides the placeholder, while GONE hides the bar and shows the placeholder; INVISIBLE also
     * shows the placeholder but keeps the bar's space.
     */
    fun setLoadingVisibility(v: Int) {
        if (v == View.VISIBLE) {
            (binding!!.mapRealtimeLayout.rtBottomSheetLoadingViewPlaceholder as View).visibility = View.GONE
        } else {
            (binding!!.mapRealtimeLayout.rtBottomSheetLoadingViewPlaceholder as View).visibility = View.VISIBLE
        }
        (binding!!.mapRealtimeLayout.rtBottomSheetLoadingView as MaterialProgressBar).visibility = v
    }

    /**
     * Camera and clearing operations that a subclass implements on its map.
     */
    abstract fun moveCameraTo(latitude: Double, longitude: Double)
    abstract fun animateCameraTo(latitude: Double, longitude: Double, favorite: Boolean?)
    abstract fun clearRoutes()
    abstract fun clearSearchResults()

    /**
     * Same pipeline as requestTransshipmentRoute, with mode SearchModeOrigin and kind 0 for both
     * RouteSearchTask and RouteSearchObserver; requestDirectRoute delegates here. The same !!
     * precondition on both endpoints holds.
     */
    fun clearMarkersAndRequest() {
        val tn = RouteEndpoints()
        val routePoints = getCurrentLocation()
        tn.resolve(routePoints, mapManager!!, requireActivity())
        if (tn.failed) return
        val originPoint = tn.origin as LatLng?
        val destinationPoint = tn.destination as LatLng?
        AppState.instance.setMode(SearchModeOrigin)
        originPoint!!
        destinationPoint!!
        showLoadingDialog()
        val requestBegin = System.nanoTime()

        val routeRequest = Observable.fromCallable(
            RouteSearchTask(originPoint, destinationPoint, this, 0)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .share()
        val observer = RouteSearchObserver(this, requestBegin, originPoint, destinationPoint, 0)
        routeRequest.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Reuses the dialog while loadingDialog is non-null, so the cancel listener is set once per
     * Dialog. Touches outside do not cancel it, but the back button still does, since a Dialog is
     * cancelable by default, and that ends in onCancel.
     */
    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(requireActivity(), R.style.LoadingDialog)
            loadingDialog!!.setOnCancelListener(this)
        }
        // The content is set again on every call, on a reused dialog too.
        loadingDialog!!.setContentView(R.layout.alert_dialog)
        loadingDialog!!.setCanceledOnTouchOutside(false)
        loadingDialog!!.show()
    }

    /**
     * Cancelling the loading dialog calls AppState.cancel; it does not clear disposables.
     */
    override fun onCancel(dialog: DialogInterface) {
        AppState.instance.cancel()
    }

    /**
     * When the fragment is not attached it returns before touching the dialog, so loadingDialog
     * keeps its reference and a later showLoadingDialog reuses that same Dialog.
     */
    fun dismissLoadingDialog() {
        if (!isAdded) {
            return
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        // Nulling makes the next showLoadingDialog build a fresh dialog.
        loadingDialog = null
    }

    /**
     * Must be unsubscribed
     */
    fun requestRoute(
        originPoint: LatLng,
        destinationPoint: LatLng,
        vehicle: String
    ) {
        // MultiTypeCallable kind 3 runs on the io scheduler with the vehicle string; its result
        // goes to BusPathCallback 10 and any error to BusPathCallback 11, both on the main thread.
        // Adding the subscription to disposables lets a pause or view destruction cut it off.
        disposables.add(
            Observable.fromCallable(
                MultiTypeCallable(originPoint, destinationPoint, vehicle, 3)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionAdapter<Any, Any>(19, BusPathCallback(this, 10)),
                    FunctionAdapter<Throwable, Any>(20, BusPathCallback(this, 11))
                )
        )
    }

    /**
     * May return null; the route methods pass the result unchanged to RouteEndpoints.resolve.
     */
    abstract fun getCurrentLocation(): DoubleArray?

    /**
     * Besides resetting the four action tints, this clears every polyline on the map and the
     * direct trips' stop markers (clearMapLayer("14")).
     */
    fun updateBottomButtonsTint() {
        val background = ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), R.color.map_bottom_button_background)
        )
        (binding!!.mapRouteActionsLayout.actionItemDirect as FloatingActionButton).backgroundTintList = background
        (binding!!.mapRouteActionsLayout.actionItemTransshipment as FloatingActionButton).backgroundTintList = background
        (binding!!.mapRouteActionsLayout.actionItemWalking as FloatingActionButton).backgroundTintList = background
        (binding!!.mapRouteActionsLayout.actionItemDriving as FloatingActionButton).backgroundTintList = background
        // With mapManager still null the safe call skips the polylines, but clearMapLayer runs
        // regardless.
        mapManager?.clearPolylines()
        clearMapLayer("14")
    }

    /**
     * Schedules the intro overlay 400 ms after resuming, only when the host is MainActivity, its
     * pager shows page 1, both start coordinates are exactly 0.0 and no overlay exists yet. For
     * example start coordinates 0.0, 0.0 on page 1 post it, while any non-zero start coordinate or
     * another page skips it.
     */
    override fun onResume() {
        super.onResume()

        val activity = activity as? MainActivity
        if (activity != null) {
            if (
                (activity.binding.viewPager as CustomViewPager).currentItem == 1 &&
                MainActivity.startLongitude == 0.0 &&
                MainActivity.startLatitude == 0.0 &&
                introOverlay == null
            ) {
                // The null check on introOverlay happens when posting; the posted action runs 400
                // ms later on the main looper.
                mainLooperHandler.postDelayed(IntroOverlayAction(this, activity), 400)
            }
        }
    }

    /**
     * Builds the binding by hand: each required view is looked up under its include root, a
     * missing one throws NullPointerException naming the id, and the nested bindings are assembled
     * before MapFragmentBinding. binding is assigned only at the end, so a failed lookup leaves it
     * null.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // a missing child view fails with the resource name of its id
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.fragment_map, container, false)
        val directsRecyclerView = requireChild<RecyclerView>(root, R.id.directsRecyclerView)
        // The result is unused; the lookup only checks that the drag view exists.
        requireChild<LinearLayout>(root, R.id.dragView)
        val fabGoToMyLocation = requireChild<FloatingActionButton>(root, R.id.fab_go_to_my_location)
        val fabOptionsItemPath = requireChild<com.github.clans.fab.FloatingActionButton>(root, R.id.fab_options_item_path)
        val fabOptionsItemPremises = requireChild<com.github.clans.fab.FloatingActionButton>(root, R.id.fab_options_item_premises)
        val fabSearch = requireChild<FloatingActionButton>(root, R.id.fab_search)
        val fabSwapOD = requireChild<FloatingActionButton>(root, R.id.fab_swap_o_d)
        val mainContent = requireChild<RelativeLayout>(root, R.id.main_content)
        val map_realtime_layout = requireChild<View>(root, R.id.map_realtime_layout)
        // Checked only for presence, like dragView and sliding_layout_panel.
        requireChild<FloatingActionButton>(map_realtime_layout, R.id.dummy)
        val buttonFavoriteBusStop = requireChild<FloatingActionButton>(map_realtime_layout, R.id.favoriteButton)
        val rt_bottom_sheet = requireChild<LinearLayout>(map_realtime_layout, R.id.rt_bottom_sheet)
        val rt_bottom_sheet_loadingview = requireChild<MaterialProgressBar>(map_realtime_layout, R.id.rtBottomSheetLoadingView)
        val rt_bottom_sheet_loadingview_placeholder = requireChild<View>(map_realtime_layout, R.id.rtBottomSheetLoadingViewPlaceholder)
        val rt_busline_filter_button = requireChild<Button>(map_realtime_layout, R.id.rt_busline_filter_button)
        val rt_fab_bottom_sheet = requireChild<FloatingActionButton>(map_realtime_layout, R.id.rt_fab_bottom_sheet)
        val rt_recyclerView = requireChild<RecyclerView>(map_realtime_layout, R.id.rt_recycler_view)
        val rt_shimmer_container = requireChild<ShimmerFrameLayout>(map_realtime_layout, R.id.shimmeViewContainer)
        // Arguments are positional and must follow MapRealtimeLayoutBinding's constructor order;
        // onViewCreated casts each property back to these view types.
        val mapRealtime = MapRealtimeLayoutBinding(
            buttonFavoriteBusStop,
            rt_bottom_sheet,
            rt_bottom_sheet_loadingview,
            rt_bottom_sheet_loadingview_placeholder,
            rt_busline_filter_button,
            rt_fab_bottom_sheet,
            rt_recyclerView,
            rt_shimmer_container
        )
        val map_route_actions_layout = requireChild<View>(root, R.id.map_route_actions_layout)
        val action_item_direct = requireChild<FloatingActionButton>(map_route_actions_layout, R.id.action_item_direct)
        val action_item_driving = requireChild<FloatingActionButton>(map_route_actions_layout, R.id.action_item_driving)
        val action_item_transshipment = requireChild<FloatingActionButton>(map_route_actions_layout, R.id.action_item_transshipment)
        val action_item_walking = requireChild<FloatingActionButton>(map_route_actions_layout, R.id.action_item_walking)
        val bottom_sheet_route_actions = requireChild<ConstraintLayout>(map_route_actions_layout, R.id.bottom_sheet_route_actions)
        val close_route_actions_button = requireChild<FloatingActionButton>(map_route_actions_layout, R.id.close_route_actions_button)
        // Positional too; onViewCreated casts bottomSheetRouteActions to ConstraintLayout and each
        // action to FloatingActionButton.
        val routeActions = RouteActionsBinding(
            action_item_direct,
            action_item_driving,
            action_item_transshipment,
            action_item_walking,
            bottom_sheet_route_actions,
            close_route_actions_button
        )
        val map_search_buspath_layout = requireChild<View>(root, R.id.map_search_buspath_layout)
        val search_buspath_edit_text = requireChild<TextInputEditText>(map_search_buspath_layout, R.id.search_buspath_edit_text)
        // The include root itself must be a CoordinatorLayout or this cast throws
        // ClassCastException; it becomes slot second, which showMarkerPasadas hides and
        // updatePanelHeight resizes.
        val search_buspath_layout = map_search_buspath_layout as CoordinatorLayout
        val search_buspath_recyclerView = requireChild<RecyclerView>(map_search_buspath_layout, R.id.search_buspath_recycler_view)
        val search_buspath_textinputlayout = requireChild<TextInputLayout>(map_search_buspath_layout, R.id.search_buspath_text_input_layout)
        // Slot order matters: onViewCreated reads first as the TextInputEditText and third as the
        // RecyclerView.
        val searchBusPath = ViewQuadBinding(
            search_buspath_edit_text,
            search_buspath_layout,
            search_buspath_recyclerView,
            search_buspath_textinputlayout,
            15
        )
        val map_selected_place_layout = requireChild<View>(root, R.id.map_selected_place_layout)
        val bottom_place_edit_icon = requireChild<ImageView>(map_selected_place_layout, R.id.bottomPlaceEditIcon)
        val bottom_sheet_selected_place = requireChild<LinearLayout>(map_selected_place_layout, R.id.bottom_sheet_selected_place)
        val close_selected_place_button = requireChild<FloatingActionButton>(map_selected_place_layout, R.id.close_selected_place_button)
        val selected_place_bottom_sheet_loading_view = requireChild<MaterialProgressBar>(map_selected_place_layout, R.id.selected_place_bottom_sheet_loading_view)
        val selected_place_desc_textview = requireChild<TextView>(map_selected_place_layout, R.id.selected_place_desc_textview)
        val selected_place_destination_button = requireChild<FloatingActionButton>(map_selected_place_layout, R.id.selected_place_destination_button)
        val selected_place_external_navigation = requireChild<FloatingActionButton>(map_selected_place_layout, R.id.selected_place_external_navigation)
        val selected_place_origin_button = requireChild<FloatingActionButton>(map_selected_place_layout, R.id.selected_place_origin_button)
        val selected_place_save_textview = requireChild<TextView>(map_selected_place_layout, R.id.selected_place_save_textview)
        val toggle_fav_selected_place_button = requireChild<FloatingActionButton>(map_selected_place_layout, R.id.toggle_fav_selected_place_button)
        // Filled property by property; onViewCreated casts each one back to the view type found
        // here.
        val selectedPlace = SelectedPlaceBinding()
        selectedPlace.editIcon = bottom_place_edit_icon
        selectedPlace.bottomSheet = bottom_sheet_selected_place
        selectedPlace.closeButton = close_selected_place_button
        selectedPlace.loadingView = selected_place_bottom_sheet_loading_view
        selectedPlace.descTextView = selected_place_desc_textview
        selectedPlace.destinationButton = selected_place_destination_button
        selectedPlace.externalNavigationButton = selected_place_external_navigation
        selectedPlace.originButton = selected_place_origin_button
        selectedPlace.saveTextView = selected_place_save_textview
        selectedPlace.toggleFavButton = toggle_fav_selected_place_button
        val moreOptionsFab = requireChild<FloatingActionMenu>(root, R.id.more_options_fab)
        val pasadasRecyclerView = requireChild<RecyclerView>(root, R.id.pasadasRecyclerView)
        val slidingLayout = requireChild<SlidingUpPanelLayout>(root, R.id.sliding_layout)
        val sliding_layout_header = requireChild<View>(root, R.id.sliding_layout_header)
        val backToTransshipmentsButton = requireChild<FloatingActionButton>(sliding_layout_header, R.id.backToTransshipmentsButton)
        val moreHorizontalButton = requireChild<ImageButton>(sliding_layout_header, R.id.moreHorizontalButton)
        val panelText = requireChild<TextView>(sliding_layout_header, R.id.panelText)
        val sortListButton = requireChild<FloatingActionButton>(sliding_layout_header, R.id.sortListButton)
        // Slots first to fourth are the back button, the more button, the panel title and the sort
        // button, which are the types onViewCreated casts them to; third also becomes the panel's
        // drag view.
        val panelHeader = ViewQuadBinding(
            backToTransshipmentsButton,
            moreHorizontalButton,
            panelText,
            sortListButton,
            21
        )
        requireChild<LinearLayout>(root, R.id.sliding_layout_panel)
        val transshipmentsRecyclerView = requireChild<RecyclerView>(root, R.id.transshipmentsRecyclerView)
        // The layout's root must be a CoordinatorLayout; it is both the binding root and the
        // returned view.
        val rootLayout = root as CoordinatorLayout
        binding = MapFragmentBinding(
            rootLayout,
            directsRecyclerView,
            fabGoToMyLocation,
            fabOptionsItemPath,
            fabOptionsItemPremises,
            fabSearch,
            fabSwapOD,
            mainContent,
            mapRealtime,
            routeActions,
            searchBusPath,
            selectedPlace,
            moreOptionsFab,
            pasadasRecyclerView,
            slidingLayout,
            panelHeader,
            transshipmentsRecyclerView
        )
        return rootLayout
    }

    abstract fun createMapLayout(): RelativeLayout

    abstract fun clearMarkers()

    /**
     * Shows the selected place's progress bar and looks up the nearest address on the io
     * scheduler; NearestAddressCallback receives the result with the tapped coordinates, and an
     * error only hides the progress bar. The request sits in disposables, so a pause before the
     * answer drops it.
     */
    fun showSelectedPlace(latitude: Double, longitude: Double) {
        (binding!!.mapSelectedPlaceLayout.loadingView as MaterialProgressBar).visibility = View.VISIBLE
        val addressRequest = Observable.fromCallable(
            NearestAddressTask(latitude, longitude, this)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = addressRequest.subscribe(
            FunctionAdapter<Any, Any>(
                18,
                NearestAddressCallback(
                    latitude,
                    longitude,
                    this
                )
            ),
            Consumer<Throwable> {
                (binding!!.mapSelectedPlaceLayout.loadingView as MaterialProgressBar).visibility = View.GONE
            }
        )
        disposables.add(observer)
    }

    /**
     * Falls back to the coordinates as the title when no name is given, labels the save action
     * Remove or Save depending on whether the point is a favourite place, records the coordinates
     * in LocationSelection and makes that the app mode.
     */
    fun showSelectedPlaceDetails(latitude: Double, longitude: Double, name: String?) {
        var name = name
        if (name == null) {
            // Locale.US keeps a dot as the decimal separator on every device, so the comma only
            // separates the two numbers: (-34.9, -56.16) becomes "-34.900000, -56.160000".
            name = String.format(
                Locale.US,
                "%.6f, %.6f",
                latitude,
                longitude
            )
        }
        // Looked up by equality with a FavoritePlace built only from the two coordinates, in a
        // list loaded from the store on every call.
        val alreadySaved = favoritePlacesManager.loadFavorites().indexOf(FavoritePlace(latitude, longitude)) > -1
        // A saved place shows Remove and the edit icon; INVISIBLE rather than GONE keeps the
        // icon's space when the place is unsaved.
        if (alreadySaved) {
            (binding!!.mapSelectedPlaceLayout.saveTextView as TextView).text = getString(R.string.remove)
            (binding!!.mapSelectedPlaceLayout.editIcon as ImageView).visibility = View.VISIBLE
        } else {
            (binding!!.mapSelectedPlaceLayout.saveTextView as TextView).text = getString(R.string.save)
            (binding!!.mapSelectedPlaceLayout.editIcon as ImageView).visibility = View.INVISIBLE
        }
        // The coordinates are written into LocationSelection before it becomes the mode, so the
        // mode carries this point.
        LocationSelection.latitude = latitude
        LocationSelection.longitude = longitude
        AppState.instance.setMode(LocationSelection)
        (binding!!.mapSelectedPlaceLayout.descTextView as TextView).text = name
    }

    abstract fun showRoutePanel()
    abstract fun showTransshipments(directs: AbstractList<*>?, origin: OnDoneCallback?)

    abstract fun showPasadas(sections: AbstractList<*>?)

    abstract fun onPanelSlide(state: Int, slideOffset: Int)

    abstract fun setPanelState(newState: Int)

    /**
     * Opens the timetable for one stop and one line only when online; otherwise shows the
     * no-internet snackbar.
     */
    fun openBusStopTimetable(stopId: Int, busLine: String) {
        if (ContextUtils.isOnline(requireContext())) {
            val intent = Intent(activity, BusStopTimetableActivity::class.java)
            BusStopTimetableActivity.fillIntent(
                intent,
                stopId,
                busLines = arrayListOf(busLine)
            )
            startActivity(intent)
        } else {
            ComponentFactory.showErrorSnackbar(
                requireActivity(),
                requireActivity().findViewById(android.R.id.content),
                getString(R.string.error_without_internet)
            )
        }
    }

    /**
     * Reads the coordinates from the place sheet's lat and lng tags, which must hold Doubles, and
     * finds the matching favourite place. Only when the place is already a favourite does it open
     * a dialog prefilled with its description, whose input goes to RenameDialogCallback kind 1;
     * for a place that is not a favourite it does nothing.
     */
    fun toggleFavoriteSelectedPlace() {
        val placesManager = favoritePlacesManager
        // A missing tag is null, and casting null to Double throws.
        val latitude = (binding!!.mapSelectedPlaceLayout.bottomSheet as LinearLayout).getTag(R.id.selected_place_lat) as Double
        val longitude = (binding!!.mapSelectedPlaceLayout.bottomSheet as LinearLayout).getTag(R.id.selected_place_lng) as Double
        val favoritePlaces = placesManager.loadFavorites()
        val index = favoritePlaces.indexOf(FavoritePlace(latitude, longitude))
        val favoritePlace: FavoritePlace? = if (index > -1) {
            favoritePlaces[index] as FavoritePlace
        } else {
            null
        }
        if (favoritePlace != null) {
            val currentDescription = favoritePlace.description
            val renameDialog = MaterialDialog(requireActivity())
            renameDialog.title(R.string.dialog_title_description)
            renameDialog.input(
                prefill = currentDescription,
                callback = RenameDialogCallback(
                    this,
                    favoritePlace,
                    1
                )::invoke
            )
            renameDialog.show()

            // remove background
            renameDialog.getInputField().background = null
        }
    }

    // shows the first pasada of every group found for the marker, sorted
    fun showMarkerPasadas(marker: Marker?) {
        val list = ArrayList<Any>()
        // items must not be null: Guava's Multimaps.index rejects a null iterable and a null key,
        // so a null mapManager or a key function returning null throws.
        val items = mapManager?.markerItems(marker) as Iterable<Any>?
        val grouped = Multimaps.index(items, FunctionAdapter<Any, String>(17, LambdaFunction(24)))
        // Keys come back in first-appearance order; for items A(x), B(y), C(x) the groups are
        // x:[A, C] and y:[B], so the list becomes [A, B] before sorting with ComparatorById 8.
        val iterator = grouped.keySet().iterator()
        while (iterator.hasNext()) {
            val key = iterator.next() as String
            val group = grouped.get(key)
            list.add(group.listIterator(0).next())
        }
        Collections.sort(list, ComparatorById(8))
        // Only the pasadas list stays visible; the sort button and the search layout are hidden
        // along with the other lists.
        binding!!.pasadasRecyclerView.visibility = View.VISIBLE
        binding!!.directsRecyclerView.visibility = View.GONE
        binding!!.transshipmentsRecyclerView.visibility = View.GONE
        (binding!!.slidingLayoutHeader.fourth as FloatingActionButton).visibility = View.GONE
        (binding!!.mapSearchBuspathLayout.second as CoordinatorLayout).visibility = View.GONE
        // The contents are replaced in place because the adapter holds this same list.
        pasadaResults.clear()
        pasadaResults.addAll(list)
        val adapter = binding!!.pasadasRecyclerView.adapter as PasadaResultAdapter
        // Clears the adapter's selection so no row of the old list stays marked.
        adapter.selection = null
        adapter.notifyDataSetChanged()
        binding!!.pasadasRecyclerView.scrollToPosition(0)
        // ANCHORED opens the panel to the 0.5 anchor point set in onViewCreated.
        binding!!.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
    }

    abstract fun onMapTapped(latitude: Double, longitude: Double)

    abstract fun clearMapLayer(eventType: String?)
    abstract fun showBusLines(subSet: ArrayList<*>?, clearSnackBar: Boolean)
    abstract fun hideRouteActions()
    abstract fun showRouteActions()
    abstract fun hideSelectedPlace()
    abstract fun resetMapState()
    abstract fun showRealtimeBus(rtBus: RTBus?)
    /**
     * onActivityResult uses this to place a picked place and hand it to a PlaceSelectedCallback.
     */
    abstract fun locateAndCallback(latitude: Double, longitude: Double, callback: PlaceSelectedCallback?)

    abstract fun centerOn(latitude: Double, longitude: Double)
    abstract fun centerOnWithCallback(latitude: Double, longitude: Double, onDone: OnDoneCallback?)
    abstract fun showStopById(stopId: Int)
    abstract fun showStopList(dr: SelectionItem)
    abstract fun updateFavoriteStops()
    /**
     * Declared suspend, so callers must be inside a coroutine or another suspend function.
     */
    abstract suspend fun updateFavoritePlaces()
    abstract fun hideLocationMarker()
    abstract fun requestLocationPermission()
    abstract fun getMapLayout(): RelativeLayout
    abstract fun updateVisibleLocals()
    abstract fun updateVisibleStops()
    abstract fun showSelectedPlaceMarker(latitude: Double, longitude: Double)
    abstract fun showLocationMarker(latitude: Double, longitude: Double, favorite: Boolean)
    abstract fun onMyLocationRequested()

    /** The requests for the buses of a tapped origin or destination stop's trips. */
    @JvmField val pendingRoutesSubscriptionsList = CompositeDisposable()

    /** The favourite stops, as MapMarkerListener names them. */
    val pasadasList: ArrayList<FavoriteBusStop>
        get() = pendingRoutes

    /** Whether the service points near the camera are shown (the options menu's second item). */
    var showLocals = false

    /** The favourite stops (FavoriteStore kind 2), loaded by BackgroundTask(2) when the view is made. */
    @JvmField val pendingRoutes = ArrayList<FavoriteBusStop>()
    /**
     * Throws NullPointerException while stopsManager is null, that is before onViewCreated.
     */
    val mFavoriteStopsManager: FavoriteStore
        get() = stopsManager!!

    /**
     * Plain accessors to the lateinit sheets; getRtBottomSheet and bottomSheet return the same
     * realtime sheet.
     */
    fun getSelectedPlaceBottomSheet() = mSelectedPlaceBottomSheet
    fun getRouteActionsBottomSheet() = mRouteActionsBottomSheet
    fun getRtBottomSheet() = mRtBottomSheet
    fun bottomSheet() = mRtBottomSheet

    /**
     * A stop's marker was tapped: the camera goes to it, the location pin shows it, starred when it
     * is a favourite, and its sheet opens (state 6, half expanded, as BusPathCallback 8 sets it).
     */
    fun focusStop(latitude: Double, longitude: Double, favorite: Boolean) {
        animateCameraTo(latitude, longitude, favorite)
        mRtBottomSheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    /** Direct trips between the origin and destination markers. */
    fun requestDirectRoute() = clearMarkersAndRequest()

    /**
     * JvmStatic exposes updatePanelHeight as a static method to Java callers.
     */
    companion object {
        @JvmStatic
        fun updatePanelHeight(pb: MapBaseFragment, slideOffset: Float) {
            // Height = (sliding layout height − panel height) × slideOffset; with 1600 px, a 200
            // px panel and offset 0.5 it is 1400 × 0.5 = 700 px. toInt truncates, so 1400 × 0.333
            // = 466.2 becomes 466.
            val MIN_PANEL_HEIGHT =
                (pb.binding!!.slidingLayout.height - pb.binding!!.slidingLayout.panelHeight) * slideOffset
            val finalHeight = MIN_PANEL_HEIGHT.toInt()
            run {
                // Reassigning layoutParams is what triggers requestLayout; changing the height on
                // the object alone would not lay the view out again. The same height goes to the
                // directs, transshipments and search lists, not to the pasadas list.
                val layoutParams = pb.binding!!.directsRecyclerView.layoutParams
                layoutParams.height = finalHeight
                pb.binding!!.directsRecyclerView.layoutParams = layoutParams
            }
            run {
                val layoutParams = pb.binding!!.transshipmentsRecyclerView.layoutParams
                layoutParams.height = finalHeight
                pb.binding!!.transshipmentsRecyclerView.layoutParams = layoutParams
            }
            run {
                val layoutParams = (pb.binding!!.mapSearchBuspathLayout.second as CoordinatorLayout).layoutParams
                layoutParams.height = finalHeight
                (pb.binding!!.mapSearchBuspathLayout.second as CoordinatorLayout).layoutParams = layoutParams
            }
        }
    }
}
