/*
 * Runnable that disconnects the API client held by the sign-out client's connection, giving a
 * reason built from the client's runtime class name plus a fixed message.
 */
package unnamed;

import com.google.android.gms.common.api.Api;

public final class SignOutDisconnectTask implements Runnable {
    public final SignOutClient signOutClient;

    public SignOutDisconnectTask(SignOutClient signOutClient) {
        this.signOutClient = signOutClient;
    }

    @Override
    public final void run() {
        Api.Client client = this.signOutClient.connection.client;
        client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
