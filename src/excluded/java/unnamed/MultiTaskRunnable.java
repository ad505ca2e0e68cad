/*
 * Bundles many small posted tasks into one Runnable. kind selects the branch and target is cast to
 * the type that branch expects, so a mismatched pair fails with ClassCastException only when run.
 * Branches cover recreating an activity, loading font metadata with callback delivery, dispatching
 * lifecycle pause and stop, settling a side-sheet state, a timed wait loop, flushing changed keys
 * to a store, showing the soft keyboard, and several one-line delegations. pollWait and
 * deliverPending hold the longer bodies for kinds 14 and 18.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Trace;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;
import com.lorlanix.stm.donate.DonateActivity;
import com.lorlanix.stm.mvd.databinding.ActivityDonateBinding;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    /**
     * Selects the branch in run; values without their own case reach the QueuedSender branch at
     * the end.
     */
    public final int kind;
    public MultiTaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Loops until the TimedWorkQueue reports -1. A positive delay waits on the queue's monitor for
     * up to that long, while 0 polls again at once. For example, 2,500,000 ns splits into 2 ms
     * plus 500,000 ns, which keeps the nanos argument within the 0 to 999,999 range Object.wait
     * accepts.
     */
    private final void pollWait() {
        TimedWorkQueue queue = (TimedWorkQueue) target;
        // getClass serves as a null check, throwing NullPointerException if target is null.
        queue.getClass();
        while (true) {
            long delayNanos = queue.pollDelay(System.nanoTime());
            if (delayNanos == -1) {
                return;
            }
            if (delayNanos > 0) {
                long millis = delayNanos / 1000000;
                long nanos = delayNanos - (millis * 1000000);
                // wait must hold the queue's monitor, and a notify on the same queue ends the wait
                // early so the next poll runs sooner.
                synchronized (queue) {
                    try {
                        queue.wait(millis, (int) nanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }
    /**
     * Writes the key map out only when its keys are marked as changed. Under the map's lock it
     * snapshots the keys with toMap and clears the mark while keeping the same KeyValues. It then
     * passes the snapshot, the session id and the internal flag to the metadata store.
     */
    private final void deliverPending() {
        MarkedKeyMap keyMap = (MarkedKeyMap) this.target;
        Map keys = null;
        ((AtomicReference) keyMap.queuedWrite).set(null);
        // queuedWrite is cleared before this check, so a write queued after that point is left in
        // place rather than erased by this run.
        synchronized (keyMap) {
            if (((AtomicMarkableReference) keyMap.keys).isMarked()) {
                keys = ((KeyValues) ((AtomicMarkableReference) keyMap.keys).getReference()).toMap();
                AtomicMarkableReference markedKeys = (AtomicMarkableReference) keyMap.keys;
                // With the mark reset to false, a second run with no change in between finds
                // nothing to write.
                markedKeys.set((KeyValues) markedKeys.getReference(), false);
            }
        }
        // The store write runs after the synchronized block, so the file work does not hold
        // keyMap's monitor.
        if (keys != null) {
            SessionMetadata metadata = (SessionMetadata) keyMap.metadata;
            ((MetadataFileStore) metadata.store).writeKeys((String) metadata.sessionId, keys, keyMap.internal);
        }
    }
    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                // Kind 0 recreates the activity, and does nothing if it is already finishing.
                Activity activity = (Activity) target;
                if (activity.isFinishing()) {
                    return;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                // API 28 and above always use the plain recreate.
                if (sdkInt >= 28) {
                    Class threadClass = ActivityRecreatorHelper.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class legacyThreadClass = ActivityRecreatorHelper.activityThreadClass;
                // On API 26 and 27 the relaunch needs requestRelaunchMethod. Without it, and
                // likewise when neither performStop method was found, the plain recreate is used.
                boolean isOreo = sdkInt == 26 || sdkInt == 27;
                Method relaunchMethod = ActivityRecreatorHelper.requestRelaunchMethod;
                if (isOreo && relaunchMethod == null) {
                    activity.recreate();
                    return;
                }
                if (ActivityRecreatorHelper.performStopMethod == null && ActivityRecreatorHelper.performStopWithReasonMethod == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // The token and main thread are read reflectively; a null token skips the
                    // thread read, and a null thread falls through to the plain recreate after the
                    // try.
                    Object token = ActivityRecreatorHelper.tokenField.get(activity);
                    Object activityThread = token != null ? ActivityRecreatorHelper.mainThreadField.get(activity) : null;
                    if (activityThread != null) {
                        Application application = activity.getApplication();
                        // The callbacks are registered before the relaunch call, and a
                        // PairedTaskRunnable carrying the token is posted to the main handler.
                        RecreationCallbacks callbacks = new RecreationCallbacks(activity);
                        application.registerActivityLifecycleCallbacks(callbacks);
                        Handler handler = ActivityRecreatorHelper.mainHandler;
                        handler.post(new PairedTaskRunnable(callbacks, 1, token));
                        boolean relaunchViaThread = sdkInt == 26 || sdkInt == 27;
                        try {
                            if (relaunchViaThread) {
                                // The relaunch takes nine arguments: the token first, then nulls,
                                // a 0 and false values in fixed slots.
                                Object[] relaunchArgs = new Object[9];
                                relaunchArgs[0] = token;
                                relaunchArgs[1] = null;
                                relaunchArgs[2] = null;
                                relaunchArgs[3] = 0;
                                Boolean falseValue = Boolean.FALSE;
                                relaunchArgs[4] = falseValue;
                                relaunchArgs[5] = null;
                                relaunchArgs[6] = null;
                                relaunchArgs[7] = falseValue;
                                relaunchArgs[8] = falseValue;
                                relaunchMethod.invoke(activityThread, relaunchArgs);
                            } else {
                                activity.recreate();
                            }
                            return;
                        } finally {
                            // Runs whether the relaunch returns or throws, posting a follow-up
                            // task that holds the application and the callbacks.
                            handler.post(new Runnable2(application, 1, callbacks));
                        }
                    }
                } catch (Throwable ignored) {
                }
                // Fall back to a plain recreate when the relaunch path is unavailable or failed
                activity.recreate();
                return;
            case 1:
                ((CarouselLayoutManager) this.target).s0();
                return;
            case 2:
                ((ClearTextIconDelegate) this.target).animateIcon(true);
                return;
            case 3:
                DeferredRunnableHolder runnableHolder = (DeferredRunnableHolder) target;
                Intrinsics.checkNotNullParameter(runnableHolder, "this$0");
                // The pending runnable runs at most once per post. It is cleared after it returns,
                // while one that throws stays set.
                Runnable runnable = runnableHolder.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    runnableHolder.pendingRunnable = null;
                    return;
                }
                return;
            case 4:
                ScheduledRefresh.refresh((ScheduledRefresh) this.target);
                return;
            case 6:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) target;
                // The icon's checked state mirrors whether the dropdown popup is showing, and
                // popupWasShowing stores the same value.
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(popupShowing);
                dropdownDelegate.popupWasShowing = popupShowing;
                return;
            case 7:
                FontMetadataLoader fontLoader = (FontMetadataLoader) target;
                Object loaderLock = fontLoader.lock;
                // A null callback leaves no one to deliver to, so the load is skipped entirely.
                synchronized (loaderLock) {
                    if (fontLoader.callback == null) {
                        return;
                    }
                }
                try {
                    FontInfo fontInfo = fontLoader.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (fontLoader.lock) {
                        }
                    }
                    // Any nonzero result code, 2 included, becomes a RuntimeException that the
                    // outer catch routes to onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    TimetableBinding metadataRepo;
                    try {
                        int traceLevel = TraceSupport.traceLevel;
                        // The trace sections nest, with buildTypeface wrapping
                        // MetadataRepo.create. Each catch ends its own section before rethrowing,
                        // so both sections close whether creation succeeds or fails at any step.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fontFetcher = fontLoader.fontFetcher;
                        Context loaderContext = fontLoader.context;
                        fontFetcher.getClass();
                        Typeface typeface = TypefaceFactory.instance.createFromFonts(loaderContext, new FontInfo[]{fontInfo}, 0);
                        MappedByteBuffer fontBuffer = CoroutineLauncher.mapFont(fontLoader.context, fontInfo.uri);
                        // A null typeface or an unmapped font buffer aborts with an exception,
                        // which also reaches onFailed.
                        if (fontBuffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new TimetableBinding(typeface, CoroutineLauncher.readMetadata(fontBuffer));
                        } catch (Throwable createError) {
                            int createTraceLevel = TraceSupport.traceLevel;
                            Trace.endSection();
                            throw createError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        int buildTraceLevel = TraceSupport.traceLevel;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read and null-checked again under the lock rather than
                    // relying on the earlier check. cleanUp then runs after onLoaded here and
                    // after onFailed below.
                    synchronized (fontLoader.lock) {
                        DialogUtils loadCallback = fontLoader.callback;
                        if (loadCallback != null) {
                            loadCallback.onLoaded(metadataRepo);
                        }
                    }
                    fontLoader.cleanUp();
                } catch (Throwable loadError) {
                    // Any Throwable from fetching, building or the success callback is handed to
                    // onFailed.
                    synchronized (fontLoader.lock) {
                        DialogUtils failCallback = fontLoader.callback;
                        if (failCallback != null) {
                            failCallback.onFailed(loadError);
                        }
                    }
                    fontLoader.cleanUp();
                }
                return;
            case 8:
                androidx.fragment.app.b fragment = (androidx.fragment.app.b) target;
                // The Bundle in q goes to the state controller's restore, then q is set to null so
                // a later run passes null instead of the same bundle.
                Bundle bundle = fragment.q;
                fragment.l0.stateController.restore(bundle);
                fragment.q = null;
                return;
            case 9:
                Iterator listenerIterator = ((androidx.fragment.app.d) target).n.iterator();
                if (listenerIterator.hasNext()) {
                    throw StringUtils.unexpectedElement(listenerIterator);
                }
                return;
            case 12:
                AppLifecycleTracker lifecycleTracker = (AppLifecycleTracker) target;
                Intrinsics.checkNotNullParameter(lifecycleTracker, "this$0");
                // ON_PAUSE is sent when resumedCount is 0, and ON_STOP only when startedCount is 0
                // and a pause was already sent, so pause always precedes stop. For example, both
                // counts at 0 send both events in that order, while resumedCount 0 with
                // startedCount 1 sends only ON_PAUSE.
                int resumedCount = lifecycleTracker.resumedCount;
                LifecycleRegistry registry = lifecycleTracker.registry;
                if (resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    lifecycleTracker.stopSent = true;
                    return;
                }
                return;
            case 13:
                ((DeferredAction) this.target).perform();
                return;
            case 14:
                pollWait();
                return;
            case 15:
                SheetStatePoster sheetStatePoster = (SheetStatePoster) target;
                // scheduled is reset before the requestState call below, so that call sees it as
                // false.
                sheetStatePoster.scheduled = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheetStatePoster.behavior;
                ViewDragController dragController = sideSheetBehavior.i;
                // While the drag controller is still settling, the pending state is requested
                // again rather than applied. Otherwise it goes through s only when the behavior's
                // h field is 2, and is dropped in every other case.
                if (dragController != null && dragController.isSettling()) {
                    sheetStatePoster.requestState(sheetStatePoster.pendingState);
                    return;
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(sheetStatePoster.pendingState);
                    return;
                } else {
                    return;
                }
            case 17:
                ((TextInputLayout) this.target).q.requestLayout();
                return;
            case 18:
                deliverPending();
                return;
            case 19:
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, and the view receiving input is the
                // target itself, which must be a View.
                ContextCompat.getSystemService(((View) this.target).getContext(), InputMethodManager.class).showSoftInput((View) this.target, 1);
                return;
            default:
                // Any kind without its own case, such as 5, 10, 11 or 16, treats target as a
                // QueuedSender. It wraps the sender in a ListenerAdapter of kind 22 and enqueues
                // that on the sender's queue.
                QueuedSender sender = (QueuedSender) target;
                sender.getClass();
                ListenerAdapter listenerAdapter = new ListenerAdapter(22, sender);
                ((TaskQueue) sender.queue).enqueue(listenerAdapter);
                return;
        }
    }
}
