// Stand-in for Google Sign-In's GoogleSignInClient: its sign-in intent carries the requested
// scopes, and whoever answers it hands them back through GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public class GoogleSignInClient {
    static final String EXTRA_SCOPES = "com.google.android.gms.auth.api.signin.SCOPES";
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.getScopes()) {
            scopes.add(scope.getScopeUri());
        }
        GoogleSignIn.requestedScopes = scopes;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName())
                .putStringArrayListExtra(EXTRA_SCOPES, scopes);
    }

    /** Signs the account out: GoogleSignIn.getLastSignedInAccount answers null again. */
    public Task<Void> signOut() {
        GoogleSignIn.lastSignedIn = null;
        return Tasks.forResult(null);
    }
}
