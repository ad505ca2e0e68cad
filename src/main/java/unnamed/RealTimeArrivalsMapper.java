package unnamed;

import com.lorlanix.stm.common.models.realtime.NextETABody;

import kotlin.jvm.functions.Function1;

/** Asks the real-time service for the next arrivals of a request body, as passes (Pasada). */
public final class RealTimeArrivalsMapper implements Function1 {
    @Override
    public final Object invoke(Object body) {
        return new GeoUtils().api.getNextETA((NextETABody) body)
                .map(new FunctionAdapter(25, new LambdaFunction(25)))
                .toObservable();
    }
}
