package unnamed;

import com.lorlanix.stm.common.models.immREST.VariantesResponse;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** A stop's lines and variants from the real-time API. */
public interface StopApi {
    @GET("paradas/{stopId}")
    Single<VariantesResponse> getStopInfo(@Path("stopId") int stopId);
}
