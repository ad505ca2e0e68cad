/*
 * Deferred lifecycle step that holds an activity and two bundles until it runs. It then passes
 * them unchanged to helper.a.f0, and getState reports the fixed value 0 for it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;

public final class InflateAction implements LifecycleAction {
    public final DeferredLifecycleHelper helper;
    public final Activity activity;
    public final Bundle savedState;
    public final Bundle options;

    public InflateAction(DeferredLifecycleHelper helper, Activity activity, Bundle bundle, Bundle bundle2) {
        this.helper = helper;
        this.activity = activity;
        this.savedState = bundle;
        this.options = bundle2;
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void inflate() {
        // The bundles are passed exactly as received at construction. Nothing is read from them
        // here.
        this.helper.a.f0(this.activity, this.savedState, this.options);
    }
}
