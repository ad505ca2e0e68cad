/*
 * Retrofit endpoint that loads an STMTable schedule, filling typeDay, busLine and way into the
 * horarios path.
 */
package unnamed;

import com.lorlanix.stm.common.models.STMTable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ScheduleApi {
    @GET("horarios/{typeDay}/{busLine}/{way}")
    Call<STMTable> getSchedule(@Path("typeDay") String typeDay, @Path("busLine") String busLine, @Path("way") String way);
}
