package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's activities: each names its screen for analytics, which is logged when it
 * comes to the front, and the subscriptions it adds end with it.
 */
public abstract class BaseActivity2 extends AppCompatActivity {
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final CompositeDisposable disposables = subscriptions;

    public abstract String getScreenName();

    @Override
    protected void onResume() {
        super.onResume();
        Analytics2.logScreen(getScreenName());
    }

    @Override
    protected void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }
}
