// Stand-in for Google Sign-In's GoogleSignIn (sign-in is a Play service). No one is signed in until
// a sign-in intent returns: getSignedInAccountFromIntent then answers the plain stand-in account,
// granted the scopes that the sign-in intent asked for (those of the result intent, if it carries any).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount lastSignedIn;
    static volatile ArrayList<String> requestedScopes = new ArrayList<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        ArrayList<String> uris = data.getStringArrayListExtra(GoogleSignInClient.EXTRA_SCOPES);
        Set<Scope> scopes = new LinkedHashSet<>();
        for (String uri : uris != null ? uris : requestedScopes) {
            scopes.add(new Scope(uri));
        }
        lastSignedIn = new GoogleSignInAccount(scopes);
        return Tasks.forResult(lastSignedIn);
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }
}
