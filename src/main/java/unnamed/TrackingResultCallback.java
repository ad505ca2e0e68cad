/*
 * Receives an asynchronous Boolean from App Center and, when it is true, sends the held payload:
 * an event name to Analytics or a throwable to Crashes. A false value sends nothing. In every case
 * a debug line under the AppCenterTracker tag says whether the item was recorded. That line is
 * written only when Log.isLoggable allows the level for that tag.
 */
package unnamed;

import android.util.Log;

import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.utils.async.AppCenterConsumer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TrackingResultCallback implements AppCenterConsumer<Boolean> {
    // 0: payload is an event name; otherwise it is an exception
    public final int kind;
    public final Serializable payload;

    public TrackingResultCallback(int i, Serializable obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void accept(Boolean recorded) {
        switch (this.kind) {
            case 0:
                // With kind 0 the payload must be a String, or this cast throws
                // ClassCastException.
                String eventName = (String) this.payload;

                // The Boolean is unboxed here, so a null value would throw NullPointerException.
                if (recorded) {
                    Analytics.trackEvent(eventName);
                    String message = "Event recorded: ".concat(eventName);
                    Intrinsics.checkNotNullParameter(message, "message");
                    // Level 3 is Log.DEBUG, so the message appears only when debug logging is
                    // enabled for the tag.
                    if (Log.isLoggable("AppCenterTracker", 3)) {
                        Log.d("AppCenterTracker", message);
                    }
                    return;
                }
                String eventName2 = "Event NOT recorded: ".concat(eventName);
                Intrinsics.checkNotNullParameter(eventName2, "message");
                if (Log.isLoggable("AppCenterTracker", 3)) {
                    Log.d("AppCenterTracker", eventName2);
                    return;
                }
                return;
            default:
                // Outside kind 0 the payload is a Throwable.
                Throwable exception = (Throwable) this.payload;
                // A null payload throws here, before anything is tracked or logged.
                Intrinsics.checkNotNullParameter(exception, "$exception");

                if (recorded) {
                    Crashes.trackError(exception);
                    // Concatenation uses the throwable's toString, which is its class name
                    // followed by its message.
                    String message2 = "Exception recorded: " + exception;
                    Intrinsics.checkNotNullParameter(message2, "message");
                    if (Log.isLoggable("AppCenterTracker", 3)) {
                        Log.d("AppCenterTracker", message2);
                        return;
                    }
                    return;
                }
                // When the Boolean is false, the throwable is only logged and never passed to
                // Crashes.
                String message3 = "Exception NOT recorded: " + exception;
                Intrinsics.checkNotNullParameter(message3, "message");
                if (Log.isLoggable("AppCenterTracker", 3)) {
                    Log.d("AppCenterTracker", message3);
                    return;
                }
                return;
        }
    }
}
