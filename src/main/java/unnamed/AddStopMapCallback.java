/*
 * Callbacks for AddStopMapActivity, with kind choosing the behaviour. Kind 0 maps a typed search
 * term to an Observable of an optional Stop looked up by id through StmDatabaseHelper. Kind 1
 * takes that optional and either returns the stop id to the caller as the activity result or shows
 * a not-found error. Kind 2 shows a thrown error's message on the stop id field. Kind 3 adds map
 * markers for stops that have none yet. Any other kind starts location updates after a location
 * settings response. Every branch works on the same activity instance.
 */
package unnamed;

import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Optional;
import com.google.maps.android.ui.IconGenerator;
import com.lorlanix.stm.common.models.Stop;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.stops.AddStopMapActivity;

import java.util.List;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class AddStopMapCallback implements Function1 {
    public final int kind;
    public final AddStopMapActivity activity;

    public AddStopMapCallback(AddStopMapActivity addStopMapActivity, int kind) {
        this.kind = kind;
        this.activity = addStopMapActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Stop stop = null;
        switch (this.kind) {
            case 0:
                String searchTerm = (String) obj;
                String[] permissions = AddStopMapActivity.locationPermissions;
                AddStopMapActivity addStopMapActivity = this.activity;
                // These checks throw if the activity or the term is null.
                Intrinsics.checkNotNullParameter(addStopMapActivity, "this$0");
                Intrinsics.checkNotNullParameter(searchTerm, "it");
                Regex patternHolder = addStopMapActivity.digitsPattern;
                patternHolder.getClass();
                Pattern pattern = patternHolder.toPattern();
                // matches() needs the whole term to fit digitsPattern; otherwise the database is
                // never queried and an absent Optional is emitted.
                if (!pattern.matcher(searchTerm).matches()) {
                    searchTerm = null;
                }
                if (searchTerm != null) {
                    StmDatabaseHelper stmDatabaseHelper = new StmDatabaseHelper(addStopMapActivity);
                    // parseInt throws NumberFormatException if the matched term does not fit in an
                    // int, such as 99999999999.
                    stop = stmDatabaseHelper.getStopById(Integer.parseInt(searchTerm));
                    // The helper is closed right after the single lookup, so each search opens a
                    // new one.
                    stmDatabaseHelper.close();
                }
                // A missing stop is wrapped as Optional.absent rather than null because
                // Observable.just rejects null.
                if (stop == null) {
                    return Observable.just(Optional.absent());
                }
                return Observable.just(Optional.of(stop));
            case 1:
                Optional stopResult = (Optional) obj;
                String[] permissions2 = AddStopMapActivity.locationPermissions;
                AddStopMapActivity addStopMapActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(addStopMapActivity2, "this$0");
                boolean isSuccess = stopResult.isPresent();
                Unit unit = Unit.INSTANCE;
                if (isSuccess) {
                    Intent intent = new Intent();
                    // STOP_ID carries the stop's id, and -1 is Activity.RESULT_OK, so the caller
                    // receives a success result as this screen closes.
                    intent.putExtra("STOP_ID", ((Stop) stopResult.get()).getId());
                    addStopMapActivity2.setResult(-1, intent);
                    addStopMapActivity2.finish();
                    return unit;
                }
                // An absent result keeps the screen open and puts the not-found message on the
                // stop id field.
                TextInputLayout textInputLayout = addStopMapActivity2.getBinding().stopIdLayout;
                String string = addStopMapActivity2.getString(R.string.add_stop_map_stop_not_found);
                textInputLayout.setError(string);
                return unit;
            case 2:
                Throwable throwable = (Throwable) obj;
                String[] permissions3 = AddStopMapActivity.locationPermissions;
                AddStopMapActivity addStopMapActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(addStopMapActivity3, "this$0");
                TextInputLayout textInputLayout2 = addStopMapActivity3.getBinding().stopIdLayout;
                String message = throwable.getMessage();
                // The raw exception message is shown; a null message clears the error instead.
                textInputLayout2.setError(message);
                return Unit.INSTANCE;
            case 3:
                AddStopMapActivity addStopMapActivity4 = this.activity;
                List list = (List) obj;
                String[] permissions4 = AddStopMapActivity.locationPermissions;
                Intrinsics.checkNotNullParameter(addStopMapActivity4, "this$0");
                if (list != null) {
                    // The whole marker pass holds the activity's lock, so two lists handled at
                    // once cannot both add a marker for the same id.
                    synchronized (addStopMapActivity4) {
                        // Stops are visited from last to first; a null list adds nothing.
                        for (int index = list.size() - 1; index >= 0; index--) {
                            Stop item = (Stop) list.get(index);
                            // pendingRequests maps a stop id to its marker; a stop that already
                            // has one is skipped, so repeated lists add no duplicates.
                            if (addStopMapActivity4.pendingRequests.get(item.getId()) == null) {
                                MarkerOptions markerOptions = new MarkerOptions();
                                markerOptions.position(new LatLng(item.getLat(), item.getLng()));
                                String label = String.valueOf(item.getId());
                                IconGenerator stopBinding = new IconGenerator(addStopMapActivity4);
                                stopBinding.setStyle(4);
                                Number num = addStopMapActivity4.themeColor;
                                // Without themeColor the IconGenerator keeps its own color.
                                if (num != null) {
                                    stopBinding.setColor(num.intValue());
                                }
                                // Icon text and title both show the stop id, so stop 1234 gets a
                                // marker labelled "1234".
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(stopBinding.makeIcon(label)));
                                markerOptions.title(label);
                                GoogleMap googleMap = addStopMapActivity4.map;
                                // Without a map no marker is added and the id is not recorded, so
                                // a later list can still add it once the map exists.
                                if (googleMap != null) {
                                    addStopMapActivity4.pendingRequests.put(item.getId(), googleMap.addMarker(markerOptions));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                LocationSettingsResponse response = (LocationSettingsResponse) obj;
                AddStopMapActivity addStopMapActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(addStopMapActivity5, "$this_startLocationUpdates");
                FusedLocationProviderClient client = addStopMapActivity5.fusedLocationClient;
                // Each required field throws an uninitialized-property error if it has not been
                // set.
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                    throw null;
                }
                LocationRequest request = addStopMapActivity5.getLocationRequest();
                if (addStopMapActivity5.locationCallback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                    throw null;
                }
                // Updates are delivered on the Looper of the thread running this callback.
                client.requestLocationUpdates(request, addStopMapActivity5.locationCallback, Looper.myLooper());
                return Unit.INSTANCE;
        }
    }
}
