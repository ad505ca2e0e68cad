/*
 * Copies a billing acknowledgement's outcome into two Kotlin Ref holders that the creator shares
 * and reads after the callback.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import kotlin.jvm.internal.Ref;

/** Keeps an acknowledgement's response code and result where DonateActivity reads them. */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final Ref.IntRef responseCode;
    public final int kind;
    public final Ref.ObjectRef result;

    public AcknowledgeListener(Ref.IntRef responseCode, int kind, Ref.ObjectRef result) {
        this.responseCode = responseCode;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Both the numeric code and the full BillingResult are stored, so a reader can branch on
        // the code and still reach the rest of the result.
        responseCode.element = billingResult.getResponseCode();
        result.element = billingResult;
    }
}
