/*
 * Holds one shared zzcmg instance, created when the class loads.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcmg;

public abstract class ConstantsHolder {

    public static final zzcmg sharedInstance = new zzcmg();
}
