/*
 * Builds the sign-in API client: buildClient casts the untyped options to GoogleSignInOptions and
 * passes them, together with the context, looper, client settings and both connection callbacks,
 * to a new zbe instance.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbe;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class GoogleSignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Options of any other type make this cast throw ClassCastException before any client is
        // created.
        return new zbe(context, looper, clientSettings, (GoogleSignInOptions) options, connectionCallbacks, onConnectionFailedListener);
    }
}
