/*
 * Once initialisation reports ready, registers the "androidx:appcompat" provider on the activity's
 * state registry, bracketed by the delegate's begin and end calls; the result argument is ignored.
 */
package unnamed;

public final class AppCompatInitCallback implements ReadyCallback {
    public final BaseActivity2 activity;

    public AppCompatInitCallback(BaseActivity2 baseActivity2) {
        this.activity = baseActivity2;
    }

    @Override
    public final void onReady(InitResult result) {
        BaseActivity2 activity = this.activity;
        ActivityDelegate delegate = activity.getDelegate();
        delegate.begin();
        ((StateRegistry) activity.stateController.registry).registerProvider("androidx:appcompat");
        delegate.end();
    }
}
