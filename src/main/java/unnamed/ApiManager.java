/*
 * Each new instance builds its ApiService through RetrofitServices against ApiService.BASE_URL
 * during construction.
 */
package unnamed;

/** Holds the transporteRest service. */
public final class ApiManager {
    public final int kind;
    public final ApiService service = RetrofitServices.create(ApiService.class, ApiService.BASE_URL);

    public ApiManager(int kind) {
        this.kind = kind;
    }
}
