/*
 * Each new instance builds a StopApi service against RealtimeApi.BASE_URL during field
 * initialization.
 */
package unnamed;

/** Holds the real-time stop service. */
public final class ApiProvider {
    public final int kind;
    public final StopApi service = RetrofitServices.create(StopApi.class, RealtimeApi.BASE_URL);

    public ApiProvider(int kind) {
        this.kind = kind;
    }
}
