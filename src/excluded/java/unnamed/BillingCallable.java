/*
 * Queries a remote billing binder for the details of one sku and type inside a Callable, and
 * returns a BaseBundle instead of throwing for any Exception. The binder is read from the holder
 * under the holder's lock. A missing binder, a dead remote process and any other exception each
 * produce a bundle from zze.h. The return type is Object, so callers must cast the result.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.concurrent.Callable;

public final class BillingCallable implements Callable {
    public final String sku;
    public final BillingHolder service;
    public final int apiVersion;
    public final String type;
    public final Bundle extras;

    public BillingCallable(BillingHolder service, int apiVersion, String sku, String type, BillingListener listener, Bundle extras) {
        this.service = service;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() {
        BillingHolder service = this.service;
        int apiVersion = this.apiVersion;
        String sku = this.sku;
        String type = this.type;
        Bundle extras = this.extras;

        try {
            // Obtener la instancia del binder (servicio) según el patrón sincronizado
            zzan binder;
            // Only the read is locked. The remote call below runs without the lock, so the binder
            // can disconnect after it was read, and the catch blocks handle that case.
            synchronized (service.lock) {
                binder = service.billingBinder;
            }

            if (binder == null) {
                // Sin conexión válida al servicio
                return zze.h(BillingConstants.serviceDisconnected, 119);
            }

            // Llamada real al servicio remoto
            BaseBundle skuDetails = binder.k1(apiVersion, service.context.getPackageName(), sku, type, extras);
            return skuDetails;
        } catch (DeadObjectException e) {
            BillingOutcome result = BillingConstants.serviceDisconnected;
            String debugLog = ErrorDetails.describe(e);
            BaseBundle bundle = zze.h(result, 5);
            // Log details are attached only when ErrorDetails.describe returns non-null.
            if (debugLog != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", debugLog);
            }
            return bundle;
        } catch (Exception e) {
            BillingOutcome result = BillingConstants.serviceError;
            String debugLog = ErrorDetails.describe(e);
            BaseBundle bundle = zze.h(result, 5);
            if (debugLog != null) {
                bundle.putString("ADDITIONAL_LOG_DETAILS", debugLog);
            }
            return bundle;
        }
    }
}
