// Stand-in for Google Sign-In's GoogleSignInAccount: one plain stand-in account.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInAccount {
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(Set<Scope> grantedScopes) {
        this.grantedScopes = new LinkedHashSet<>(grantedScopes);
    }

    /**
     * These values are fixed in this stub, unlike Google Sign-In, which reports the signed-in
     * user's own.
     */
    public String getId() { return "100000000000000000000"; }
    public String getEmail() { return "stand-in.user@example.com"; }
    public String getDisplayName() { return "Stand-in User"; }
    public Account getAccount() { return new Account(getEmail(), "com.google"); }
    public Set<Scope> getGrantedScopes() { return new HashSet<>(grantedScopes); }
}
