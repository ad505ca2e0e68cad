/*
 * Declares the real-time endpoints as Retrofit POST calls, each taking a request object as its
 * body and emitting one RxJava Single.
 */
package unnamed;

import com.lorlanix.stm.common.models.realtime.BusByCompanyBody;
import com.lorlanix.stm.common.models.realtime.NextETABody;
import com.lorlanix.stm.common.models.realtime.NextETAResponse;
import com.lorlanix.stm.common.models.realtime.NextETAResponse2;
import com.lorlanix.stm.common.models.realtime.RTBus;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The city's real-time API: running buses and the next arrivals at a stop. */
public interface RealtimeApi {
    String BASE_URL = "https://api.montevideo.gub.uy/realtime/";

    @POST("buses")
    Single<List<RTBus>> busesByCompany(@Body BusByCompanyBody body);

    @POST("nextETA")
    Single<List<NextETAResponse2>> getNextETA(@Body NextETABody body);

    /**
     * Takes the same body as getNextETA but returns one response object instead of a list.
     */
    @POST("nextETA/geojson")
    Single<NextETAResponse> getNextETAGeoJson(@Body NextETABody body);
}
