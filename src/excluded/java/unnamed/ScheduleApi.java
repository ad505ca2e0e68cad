package unnamed;

import com.lorlanix.stm.common.models.STMTable;

public interface ScheduleApi {
    /**
     * Each argument fills the path placeholder with the same name.
     */
    @HttpGet("horarios/{typeDay}/{busLine}/{way}")
    DisposableSource<STMTable> getSchedule(@UrlPath("typeDay") String typeDay, @UrlPath("busLine") String busLine, @UrlPath("way") String way);
}
