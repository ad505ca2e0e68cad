/*
 * Ties one donate button to a product by its position in the shared product list, fixed when the
 * listener is created.
 */
package unnamed;

import android.view.View;

import com.lorlanix.stm.donate.DonateActivity;

/** A donate button: buys product i of DonateActivity.productIds. */
public final class DonateClickListener implements View.OnClickListener {
    public final DonateActivity activity;
    public final int index;

    public DonateClickListener(DonateActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The index is looked up only at click time, so it must lie within productIds, whose entry
        // is cast to String as the purchase id.
        activity.purchaseItem((String) DonateActivity.productIds.get(index));
    }
}
