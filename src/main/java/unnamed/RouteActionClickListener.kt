/*
 * Turns clicks on the map screen's buttons into actions on a MapBaseFragment; actionId is fixed at
 * construction, so a listener instance always runs the same branch of onClick. Branches read or
 * change the fragment's view binding, the mapManager markers, the favorites managers or AppState's
 * state stack, then log one Analytics2 event. Stop branches read a StopState stored as a view tag
 * on the route stop panel, and place branches read Double latitude and longitude tags on the place
 * panel, so those tags must be set before such buttons are pressed. Favorite changes are saved by
 * coroutines launched in the fragment's lifecycleScope.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorlanix.stm.common.models.FavoriteBusStop
import com.lorlanix.stm.common.models.FavoritePlace
import com.lorlanix.stm.common.models.StopState
import com.lorlanix.stm.map.search.SearchActivity
import com.lorlanix.stm.mvd.R
import com.lorlanix.stm.stops.BusStopTimetableActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.launch
import unnamed.ComponentFactory.showErrorSnackbar

class RouteActionClickListener(val owner: MapBaseFragment, val actionId: Int) : View.OnClickListener {

    // Each action id belongs to one button of the map screen.
    override fun onClick(view: View) {
        val d = owner
        // Ids 0 to 19 have branches; any other id, negative ones included, falls to else and
        // requests a transshipment route.
        when (actionId) {
            // Ids 0, 1, 19 and else share one order: log, retint the bottom buttons, then request
            // that mode's route.
            0 -> {
                Analytics2.logEvent("walking_pressed")
                d.updateBottomButtonsTint()
                d.requestWalkingRoute()
            }

            1 -> {
                Analytics2.logEvent("driving_pressed")
                d.updateBottomButtonsTint()
                d.requestDrivingRoute()
            }

            2 -> {
                Analytics2.logEvent("close_route_actions_pressed")
                val appState = AppState.getInstance()
                // Clear and push run under the AppState instance lock, so code synchronized on
                // that instance never sees the stack between them; FilterState is then the only
                // state.
                synchronized(appState) {
                    AppState.getStates().removeAllElements()
                    appState.pushState(FilterState)
                }
            }

            3 -> {
                // getBinding() must be non-null or !! throws, and the StopState tag must be
                // present, since casting a missing tag to the non-null StopState type also throws.
                val iq = d.getBinding()!!
                val state = iq.routeStop.root.getTag(R.id.rt_stop_state) as StopState
                // The dialog opens only when a variant is selected, and busLinesStrings must then
                // be non-null; the event is logged either way.
                if (state.selectedVariantes != null) {
                    val selectedIndexes = state.selectedIndexes
                    val indexes = ArrayList<CharSequence>()
                    // Item 0 is the all_lines string and bus line i sits at item i+1, so lines A
                    // and B give [all_lines, A, B] and index 2 means B.
                    indexes.add(d.getResources().getString(R.string.all_lines))
                    for (s in state.busLinesStrings!!) {
                        indexes.add(s)
                    }
                    val activity = d.requireActivity()
                    val dialog = MaterialDialog(activity)
                    val checked = selectedIndexes.toIntArray()
                    // Checks start from selectedIndexes, and every selection change clears that
                    // same list and refills it, so SelectedLinesCallback, which holds the list,
                    // sees the latest choice when OK is pressed.
                    dialog.listItemsMultiChoice(
                        items = indexes,
                        initialSelection = checked,
                        selection = { _, indices, _ -> selectedIndexes.clear(); indices.forEach { selectedIndexes.add(it) } }
                    )
                    dialog.positiveButton(android.R.string.ok, null, SelectedLinesCallback(d, selectedIndexes, indexes, state))
                    dialog.show()
                }
                Analytics2.logEvent("rt_bus_line_pressed")
            }

            4 -> {
                val iq = d.getBinding()!!
                val state = iq.routeStop.root.getTag(R.id.rt_stop_state) as StopState
                // Offline, only an error snackbar on the activity's content view appears; online
                // with a null stop, only the event is logged.
                if (ContextUtils.isOnline(d.requireContext())) {
                    val stop = state.stop
                    if (stop != null) {
                        val id = stop.id
                        val intent = Intent(d.getActivity(), BusStopTimetableActivity::class.java)
                        // The intent gets a new ArrayList of the selected lines; the toast appears
                        // only while the fragment still has an activity.
                        BusStopTimetableActivity.fillIntent(intent, id, ArrayList(state.selectedLines), false)
                        d.startActivity(intent)
                        val forward = d.getActivity()
                        if (forward != null) Toast.makeText(forward, R.string.map_label_approximate_schedule, Toast.LENGTH_LONG).show()

                    }
                } else {
                    showErrorSnackbar(d.requireActivity(), d.requireActivity().findViewById(android.R.id.content), d.getString(R.string.error_without_internet))
                }
                Analytics2.logEvent("rt_schedules_pressed")
            }

            5 -> {
                val iq = d.getBinding()!!
                val state = iq.routeStop.root.getTag(R.id.rt_stop_state) as StopState
                val stop = state.stop
                if (stop != null) {
                    // pendingRoutes is searched for the stop: the first entry whose busStopId
                    // equals stop.id marks it as already a favorite.
                    val stops = d.pendingRoutes
                    var isFavorite = false
                    for (favorite in stops) {
                        if (favorite.busStopId == stop.id) {
                            isFavorite = true
                            break
                        }
                    }
                    // One FavoriteBusStop keyed by stop.id serves both paths: removal from the
                    // manager and list, or insertion at index 0 of the manager with the selected
                    // variant's descripcion (null with no variant) and the whole StopState.
                    val stop1 = FavoriteBusStop(stop.id)
                    if (isFavorite) {
                        d.mFavoriteStopsManager.removeStop(stop1)
                        stops.remove(stop1)
                    } else {
                        val selectedVariantes = state.selectedVariantes
                        stop1.busStopDescription = if (selectedVariantes != null) selectedVariantes.descripcion else null
                        stop1.busStopState = state
                        d.mFavoriteStopsManager.addStop(0, stop1)
                        stops.add(stop1)
                    }
                    val viewBinding = d.getBinding()!!
                    // The icon shows the new state: a stop that was a favorite gets the border
                    // star, a newly added one the filled star.
                    viewBinding.routeStop.favoriteButton.setImageDrawable(
                        if (isFavorite) ContextCompat.getDrawable(
                            d.requireActivity(),
                            R.drawable.ic_star_border_24dp
                        ) else ContextCompat.getDrawable(
                            d.requireActivity(),
                            R.drawable.ic_star_24dp
                        )
                    )
                    // The save runs in lifecycleScope and is cancelled if the fragment's lifecycle
                    // is destroyed first; the camera call gets true only when the stop was just
                    // added.
                    d.lifecycleScope.launch(block = SaveFavoriteStopCoroutine(d, null))
                    d.animateCameraTo(stop.lat, stop.lng, !isFavorite)
                }
                Analytics2.logEvent("favorite_pressed")
            }

            6 -> {
                // Ids 6 and 12 run the same toggle and differ only in the logged event.
                d.toggleFavoriteSelectedPlace()
                Analytics2.logEvent("place_label_pressed")
            }

            7 -> {
                // The search screen's result returns to the fragment under request code 101.
                d.startActivityForResult(Intent(d.getActivity(), SearchActivity::class.java), 101)
                Analytics2.logEvent("search_pressed")
            }

            8 -> {
                // Swaps origin and destination, then recalculates the route for the current mode
                val mapManager = d.mapManager
                // Both casts yield null when there is no mapManager or marker, and then only the
                // event is logged.
                val destination = mapManager?.destinationMarker as Marker?
                val origin = mapManager?.originMarker as Marker?
                if (origin != null && destination != null) {
                    // Keep each setPendingPosition directly before its show call: origin
                    // coordinates precede showDestinationMarker, and destination coordinates
                    // precede showOriginMarker.
                    mapManager?.setPendingPosition(origin.position.latitude, origin.position.longitude)
                    d.mapManager?.showDestinationMarker()
                    d.mapManager?.setPendingPosition(destination.position.latitude, destination.position.longitude)
                    d.mapManager?.showOriginMarker()
                    val appState = AppState.getInstance()
                    // Rebinding is skipped when the reference no longer yields a fragment, but the
                    // route request below still runs.
                    val fragmentRef = AppState.getActivityRef()
                    if (fragmentRef != null) {
                        val fragment = fragmentRef.get()
                        if (fragment != null) appState.currentState().onBind(fragment)
                    }
                    val ks = appState.currentState()
                    // A state other than these four requests no route, so the markers are swapped
                    // without a recalculation.
                    if (ks == SearchModeOrigin) {
                        d.requestDirectRoute()
                    } else if (ks == SearchModeTransshipment) {
                        d.requestTransshipmentRoute()
                    } else if (ks == SearchModeDirect) {
                        d.requestWalkingRoute()
                    } else if (ks == SearchModeDriving) {
                        d.requestDrivingRoute()
                    }
                }
                Analytics2.logEvent("swap_o_d_pressed")
            }

            9 -> {
                // Entries 0 and 1 of the location go to onMapTapped as though the map were tapped
                // there; with no location the selected place is hidden.
                val ds = d.getCurrentLocation()
                if (ds != null) {
                    d.onMapTapped(ds[0], ds[1])
                } else {
                    d.hideSelectedPlace()
                }
                Analytics2.logEvent("my_location_pressed")
            }

            10 -> {
                val iq = d.getBinding()!!
                // Both result lists, the route and sort buttons and the bottom container are
                // hidden, leaving the transshipment panel; the cast requires transshipmentList to
                // hold a PasadaResultAdapter, and it is told to redraw only when it has a
                // selection.
                iq.transshipmentList.setVisibility(View.GONE)
                iq.directList.setVisibility(View.GONE)
                iq.transshipmentPanel.setVisibility(View.VISIBLE)
                iq.fabs.routeFab.setVisibility(View.GONE)
                iq.fabs.sortFab.setVisibility(View.GONE)
                iq.bottomLayout.container.setVisibility(View.GONE)
                val adapter = iq.transshipmentList.getAdapter() as PasadaResultAdapter
                if (adapter.selected != null) {
                    adapter.notifier.notifyChanged()
                }
                Analytics2.logEvent("back_to_transshipments_pressed")
            }

            11 -> {
                val iq = d.getBinding()!!
                // Expanded or anchored collapses the panel; any other state anchors it, so
                // repeated presses alternate between anchored and collapsed.
                if (iq.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    iq.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else if (iq.slidingPanel.getPanelState() === SlidingUpPanelLayout.PanelState.ANCHORED) {
                    iq.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else {
                    iq.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED)
                }
                Analytics2.logEvent("collapse_expand_pressed")
            }

            12 -> {
                d.toggleFavoriteSelectedPlace()
                Analytics2.logEvent("place_edit_pressed")
            }

            13 -> {
                // directs is sorted in place before the adapter drops its selection, is notified
                // and reset; the sort button is then disabled and hidden, so this branch cannot
                // run again from it until something re-enables it.
                d.directs.sortWith(SortListCallback(0))
                val iq = d.getBinding()!!
                val adapter = iq.directList.getAdapter() as DirectResultAdapter
                adapter.selectedId = null
                adapter.notifier.notifyChanged()
                adapter.reset()
                iq.fabs.sortFab.setEnabled(false)
                iq.fabs.sortFab.setVisibility(View.GONE)
                Analytics2.logEvent("sort_list_pressed")
            }

            14 -> {
                val iq = d.getBinding()!!
                // A missing place tag makes the Double cast throw.
                val lat = iq.placePanel.root.getTag(R.id.selected_place_lat) as Double
                val iq1 = d.getBinding()!!
                val lng = iq1.placePanel.root.getTag(R.id.selected_place_lng) as Double
                val position = LatLng(lat, lng)
                val markerPosition = (d.mapManager?.destinationMarker as Marker?)?.position
                // LatLng equality is exact, so the endpoint markers are removed only when the
                // destination marker sits on exactly these coordinates; a null marker never
                // matches.
                if (markerPosition == position) {
                    d.mapManager?.removeEndpointMarkers()
                }
                val mapManager = d.mapManager
                if (mapManager != null) {
                    val iqPlace = d.getBinding()!!
                    val latitude = iqPlace.placePanel.root.getTag(R.id.selected_place_lat) as Double
                    val iqPlace2 = d.getBinding()!!
                    val longitude = iqPlace2.placePanel.root.getTag(R.id.selected_place_lng) as Double
                    // The pending position needs a mapManager; without one, this and the following
                    // ?. calls are skipped.
                    mapManager.setPendingPosition(latitude, longitude)
                }
                d.mapManager?.showOriginMarker()
                // The place sheet hides and the route actions sheet expands; unlike id 15, no
                // route is requested.
                d.getSelectedPlaceBottomSheet().state = BottomSheetBehavior.STATE_HIDDEN
                d.getRouteActionsBottomSheet().state = BottomSheetBehavior.STATE_EXPANDED
                Analytics2.logEvent("place_origin_pressed")
            }

            15 -> {
                val iq = d.getBinding()!!
                val lat = iq.placePanel.root.getTag(R.id.selected_place_lat) as Double
                val iq1 = d.getBinding()!!
                val lng = iq1.placePanel.root.getTag(R.id.selected_place_lng) as Double
                val position = LatLng(lat, lng)
                val markerPosition = (d.mapManager?.destinationMarker as Marker?)?.position
                // Same steps as id 14, except the point becomes the destination marker and a
                // direct route is requested.
                if (markerPosition == position) {
                    d.mapManager?.removeEndpointMarkers()
                }
                val mapManager = d.mapManager
                if (mapManager != null) {
                    val iqPlace = d.getBinding()!!
                    val latitude = iqPlace.placePanel.root.getTag(R.id.selected_place_lat) as Double
                    val iqPlace2 = d.getBinding()!!
                    val longitude = iqPlace2.placePanel.root.getTag(R.id.selected_place_lng) as Double
                    mapManager.setPendingPosition(latitude, longitude)
                }
                d.mapManager?.showDestinationMarker()
                d.getSelectedPlaceBottomSheet().state = BottomSheetBehavior.STATE_HIDDEN
                d.getRouteActionsBottomSheet().state = BottomSheetBehavior.STATE_EXPANDED
                d.requestDirectRoute()
                Analytics2.logEvent("place_destination_pressed")
            }

            16 -> {
                val iq = d.getBinding()!!
                val lat = iq.placePanel.root.getTag(R.id.selected_place_lat) as Double
                val iq1 = d.getBinding()!!
                val lng = iq1.placePanel.root.getTag(R.id.selected_place_lng) as Double
                // Only FavoritePlace entries are searched, and indexOf relies on FavoritePlace
                // equality with a place built from the same coordinates; -1 leads to adding.
                val favoritePlaces = d.favoritePlacesManager.getPlaces().filterIsInstance<FavoritePlace>()
                val index = favoritePlaces.indexOf(FavoritePlace(lat, lng))
                val place = if (index > -1) favoritePlaces[index] else null
                if (place != null) {
                    val activity = d.requireActivity()
                    val dialog = MaterialDialog(activity)
                    dialog.message(null, d.getString(R.string.delete_favorite_dialog_message) + " " + place.description + "?")
                    dialog.negativeButton(android.R.string.cancel, null)
                    // An existing favorite is deleted only after OK is pressed; the message is the
                    // delete text, a space, the description and a question mark.
                    dialog.positiveButton(android.R.string.ok, null, DeletePlaceCallback(d, 2, place))
                    dialog.show()
                } else {
                    val newFavPlacePlaceList = FavoritePlace(lat, lng)
                    val favoritePlaceView = d.getBinding()!!
                    newFavPlacePlaceList.description = favoritePlaceView.placePanel.placeDescription.text.toString()
                    // A new favorite goes to index 0 with the panel's description text, and the
                    // panel switches to the remove label and shows the icon without waiting for
                    // the save coroutine.
                    d.favoritePlacesManager.addPlace(0, newFavPlacePlaceList)
                    d.lifecycleScope.launch(
                        block = SaveFavoritePlaceCoroutine(d, null)
                    )
                    val iqInner = d.getBinding()!!
                    iqInner.placePanel.favoriteLabel.text = d.getString(R.string.remove)
                    val iqInner2 = d.getBinding()!!
                    iqInner2.placePanel.favoriteIcon.visibility = View.VISIBLE
                }
                Analytics2.logEvent("place_fav_toggle_pressed")
            }

            17 -> closePlace(view)
            18 -> {
                val iq = d.getBinding()!!
                val lat = iq.placePanel.root.getTag(R.id.selected_place_lat) as Double
                val iq1 = d.getBinding()!!
                val lng = iq1.placePanel.root.getTag(R.id.selected_place_lng) as Double
                val latLng = LatLng(lat, lng)
                val binding = d.getBinding()!!
                // The description is URI-encoded so spaces and reserved characters do not break
                // the query label; lat -34.9, lng -56.2 and description Plaza give
                // geo:-34.9,-56.2?q=-34.9,-56.2(Plaza).
                val descripcion = Uri.encode(binding.placePanel.placeDescription.text.toString())
                val latOut = latLng.latitude
                val lngOut = latLng.longitude
                val uri = Uri.parse("geo:$latOut,$lngOut?q=$latOut,$lngOut($descripcion)")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                d.startActivity(intent)
                Analytics2.logEvent("place_navigation_pressed")
            }

            19 -> {
                Analytics2.logEvent("direct_pressed")
                d.updateBottomButtonsTint()
                d.requestDirectRoute()
            }

            else -> {
                Analytics2.logEvent("transshipment_pressed")
                d.updateBottomButtonsTint()
                d.requestTransshipmentRoute()
            }
        }
    }

    private fun closePlace(view: View) {
        val d = owner
        // The back press runs under the owner fragment's lock, so it cannot interleave with other
        // code synchronized on the same fragment.
        synchronized(d) {
            AppState.getInstance().handleBackPress()
        }
        Analytics2.logEvent("place_close_pressed")
    }
}
