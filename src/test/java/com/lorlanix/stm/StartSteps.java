package com.lorlanix.stm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Android's part of a start: the intent the manifest resolves, and each activity the last one starts. */
final class StartSteps {
    private StartSteps() {
    }

    /** The manifest's MAIN/LAUNCHER intent or, for a uri, the VIEW intent another app sends. */
    static Intent launchIntent(String uri) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = uri == null || uri.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity of the manifest takes " + intent);
        }
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Starts the intent's activity and returns it. */
    static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the activity starts another one (within 20 s), and starts that. */
    static Activity next() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = app.getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no activity was started");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Activity activity = start(next);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
