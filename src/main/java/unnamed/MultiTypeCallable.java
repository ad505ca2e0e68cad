package unnamed;

import com.google.common.base.Optional;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.lorlanix.stm.common.util.ServerSettings;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;
import com.lorlanix.stm.common.models.Street;
import com.lorlanix.stm.common.models.googleDirections.DirectionsResponse;
import com.lorlanix.stm.common.models.googleDirections.Steps;
import com.lorlanix.stm.common.util.GMapDirectionsHelper$getDirections$1$type$1;
import com.lorlanix.stm.map.search.SearchActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class MultiTypeCallable implements Callable {
	public final Object firstArg;
    public final Object secondArg;
	public final Object target;
	public final int kind;

	public MultiTypeCallable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
	}

	@Override
	public final Object call() throws IOException {
        switch (kind) {
            case 1: {
                DriveServiceHelper driveServiceHelper = (DriveServiceHelper) target;
                // Throws NullPointerException early if the helper is null.
                driveServiceHelper.getClass();
                File metadata = new File().setName("FavoritePlaces");
                String jsonArray = ((String) firstArg);
                byte[] bytes = jsonArray.getBytes(StandardCharsets.UTF_8);
                ByteArrayContent byteArrayContent = new ByteArrayContent("application/json", bytes);
                // Overwrites the file whose id is secondArg with firstArg as UTF-8 JSON and sets
                // its name to FavoritePlaces; execute blocks, and any IOException passes out of
                // call.
                driveServiceHelper.drive.files().update((String) secondArg, metadata, byteArrayContent).execute();
                return null;
            }
            case 3: {
                LatLng mOrigin = (LatLng) target;
                LatLng mDestination = (LatLng) firstArg;
                String mode = (String) secondArg;
                // The query carries both points as latitude,longitude pairs and the travel mode,
                // and asks for metric units.
                String URL_DEFAULT = ServerSettings.url("https://maps.googleapis.com/maps/api/directions/json") + "?origin=" + mOrigin.latitude + ","
                        + mOrigin.longitude + "&destination=" + mDestination.latitude + "," + mDestination.longitude + "&sensor=false&" +
                        "units=metric&mode=" + mode + "&key=YOUR_API_KEY";

                DirectionsResponse response = null;
                try{
                    OkHttpClient client = new OkHttpClient();
                    // The Accept-Language header asks for Spanish first and English second for the
                    // returned texts.
                    Request request = new Request.Builder().url(URL_DEFAULT).addHeader("Accept-Language", "es,en;q=0.8").build();
                    Response temp = client.newCall(request).execute();
                    // A non-success response is closed and thrown, but the catch below swallows
                    // the exception, so the result ends up absent.
                    if (!temp.isSuccessful()) { temp.close(); throw new IOException("Unexpected code " + temp); }
                    String jsonData = temp.body().string();
                    Type type = new GMapDirectionsHelper$getDirections$1$type$1().getType();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    response = gson.fromJson(jsonData, type);
                }
                catch (Exception e){
                    // any failure leaves the response empty
                }
                // An absent result covers a failed request, unparseable JSON and any status other
                // than OK.
                if(response == null || !Intrinsics.areEqual(response.getStatus(), "OK")) return Optional.absent();

                ArrayList<LatLng> answer = new ArrayList<LatLng>();
                // Only the first leg of the first route is used, for the points, the duration and
                // the distance alike.
                List<Steps> steps = response.getRoutes().get(0).getLegs().get(0).getSteps();
                for(Steps step:steps){
                    // decode the step's encoded polyline
                    String encoded = step.getPolyline().getPoints();
                    List<LatLng> poly = new ArrayList<LatLng>();
                    int index = 0, len = encoded.length();
                    int lat = 0, lng = 0;

                    // Each pass reads two varints in the standard encoded polyline format, a
                    // latitude delta followed by a longitude delta.
                    while (index < len) {
                        int b, shift = 0, result = 0;
                        do {
                            // Subtracting 63 leaves a 5-bit payload in the low bits and a continue
                            // flag in bit 0x20; the chunks fill result from the low end, five bits
                            // at a time.
                            b = encoded.charAt(index++) - 63;
                            result |= (b & 0x1f) << shift;
                            shift += 5;
                        } while (b >= 0x20);
                        // Odd values are negative. The character 'A' gives b 2, so result is 2 and
                        // dlat is 1. The character '@' gives b 1, which is odd, so dlat is ~0,
                        // which is -1.
                        int dlat = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
                        // The deltas accumulate, so lat and lng hold absolute values across the
                        // whole step.
                        lat += dlat;

                        shift = 0;
                        result = 0;
                        do {
                            b = encoded.charAt(index++) - 63;
                            result |= (b & 0x1f) << shift;
                            shift += 5;
                        } while (b >= 0x20);
                        int dlng = (((result & 1) != 0 ? ~(result >> 1) : (result >> 1)));
                        lng += dlng;

                        // Values are in units of 1e-5 degree, so a running lat of 4512345 becomes
                        // 45.12345.
                        LatLng p = new LatLng((double) lat / 1E5, (double) lng / 1E5);
                        poly.add(p);
                    }
                    // Steps are appended in order, so answer traces the whole leg.
                    answer.addAll(poly);
                }
                String duration = response.getRoutes().get(0).getLegs().get(0).getDuration().getText();
                String distance = response.getRoutes().get(0).getLegs().get(0).getDistance().getText();
                String copyright = response.getRoutes().get(0).getCopyrights();
                DirectionsResult result = new DirectionsResult();
                result.points = answer;
                result.durationText = duration;
                result.distanceText = distance;
                result.copyrights = copyright;
                return Optional.of(result);
            }
            default: {
                Street street1 = (Street) firstArg;
                Street street2 = (Street) secondArg;
                SearchActivity searchActivity = (SearchActivity) target;
                // A new helper is created on each call and is closed below whatever happens,
                // because the catch swallows every error.
                StmDatabaseHelper stmDatabaseHelper = new StmDatabaseHelper(searchActivity);
                Object result = null;
                try {
                    // %d needs integer codes, and the query returns at most one crossing.
                    String query = String.format(
                            "SELECT X, Y FROM CRUCES WHERE COD_CALLE1 = %d AND COD_CALLE2 = %d LIMIT 1", street1.getCodigo(), street2.getCodigo());
                    if (Log.isLoggable("STMDatabase",Log.DEBUG)) {
                        Log.d("STMDatabase", query);
                    }
                    SQLiteDatabase db = stmDatabaseHelper.getDatabase();
                    Cursor cursor = db.rawQuery(query, null);
                    
                    // When no row matches, result stays null.
                    if (cursor.getCount()>0) {
                        cursor.moveToFirst();
                        ProcessHelper converter = new ProcessHelper(13);
                        int x = cursor.getInt(cursor.getColumnIndex("X"));
                        int y = cursor.getInt(cursor.getColumnIndex("Y"));
                        // The cursor is closed before the conversion, so a failed conversion does
                        // not leave it open.
                        cursor.close();
                        // the crossing is stored as UTM coordinates in zone 21 M
                        result = (converter.fromUtm("21 M " + x + " " + y));
                    } else {
                        cursor.close();
                    }
                } catch (Exception e) {}
                stmDatabaseHelper.close();
                return result;
            }
        }
	}
}
