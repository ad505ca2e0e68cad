package unnamed;

import com.lorlanix.stm.common.models.StopState;
import com.lorlanix.stm.common.models.realtime.NextETABody;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * The next-arrivals request body for a stop: the variants of the lines its state selects (with no
 * selection, of every line there).
 */
public final class RealTimeRequest implements Function0 {
    public final int stopId;
    public final StopState state;

    public RealTimeRequest(int stopId, StopState state) {
        this.stopId = stopId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        NextETABody body = new NextETABody();
        body.setParada(this.stopId);
        ArrayList<Integer> variants = new ArrayList<>();
        for (String code : this.state.getBusLinesIds()) {
            List<String> codeVariants = this.state.getSelectedVariantes().getVariantes().get(code);
            if (codeVariants != null) {
                for (String variant : codeVariants) {
                    variants.add(Integer.valueOf(variant));
                }
            }
        }
        body.setVariante(variants);
        return body;
    }
}
