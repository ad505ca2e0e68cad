package unnamed;

import com.lorlanix.stm.common.models.immREST.BusLineList;
import com.lorlanix.stm.common.models.immREST.Pasada;
import com.lorlanix.stm.common.models.immREST.VariantesResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The city's transporteRest API: a stop's lines, variants and scheduled passes. */
public interface ApiService {
    String BASE_URL = "https://api.montevideo.gub.uy/transporteRest/";

    ApiService api = RetrofitServices.create(ApiService.class, BASE_URL);

    @GET("paradas/{stopId}/lineas")
    Observable<BusLineList> fetchLines(@Path("stopId") int stopId);

    @GET("paradas/{stopId}/variantes")
    Single<VariantesResponse> getVariantes(@Path("stopId") int stopId);

    /** The next passes at the stop from the time "HH:mm" of the day type HABIL, SABADO or DOMINGO. */
    @GET("paradas/{stopId}/pasadas")
    Single<List<Pasada>> getTimetable(@Path("stopId") int stopId, @Query("dia") String day, @Query("hora") String time);

    /** The same, for one line. */
    @GET("paradas/{stopId}/pasadas")
    Single<List<Pasada>> getTimetable(@Path("stopId") int stopId, @Query("dia") String day, @Query("hora") String time, @Query("linea") String line);
}
