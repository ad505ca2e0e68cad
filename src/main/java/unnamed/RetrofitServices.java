/*
 * Turns a service interface and a base address into a working client in one call. Nothing is
 * cached, so each call builds a new Retrofit instance.
 */
package unnamed;

import com.lorlanix.stm.common.util.ServerSettings;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds the Retrofit services: Gson bodies, RxJava 2 calls, the base URL through ServerSettings. */
public final class RetrofitServices {
    private RetrofitServices() {
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        // Retrofit rejects a base URL whose path does not end in a slash, so whatever
        // ServerSettings.url returns must keep it.
        return new Retrofit.Builder()
                .baseUrl(ServerSettings.url(baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
