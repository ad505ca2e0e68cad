/*
 * Handles map marker clicks and location-settings callbacks for the map fragment, and keeps no
 * state of its own: everything it changes lives on the fragment. A click is resolved in order:
 * favorite places first, then a MarkerData tag chosen by its string code, then a lookup of
 * untagged markers in the map manager. Bus-stop clicks fill the stop panel and start loading;
 * origin/destination clicks group direct results and start an Rx route request. run() re-centres
 * on the last known position, while onComplete and onFailure reset locationUpdatesRequested and
 * ask the user once to resolve settings.
 */
package unnamed

import android.content.IntentSender
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.lorlanix.stm.common.models.FavoritePlace
import com.lorlanix.stm.common.models.Local
import com.lorlanix.stm.common.models.MarkerData
import com.lorlanix.stm.common.models.Stop
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.common.models.realtime.RTBus
import com.lorlanix.stm.mvd.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class MapMarkerListener(
    private val fragment: GoogleMapsFragment,
) :
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapLongClickListener,
    io.reactivex.functions.Action,
    OnFailureListener,
    OnCompleteListener<Void>
{

    // OnMarkerClickListener
    override fun onMarkerClick(marker: Marker): Boolean {
        // Brings the clicked marker to the front
        marker.zIndex = SystemClock.elapsedRealtime().toFloat()

        // Favorites are checked before the tag, so a marker sitting on a favorite place shows that
        // place's details even if it carries MarkerData. indexOf relies on FavoritePlace.equals
        // for a place built only from the marker's coordinates.
        val favorites = fragment.favoritePlacesManager.favoritePlaces()
        val tag = FavoritePlace(marker.position.latitude, marker.position.longitude)
        val favoriteIndex = favorites.indexOf(tag)
        if (favoriteIndex > -1) {
            val geoPoint = favorites[favoriteIndex]
            fragment.showSelectedPlaceDetails(geoPoint.lat, geoPoint.lng, geoPoint.description)
            fragment.animateCameraTo(geoPoint.lat, geoPoint.lng, null)
        } else if (marker.tag != null) {
            @Suppress("UNCHECKED_CAST")
            val markerData = marker.tag as MarkerData
            // Tags are string codes: "4" and "16" carry a Stop, "12" a Local, and "1" and "2" a
            // list of DirectResult. Any unlisted code falls to return true with no action.
            when (markerData.tag) {
                "4", "16" -> {
                    val stop = markerData.data as Stop
                    // When offline, only the error snackbar appears, and the selection, panel and
                    // favorite icon stay as they were.
                    if (ContextUtils.isOnline(fragment.requireContext())) {
                        fragment.disposables.clear()

                        val binding = fragment.binding!!
                        val busArrivalAdapter = binding.stopDetail.arrivalsRecycler.adapter as? BusLineAdapter
                        if (busArrivalAdapter != null) {
                            // The selected id is set and the whole list is redrawn, so this stop's
                            // row shows as selected. An adapter of another type just skips the id.
                            busArrivalAdapter.selectedId = stop.id
                        }
                        binding.stopDetail.arrivalsRecycler.adapter?.notifyDataSetChanged()
                        Analytics2.logEvent("stop_marker_click")

                        // A stop counts as a favorite when any entry in pasadasList has the same
                        // busStopId; the first match supplies the saved state used below.
                        val optionalFavoriteBusStop = fragment.pasadasList.firstOrNull {
                            it.busStopId == stop.id
                        }
                        val isFavoriteBusStop = optionalFavoriteBusStop != null
                        fragment.focusStop(stop.lat, stop.lng, isFavoriteBusStop)
                        binding.stopDetail.favoriteButton.setImageDrawable(if (isFavoriteBusStop) {
                            AppCompatResources.getDrawable(
                                fragment.requireActivity(),
                                R.drawable.ic_star_24dp
                            )
                        } else {
                            AppCompatResources.getDrawable(
                                fragment.requireActivity(),
                                R.drawable.ic_star_border_24dp
                            )
                        })
                        binding.stopDetail.chooseLinesButton.setText(R.string.map_choose_lines)
                        // A favorite with saved state reuses that same StopState object as the
                        // tag. Otherwise a fresh StopState is stored and then given this stop
                        // through the tag just set.
                        if (isFavoriteBusStop && optionalFavoriteBusStop?.busStopState != null) {
                            binding.stopDetail.stateContainer.setTag(
                                R.id.rt_stop_state,
                                optionalFavoriteBusStop.busStopState
                            )
                        } else {
                            binding.stopDetail.stateContainer.setTag(R.id.rt_stop_state, StopState())
                            (binding.stopDetail.stateContainer.getTag(R.id.rt_stop_state) as StopState).stop = stop
                        }
                        // The shimmer placeholder is started before loadStopDetails() is called.
                        binding.stopDetail.shimmerLayout.visibility = View.VISIBLE
                        binding.stopDetail.shimmerLayout.startShimmer()
                        fragment.loadStopDetails()
                    } else {
                        ComponentFactory.showErrorSnackbar(
                            fragment.requireActivity(),
                            fragment.requireActivity()
                                .findViewById(android.R.id.content),
                            fragment.getString(R.string.error_without_internet),
                        )
                    }
                }
                "12" -> {
                    val local = markerData.data as Local
                    val dialog = MaterialDialog(fragment.requireActivity())
                    dialog.title(R.string.dialog_title_local_detail)
                    // The third argument makes the local_detail layout scrollable. Its text views
                    // can be reached through getCustomView() only after this call.
                    dialog.customView(R.layout.local_detail, null, true)
                    dialog.positiveButton(android.R.string.ok)
                    val view = dialog.getCustomView()
                    val nameText = view.findViewById<View>(R.id.local_name) as TextView
                    val typeText = view.findViewById<View>(R.id.local_type) as TextView
                    val addressText = view.findViewById<View>(R.id.local_address) as TextView
                    val scheduleText = view.findViewById<View>(R.id.local_schedule) as TextView
                    val telsText = view.findViewById<View>(R.id.local_tels) as TextView
                    nameText.text = local.mName
                    addressText.text = local.mAddress
                    typeText.text = local.mServiceDescription
                    scheduleText.text = local.mSchedule
                    telsText.text = local.mTels
                    dialog.show()
                }
                "13" -> {
                    markerData.data as RTBus
                }
                "1", "2" -> {
                    @Suppress("UNCHECKED_CAST")
                    val directResults = markerData.data as List<DirectResult>
                    // Tag "1" selects the origin side of each result and "2" the destination side.
                    // The same flag later picks the adapter's alternate labels and the stop used
                    // for the route request.
                    val origin = "1" == markerData.tag
                    val directResultsList: Collection<DirectResult> = directResults
                    // The bottom sheet and the other panels are hidden so that only the
                    // direct-results list shows.
                    fragment.bottomSheet().state = BottomSheetBehavior.STATE_HIDDEN

                    val binding = fragment.binding!!

                    binding.infoPanel.visibility = View.GONE
                    binding.directResultsRecycler.visibility = View.VISIBLE
                    binding.transshipmentResultsRecycler.visibility = View.GONE
                    binding.mapButtons.routeFab.visibility = View.GONE
                    binding.bottomSheetLayout.coordinator.visibility = View.GONE

                    // Transshipment results are emptied, their selection is reset and markers
                    // tagged "13" are removed before the direct results are rebuilt.
                    fragment.transshipments.clear()

                    val transshipmentsAdapter = binding.transshipmentResultsRecycler.adapter as TransshipmentResultAdapter

                    transshipmentsAdapter.selectedPosition = null
                    transshipmentsAdapter.notifyDataSetChanged()

                    fragment.clearMarkersWithTag("13")
                    // Groups results by the "updId:description" of the chosen endpoint. Example
                    // for one key: circular A gives [A]; non-circular B replaces it with [B];
                    // non-circular C is appended, giving [B, C]; a circular D is also appended.
                    val variantsMap = HashMap<String, MutableList<DirectResult>>()
                    for (directResult in directResultsList) {
                        val updId: String
                        val description: String
                        if (origin) {
                            updId = directResult.origin.updId
                            description = directResult.origin.description
                        } else {
                            updId = directResult.destination.updId
                            description = directResult.destination.description
                        }
                        val tag = "$updId:$description"
                        val directResultsVar: MutableList<DirectResult>
                        if (!variantsMap.containsKey(tag)) {
                            directResultsVar = ArrayList()
                            directResultsVar.add(directResult)
                            variantsMap[tag] = directResultsVar
                        } else {
                            directResultsVar = variantsMap[tag]!!
                            var removed = false
                            // The loop walks the list fetched before any replacement. If there are
                            // several circular entries, each one puts a new single-item list,
                            // which ends the same as a single replacement.
                            for (directResultFromVar in directResultsVar) {
                                // A non-circular result replaces the circular ones of the same stop
                                if (directResultFromVar.isCircular && !directResult.isCircular) {
                                    val directResults1: MutableList<DirectResult> = ArrayList()
                                    directResults1.add(directResult)
                                    variantsMap[tag] = directResults1
                                    removed = true
                                }
                            }
                            if (!removed) {
                                variantsMap[tag]?.add(directResult)
                            }
                        }
                    }
                    // Each group becomes one list item, and its variantes also go into
                    // allVariants, which the route request below receives.
                    val allVariants = mutableListOf<List<*>>()
                    val items = mutableListOf<DirectResultListItem>()
                    for ((key, value) in variantsMap) {
                        val item = DirectResultListItem(key, value, origin)
                        items.add(item)
                        allVariants.add(item.variantes)
                        val info = item.describe()
                        // Item descriptions are logged only when the MapFragment tag is enabled
                        // for DEBUG.
                        if (Log.isLoggable("MapFragment", Log.DEBUG)) {
                            Log.d("MapFragment", info)
                        }
                    }
                    Collections.sort(items, ComparatorById(8))
                    val directResultAdapter = binding.directResultsRecycler.adapter as DirectResultAdapter
                    // Adapter state from an earlier selection is reset. Then the fragment's
                    // directs list is cleared and refilled in place, and the list scrolls back to
                    // the top.
                    directResultAdapter.selectedId = null
                    directResultAdapter.itemStates.clear()
                    directResultAdapter.useAlternateLabels = origin
                    val results = fragment.directs
                    results.clear()
                    results.addAll(items)
                    directResultAdapter.notifyDataSetChanged()
                    binding.directResultsRecycler.scrollToPosition(0)
                    binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                    // The stop comes from the first result, so the list must hold at least one
                    // entry; an empty list makes next() throw NoSuchElementException.
                    val stop = if (origin) directResultsList.iterator().next().origin else directResultsList.iterator().next().destination
                    val subscriptions = fragment.pendingRoutesSubscriptionsList
                    // Earlier pending route subscriptions are dropped from the list before the new
                    // one is added.
                    subscriptions.clear()
                    // When offline, no request is made and only the grouped results shown above
                    // remain.
                    if (ContextUtils.isOnline(fragment.requireContext())) {
                        val apiProvider = ApiProvider(2)
                        val routeAccumulator = RouteAccumulator()
                        val stopId = stop.stopId
                        // The stop-info request runs on the io scheduler, and cache() lets every
                        // subscriber share one request and its result. The flatMap stage turns
                        // that result into route requests covering all variants. Results arrive on
                        // the main thread at a ResultSubscriber that is kept in the fragment's
                        // list.
                        val stopRequest = (apiProvider.service as StopApi).getStopInfo(stopId)
                            .subscribeOn(Schedulers.io())
                        val bufferedRequest = stopRequest.cache()
                        val routeRequest = RouteRequestFunction(routeAccumulator, fragment, apiProvider, allVariants, stopId)
                        val routeStream = bufferedRequest.flatMap(FunctionAdapter<Any, Single<Any>>(10, routeRequest))
                        val resultStream = routeStream.toObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                        val observer = ResultSubscriber(1, fragment)
                        resultStream.subscribe(observer)
                        subscriptions.add(observer)
                    }
                    // The panel was set to ANCHORED above, so the camera normally pans to the
                    // clicked marker here.
                    if (fragment.binding!!.slidingPanel.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        fragment.googleMap!!.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
                    }
                }
                else -> return true
            }
        } else {
            // For untagged markers, one MarkerKey with the marker's position is tried under types
            // "3", "8", "9" and "5" in that order, and the first hit becomes markerTag. Matching
            // depends on MarkerKey's equals and hashCode.
            val mapManager = fragment.mapManager!!
            val position = marker.position
            val markerKey = MarkerKey()
            markerKey.position = position
            markerKey.type = "3"
            @Suppress("UNCHECKED_CAST")
            val markers = mapManager.markers as HashMap<MarkerKey, *>
            // Finds the type under which the marker was added
            val markerTag: String? = if (markers.containsKey(markerKey)) {
                "3"
            } else {
                markerKey.type = "8"
                if (markers.containsKey(markerKey)) {
                    "8"
                } else {
                    markerKey.type = "9"
                    if (markers.containsKey(markerKey)) {
                        "9"
                    } else {
                        markerKey.type = "5"
                        if (markers.containsKey(markerKey)) {
                            "5"
                        } else {
                            null
                        }
                    }
                }
            }
            // "8" and "9" both select the marker and show the action button. "5", or no match at
            // all, falls to else with no action.
            when (markerTag) {
                "8" -> {
                    fragment.selectMarker(marker)
                    fragment.binding!!.mapButtons.markerActionFab.visibility = View.VISIBLE
                }
                "9" -> {
                    fragment.selectMarker(marker)
                    fragment.binding!!.mapButtons.markerActionFab.visibility = View.VISIBLE
                }
                "3" -> {
                    // Opens the timetable for the stop and line of the first passage; when there
                    // are no passages, nothing happens.
                    val passages = fragment.mapManager!!.getMarkerPassages(marker)
                    if (passages.isNotEmpty()) {
                        val passage = passages[0] as BusPassage
                        fragment.openBusStopTimetable(passage.stopId, passage.line)
                    }
                }
                else -> return true
            }
        }
        // Every path returns true, which tells GoogleMap the click is consumed, so its default
        // camera move and info window don't happen.
        return true
    }

    // OnMapLongClickListener
    override fun onMapLongClick(latLng: LatLng) {
    }

    /**
     * Rx Action callback that re-centres the map on the last known location through
     * MapLocationHelper.
     */
    override fun run() {
        MapLocationHelper.centerOnLastKnownLocation(fragment)
    }

    // OnCompleteListener
    override fun onComplete(task: Task<Void>) {
        // OnCompleteListener fires on both success and failure, so the flag is reset whatever the
        // outcome.
        fragment.locationUpdatesRequested = false
    }

    // OnFailureListener
    override fun onFailure(exception: Exception) {
        // Nothing happens once the fragment has no activity. The exception is cast to
        // ApiException, so any other type throws ClassCastException.
        val activity = fragment.activity
        if (activity != null) {
            val statusCode = (exception as ApiException).statusCode
            if (statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // Only the first RESOLUTION_REQUIRED launches the system resolution dialog,
                    // with request code 1 coming back to the fragment. resolutionRequested then
                    // stays true, so later failures show a short snackbar instead (duration -1 is
                    // Snackbar.LENGTH_SHORT).
                    if (!fragment.resolutionRequested) {
                        val resolvable = exception as? ResolvableApiException
                        if (resolvable != null) {
                            fragment.startIntentSenderForResult(
                                resolvable.resolution.intentSender, 1, null, 0, 0, 0, null
                            )
                            fragment.resolutionRequested = true
                        }
                    } else {
                        Snackbar.make(
                            activity.findViewById<View>(android.R.id.content)!!,
                            R.string.no_my_position,
                            -1
                        ).show()
                    }
                } catch (e: IntentSender.SendIntentException) {
                }
                // This sits after the try, so it runs whether the resolution launched, the
                // snackbar showed or sending the intent failed silently.
                fragment.locationUpdatesRequested = false
            } else if (statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                // The app can't change the settings here, so a toast points the user to the system
                // settings. Other status codes leave the flag untouched.
                KeyboardUtils.showToast(activity, "La ubicación debe ser configurada desde la Configuración de Android")
                fragment.locationUpdatesRequested = false
            }
        }
    }
}
