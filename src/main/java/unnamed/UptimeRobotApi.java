package unnamed;

import com.lorlanix.stm.common.models.stats.GetMonitorsBody;
import com.lorlanix.stm.common.models.stats.GetMonitorsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** UptimeRobot's monitors, which tell whether the app's servers are up. */
public interface UptimeRobotApi {
    @POST("v2/getMonitors")
    Observable<GetMonitorsResponse> getMonitors(@Body GetMonitorsBody body);
}
