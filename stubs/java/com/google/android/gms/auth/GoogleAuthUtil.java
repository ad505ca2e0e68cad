// Stand-in for Play services' GoogleAuthUtil (OAuth tokens come from a Play service): it answers a
// fixed token for the stand-in account, which the replacement Drive server does not check.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected.");
        }
        return "stand-in-token";
    }

    public static void clearToken(Context context, String token) {
    }
}
