package unnamed;

import android.view.View;

import com.lorlanix.stm.donate.DonateActivity;

/** Shows the progress wheel in place of the donate buttons, or the buttons again. */
public final class LoadingRunnable implements Runnable {
    public final DonateActivity activity;
    public final boolean loading;

    public LoadingRunnable(DonateActivity activity, boolean loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void run() {
        activity.binding.screenWait.setVisibility(loading ? View.VISIBLE : View.GONE);
        activity.binding.screenMain.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
