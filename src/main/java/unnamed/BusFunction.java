/*
 * A Function1 whose behaviour is selected by variant, with target holding the object that branch
 * needs. Variant 0 turns a VariantesResponse into a Single of StopState, filled with the stop read
 * from the database. Variant 1 turns a company entry into an Observable of that company's buses
 * from the API. Variant 2 converts real-time ETA features into RTBus objects labelled through the
 * variantes in target. Any other variant passes the string held in a Ref to a callback.
 */
package unnamed;

import com.lorlanix.stm.common.models.StopState;
import com.lorlanix.stm.common.models.immREST.VariantesResponse;
import com.lorlanix.stm.common.models.realtime.BusByCompanyBody;
import com.lorlanix.stm.common.models.realtime.Feature;
import com.lorlanix.stm.common.models.realtime.NextETAResponse;
import com.lorlanix.stm.common.models.realtime.RTBus;
import com.lorlanix.stm.stops.BusStopTimetableActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

public final class BusFunction implements Function1 {
    public final int variant;
    public final Object target;

    /**
     * target must have the type that the chosen branch casts it to; otherwise invoke fails with
     * ClassCastException.
     */
    public BusFunction(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                VariantesResponse variantes = (VariantesResponse) obj;
                BusStopTimetableActivity activity = (BusStopTimetableActivity) this.target;
                // The helper is opened for this one stop lookup and closed right after it.
                StmDatabaseHelper database = new StmDatabaseHelper(activity);
                StopState stopState = new StopState();
                stopState.setStop(database.getStopById(activity.busStopId));
                stopState.setSelectedVariantes(variantes);
                database.close();
                return Single.just(stopState);
            }
            case 1: {
                CompanyEntry line = (CompanyEntry) obj;
                GeoUtils obj3 = (GeoUtils) this.target;
                BusByCompanyBody busByCompanyBody = new BusByCompanyBody();
                // Only the company field is set on the request body.
                busByCompanyBody.setEmpresa(line.company);
                // The API result is converted to an Observable so it can be chained with other
                // observable steps.
                return (obj3.api).busesByCompany(busByCompanyBody).toObservable();
            }
            case 2: {
                NextETAResponse etaResponse = (NextETAResponse) obj;
                VariantesResponse variantes = (VariantesResponse) this.target;
                ArrayList<RTBus> buses = new ArrayList<>();
                List<Feature> features = etaResponse.getFeatures();
                // A null feature list gives an empty list instead of an error.
                if (features != null) {
                    for (Feature feature : features) {
                        try {
                            RTBus bus = new RTBus(feature);
                            // A bus whose coordinates fail this check is dropped from the result.
                            if (GeoUtils.isValidLocation(bus.getLat(), bus.getLng())) {
                                // The variant number, as text, is the key for both the destination
                                // lookup and the line lookup in variantes.
                                String variante = String.valueOf(bus.getVariante());
                                bus.setDestino(variantes.getDestinoFromVariante(variante));
                                bus.setLinea(variantes.getLineaFromVariante(variante));
                                buses.add(bus);
                                continue;
                            }
                            String.format("ignoring rtbus lat=%f lng=%f",
                                    Arrays.copyOf(new Object[]{Double.valueOf(bus.getLat()),
                                    Double.valueOf(bus.getLng())}, 2));
                        } catch (Exception e) {
                            // the feature could not be read as a bus and is skipped
                            feature.toString();
                        }
                    }
                }
                return buses;
            }
            default: {
                Ref.ObjectRef obj5 = (Ref.ObjectRef) obj;
                Function1 onComplete = (Function1) this.target;
                String value = (String) obj5.element;
                // A null element is replaced by an empty string, so the callback always receives a
                // non-null String.
                onComplete.invoke(value == null ? "" : value);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * geoUtils is not stored; this constructor only fixes variant 2 and keeps variantes for
     * labelling buses.
     */
    public BusFunction(GeoUtils geoUtils, VariantesResponse variantes) {
        this.variant = 2;
        this.target = variantes;
    }
}
