/*
 * Bundles many unrelated deferred actions into one Runnable: each constructor stores an integer
 * kind plus a target and an argument object, and run() switches on kind to cast both objects to
 * the types that branch expects and then carry out that action. The two objects are stored
 * untyped, so a caller must pair each kind with matching target and argument types, or run() fails
 * with a ClassCastException. Kinds 18 and 21 delegate to the private helpers completeListener and
 * connectService, and every other kind is handled inline in the switch. Any Throwable raised
 * inside a branch, checked or not, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import com.google.android.gms.ads.internal.client.zzbe;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.auth.api.signin.internal.zbc;
import com.google.android.gms.common.api.internal.zaae;
import com.google.android.gms.common.api.internal.zzb;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzazb;
import com.google.android.gms.internal.ads.zzazc;
import com.google.android.gms.internal.ads.zzazl;
import com.google.android.gms.internal.ads.zzbcn;
import com.google.android.gms.internal.ads.zzfny;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzax;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzls;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmq;
import com.google.android.gms.measurement.internal.zzno;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzos;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.lorlanix.stm.donate.DonateActivity;
import com.microsoft.appcenter.analytics.Analytics;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RejectedExecutionException;

/**
 * Runnable that performs one of several small tasks, selected by {@link #kind}.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Values 0 to 22 each have their own case, and any other value,
     * negative ones included, runs the default purchase-update branch. toString treats only 0
     * specially.
     */
    public final int kind;

    /**
     * Object the action works on. Its expected type depends on kind: for example a zzjq for 19 and
     * 20, and a Runnable for 11 and 22.
     */
    public final Object target;

    /**
     * Second operand, cast per kind. For 4 it must be an ArrayList of ValueListener, and for 7 it
     * is the batch list that the branch empties afterwards.
     */
    public final Object argument;

    /**
     * The boolean parameter is accepted but not stored, so it has no effect on which action runs.
     */
    public DispatchTask(int kind, Object target, Object argument, boolean ignored) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Delivers the Task held in argument to the OnCompleteListener held by target. It holds the
     * holder's lock during the call, so the call cannot overlap other code that synchronizes on
     * that same lock.
     */
    private final void completeListener() {
        synchronized (((CompletionListenerHolder) target).lock) {
            ((OnCompleteListener) ((CompletionListenerHolder) target).listener).onComplete((Task) argument);
            return;
        }
    }

    /**
     * Runs under the zzmq monitor. It always sets a to false. Only when c.C() is false does it log
     * the connection, store the zzgb argument in the client's q field, and call o before the
     * assignment and G and F after it.
     */
    private final void connectService() {
        zzmq connection = (zzmq) target;
        synchronized (connection) {
            connection.a = false;
            if (!connection.c.C()) {
                connection.c.i().F.c("Connected to service");
                zzls client = connection.c;
                zzgb service = (zzgb) argument;
                client.o();
                client.q = service;
                client.G();
                client.F();
            }
        }
    }

    @Override
    public final void run() {
        // The outer try lets checked exceptions from reflection and future lookups leave run(),
        // which cannot declare them, without being wrapped.
        try {
            switch (this.kind) {
                case 0:
                    {
                        // Handles the completion of a trigger registration future. getDone either
                        // yields normally or throws. An ExecutionException is unwrapped to its
                        // cause before onFailure, any other Throwable is passed as is, and both
                        // paths return without touching the service.
                        TriggerRegistrationCallback callback = (TriggerRegistrationCallback) this.target;
                        FutureResult future = (FutureResult) this.argument;
                        try {
                            CommonUtils.getDone(future);
                        } catch (ExecutionException e) {
                            callback.onFailure(e.getCause());
                            return;
                        } catch (Throwable e) {
                            callback.onFailure(e);
                            return;
                        }
                        // On success, A is cleared and O() is called in both flag branches. Only
                        // the flag check on zzbh.N0 decides whether the trigger is recorded.
                        zzjq service = (zzjq) callback.service;
                        service.o();
                        boolean flagEnabled = ((zzhy) service.a).y.z(null, zzbh.N0);
                        zzno trigger = (zzno) callback.trigger;
                        String uri = trigger.a;
                        // With the flag on, the stored SparseArray is read, trigger.d is put under
                        // key trigger.g (replacing any earlier entry with that key), and the array
                        // is written back before A and B are reset. With the flag off, only A is
                        // cleared, O() is called and a shorter message is logged.
                        if (flagEnabled) {
                            SparseArray array = service.m().getTriggerUris();
                            Long timestamp = trigger.d;
                            array.put(trigger.g, timestamp);
                            service.m().setTriggerUris(array);
                            service.A = false;
                            service.B = 1;
                            service.i().E.b(uri, "Successfully registered trigger URI");
                            service.O();
                        } else {
                            service.A = false;
                            service.O();
                            service.i().E.b(uri, "registerTriggerAsync ran. uri");
                        }
                        return;
                    }
                case 1:
                    {
                        // Opens the overflow popup once the menu view is attached to a window.
                        androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.target;
                        // The menu callback is told of the mode change first, whether or not the
                        // popup ends up being shown.
                        OverflowMenu menu = presenter.g;
                        if (menu != null) {
                            MenuCallback menuCallback = menu.callback;
                            if (menuCallback != null) {
                                menuCallback.onMenuModeChange(menu);
                            }
                        }
                        View menuView = (View) presenter.z;
                        // Showing is attempted only while the menu view has a window token,
                        // because a popup cannot be attached to a view that is not in a window. A
                        // popup that is already showing is simply recorded in L. A hidden popup is
                        // shown and recorded only if it has an anchor.
                        if (menuView != null && menuView.getWindowToken() != null) {
                            OverflowPopup popup = (OverflowPopup) this.argument;
                            if (!popup.isShowing()) {
                                if (popup.anchor != null) {
                                    popup.show(0, 0, false, false);
                                    presenter.L = popup;
                                }
                            } else {
                                presenter.L = popup;
                            }
                        }
                        // N is cleared on every path through this case, including when the view is
                        // detached and nothing is shown.
                        presenter.N = null;
                        return;
                    }
                case 2:
                    {
                        try {
                            // Reflectively invokes a stop method on the object in argument for the
                            // activity in target. The three-parameter variant with a reason string
                            // is used when it was found; otherwise the two-parameter variant is
                            // used.
                            Method stopMethod = RecreationHelper.performStopActivity3Params;
                            if (stopMethod != null) {
                                stopMethod.invoke(this.argument, this.target, Boolean.FALSE, "AppCompat recreation");
                                return;
                            }
                            RecreationHelper.performStopActivity2Params.invoke(this.argument, this.target, Boolean.FALSE);
                            return;
                        } catch (RuntimeException e) {
                            // Only the activity's own stop failure is passed on.
                            if (e.getClass() == RuntimeException.class && e.getMessage() != null
                                    && e.getMessage().startsWith("Unable to stop")) {
                                throw e;
                            }
                            // Any other runtime exception, including subclasses of
                            // RuntimeException and ones with a different or null message, is
                            // swallowed.
                            return;
                        } catch (Throwable e) {
                            // A non-runtime Throwable, such as a reflection error, is logged and
                            // not rethrown.
                            Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                            return;
                        }
                    }
                // Runs the queued action before calling q() on the Analytics instance. The
                // Activity passed to the matching constructor is not kept.
                case 3:
                    ((QueuedAction) this.argument).run();
                    ((Analytics) this.target).q();
                    return;
                case 4:
                    // The source value is read again for each listener. It is stored in that
                    // listener's currentValue and then passed to onValueChanged together with that
                    // listener's own state.
                    for (ValueListener listener : (ArrayList<ValueListener>) this.argument) {
                        Object value = listener.currentValue = ((ValueSource) this.target).value;
                        listener.onValueChanged(listener.state, value);
                    }
                    return;
                case 5:
                    {
                        // The holder's value must be a Boolean or null; any other type makes the
                        // cast fail.
                        Boolean value = (Boolean) ((ValueHolder) this.target).value;
                        ((BooleanCallback) this.argument).accept(value);
                        return;
                    }
                case 6:
                    ((ResultFuture) this.argument).setException((RejectedExecutionException) this.target);
                    return;
                case 7:
                    {
                        // Starts fade-in animations for one batch of pending additions. Each
                        // holder is added to addAnimations before its alpha animation to 1 starts.
                        // That animation uses the animator's addDuration and an
                        // AddAnimationListener built from the animator, holder, view and property
                        // animator.
                        ArrayList additions = (ArrayList) this.argument;
                        FadeItemAnimator itemAnimator = (FadeItemAnimator) this.target;
                        for (Object item : additions) {
                            ItemHolder holder = (ItemHolder) item;
                            View view = holder.itemView;
                            ViewPropertyAnimator animator = view.animate();
                            itemAnimator.addAnimations.add(holder);
                            animator.alpha(1.0F).setDuration(itemAnimator.addDuration)
                                    .setListener(new AddAnimationListener(itemAnimator, holder, view, animator)).start();
                        }
                        // After every animation has started, the batch list is emptied and then
                        // dropped from the animator's additionsList.
                        additions.clear();
                        itemAnimator.additionsList.remove(additions);
                        return;
                    }
                case 8:
                    {
                        SwipeTouchHelper helper = (SwipeTouchHelper) this.target;
                        RecyclerView recyclerView = helper.recyclerView;
                        // Acts only while the RecyclerView exists and its K flag is set. It also
                        // requires that the recovery animation was not overridden and that its
                        // holder still resolves to a position other than -1; a holder with no
                        // owner counts as -1.
                        if (recyclerView != null && recyclerView.K) {
                            RecoveryAnimation animation = (RecoveryAnimation) this.argument;
                            if (!animation.overridden) {
                                ItemHolder holder = animation.viewHolder;
                                RecyclerView owner = holder.ownerRecyclerView;
                                if ((owner == null ? -1 : owner.J(holder)) != -1) {
                                    ItemAnimatorBase itemAnimator = helper.recyclerView.getItemAnimator();
                                    // onSwiped is reported only when no item animator is running
                                    // and every entry in recoverAnimations has ended. The loop
                                    // stops at the first entry that has not ended and falls
                                    // through to the retry.
                                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                                        ArrayList animations = helper.recoverAnimations;
                                        int size = animations.size();
                                        int i = 0;
                                        while (true) {
                                            if (i >= size) {
                                                helper.callback.onSwiped(holder);
                                                return;
                                            }
                                            if (!((RecoveryAnimation) animations.get(i)).ended) {
                                                break;
                                            }
                                            i++;
                                        }
                                    }
                                    // Retry once running animations are done.
                                    helper.recyclerView.post(this);
                                }
                            }
                        }
                        return;
                    }
                case 9:
                    {
                        // Delivers a background load result to the zbc loader. A cancelled task
                        // only clears loader.h and calls b(), and only if it is still the loader's
                        // h task. A task that is not cancelled but is no longer the loader's g
                        // task is handled the same way.
                        LoadTask task = (LoadTask) this.target;
                        Object result = this.argument;
                        if (task.cancelled.get()) {
                            zbc loader = task.loader;
                            if (loader.h == task) {
                                SystemClock.uptimeMillis();
                                loader.h = null;
                                loader.b();
                            }
                        } else {
                            zbc loader = task.loader;
                            if (loader.g != task) {
                                if (loader.h == task) {
                                    SystemClock.uptimeMillis();
                                    loader.h = null;
                                    loader.b();
                                }
                            } else if (!loader.c) {
                                SystemClock.uptimeMillis();
                                loader.g = null;
                                androidx.lifecycle.b data = loader.a;
                                if (data != null) {
                                    if (Looper.myLooper() == Looper.getMainLooper()) {
                                        data.j(result);
                                    } else {
                                        data.h(result);
                                    }
                                }
                            }
                        }
                        // The task is marked FINISHED on every path, including when its result was
                        // dropped.
                        task.status = TaskStatus.FINISHED;
                        return;
                    }
                case 10:
                    ((EventRelay) this.target).sink.accept((PendingEvent) this.argument);
                    return;
                case 11:
                    {
                        TaskTracker tracker = (TaskTracker) this.argument;
                        // The finally block makes sure the tracker hears that the task finished
                        // even when it throws. The exception still propagates out of run().
                        try {
                            ((Runnable) this.target).run();
                        } finally {
                            tracker.onTaskFinished();
                        }
                        return;
                    }
                case 12:
                    {
                        // Reads the foreground details the worker supplied. A null value is an
                        // error and becomes an IllegalStateException that names the worker class.
                        ForegroundRunner runner = (ForegroundRunner) this.target;
                        try {
                            ForegroundDetails info = (ForegroundDetails) ((SettableResult) this.argument).get();
                            if (info == null) {
                                String message = "Worker was marked important (" + runner.workSpec.workerClassName
                                        + ") but did not provide ForegroundInfo";
                                throw new IllegalStateException(message);
                            }
                            WorkLogger logger = WorkLogger.get();
                            String tag = ForegroundRunner.TAG;
                            WorkSpecRecord workSpec = runner.workSpec;
                            ListenableWorker worker = runner.worker;
                            logger.debug(tag, "Updating notification for " + workSpec.workerClassName);
                            worker.setRunInForeground(true);
                            SettableResult future = runner.future;
                            NotificationUpdater updater = runner.foregroundUpdater;
                            Context context = runner.context;
                            UUID id = worker.getId();
                            // A new SettableResult is created for the notification update posted
                            // to the updater's executor, and runner.future is handed it through
                            // setFuture.
                            SettableResult updateFuture = new SettableResult();
                            ForegroundUpdateTask updateTask = new ForegroundUpdateTask(updater, updateFuture, id, info, context, 0);
                            updater.taskExecutor.execute(updateTask);
                            future.setFuture(updateFuture);
                            return;
                        } catch (Throwable e) {
                            // Any failure, including the null-details error above and a failing
                            // get(), completes runner.future exceptionally instead of escaping
                            // run().
                            runner.future.setException(e);
                        }
                        return;
                    }
                case 13:
                    {
                        zzb fragment = (zzb) this.target;
                        // Replays lifecycle steps on the zaae helper according to the fragment's
                        // state d. If d > 0, d is called with the saved Bundle's
                        // ConnectionlessLifecycleHelper entry, or null when there is no saved
                        // Bundle. If d >= 2, h is called; if d >= 3, f is called; if d >= 4, i is
                        // called. For example, d = 3 runs d(...), h and f, but not i.
                        int state = fragment.d;
                        zaae helper = (zaae) this.argument;
                        if (state > 0) {
                            Bundle savedState = fragment.g;
                            helper.d(savedState != null ? savedState.getBundle("ConnectionlessLifecycleHelper") : null);
                        }
                        if (fragment.d >= 2) {
                            helper.h();
                        }
                        if (fragment.d >= 3) {
                            helper.f();
                        }
                        if (fragment.d >= 4) {
                            helper.i();
                        }
                        return;
                    }
                case 14:
                    {
                        // Reports a service timeout. reportResult receives 24, 7 and
                        // SERVICE_TIMEOUT, and the activity then gets that status with an empty
                        // product list rather than null.
                        BillingConnection connection = (BillingConnection) this.argument;
                        BillingStatus status = BillingResults.SERVICE_TIMEOUT;
                        connection.reportResult(24, 7, status);
                        ArrayList list = new ArrayList<>();
                        ((DonateActivity) this.target).onProductDetailsResponse(status, list);
                        return;
                    }
                case 15:
                    {
                        // Copies the task's fields into a new zzazb, fills it by walking the view
                        // through a(), and then decides whether to queue it.
                        zzazl fetchTask = (zzazl) this.target;
                        View view = (View) this.argument;
                        try {
                            zzazb content = new zzazb(fetchTask.x, fetchTask.y, fetchTask.z, fetchTask.A, fetchTask.B,
                                    fetchTask.C, fetchTask.D, fetchTask.G);
                            Context context = zzv.B.f.b();
                            // The tag check runs only when a context exists and E is non-empty.
                            // The view tag's id is looked up by name, using the string read from
                            // the flag zzbcn.V.
                            if (context != null && !TextUtils.isEmpty(fetchTask.E)) {
                                Resources resources = context.getResources();
                                FlagKey flag = zzbcn.V;
                                String tag = (String) view.getTag(resources.getIdentifier((String) zzbe.d.c.a(flag), "id",
                                        context.getPackageName()));
                                // Views tagged with the task's own tag are skipped.
                                if (tag != null && tag.equals(fetchTask.E)) {
                                    return;
                                }
                            }
                            FetchCounts counts = fetchTask.a(view, content);
                            content.b();
                            // Nothing is queued when both counts are 0. When contentCount is 0 but
                            // visitedCount is not, the content is queued only if its k is non-zero
                            // and the queue's c collection, checked under the queue lock, does not
                            // already contain it. Any non-zero contentCount queues it directly.
                            if (counts.visitedCount != 0 || counts.contentCount != 0) {
                                if (counts.contentCount == 0) {
                                    if (content.k == 0) {
                                        return;
                                    }
                                    zzazc queue = fetchTask.q;
                                    Object lock = queue.a;
                                    synchronized (lock) {
                                        if (queue.c.contains(content)) {
                                            return;
                                        }
                                    }
                                }
                                fetchTask.q.a(content);
                            }
                        } catch (Exception e) {
                            // Exceptions are reported through two logging calls and are not
                            // rethrown, so a failed fetch never reaches the caller of run().
                            zzm.e("Exception in fetchContentOnUIThread", e);
                            zzv.B.g.i("ContentFetchTask.fetchContent", e);
                        }
                        return;
                    }
                case 16:
                    {
                        // A cancelled task cancels the result source without calling then().
                        // Otherwise the continuation's return value becomes the result.
                        Task task = (Task) this.argument;
                        boolean canceled = task.isCanceled();
                        ContinuationRunner runner = (ContinuationRunner) this.target;
                        if (canceled) {
                            runner.resultSource.cancel();
                        } else {
                            Object result;
                            try {
                                result = runner.continuation.then(task);
                            } catch (RuntimeExecutionException e) {
                                // A RuntimeExecutionException is unwrapped when its cause is an
                                // Exception, so the source fails with the original exception. A
                                // cause that is not an Exception leaves the wrapper itself as the
                                // failure.
                                if (e.getCause() instanceof Exception) {
                                    runner.resultSource.setException((Exception) e.getCause());
                                    return;
                                }
                                runner.resultSource.setException(e);
                                return;
                            } catch (Exception e) {
                                runner.resultSource.setException(e);
                                return;
                            }
                            runner.resultSource.setResult(result);
                        }
                        return;
                    }
                case 17:
                    zzfny.b((WebView) this.argument, (String) this.target);
                    return;
                case 18:
                    completeListener();
                    return;
                case 19:
                    {
                        // Sets a conditional user property from a Bundle. Preconditions throws
                        // before anything is stored if name or origin is empty or value is
                        // missing.
                        zzjq service = (zzjq) this.target;
                        service.o();
                        service.s();
                        Bundle params = (Bundle) this.argument;
                        String name = params.getString("name");
                        String origin = params.getString("origin");
                        Preconditions.checkNotEmpty(name);
                        Preconditions.checkNotEmpty(origin);
                        Preconditions.checkNotNull(params.get("value"));
                        zzhy host = (zzhy) service.a;
                        // When host.g() is false, only a log entry is written and nothing is
                        // stored.
                        if (!host.g()) {
                            service.i().F.c("Conditional property not set since app measurement is disabled");
                        } else {
                            zzon property = new zzon(params.getLong("triggered_timestamp"), params.get("value"), name, origin);
                            zzbf triggeredEvent;
                            zzbf timedOutEvent;
                            zzbf expiredEvent;
                            // Three event descriptors, for the triggered, timed out and expired
                            // events, are built from name and params pairs in the bundle. If any B
                            // call throws IllegalArgumentException, the whole property is dropped
                            // without a log entry.
                            try {
                                zzos triggeredUtils = service.n();
                                params.getString("app_id");
                                triggeredEvent = triggeredUtils.B(params.getString("triggered_event_name"),
                                        params.getBundle("triggered_event_params"), origin, 0L, true);
                                zzos timedOutUtils = service.n();
                                params.getString("app_id");
                                timedOutEvent = timedOutUtils.B(params.getString("timed_out_event_name"),
                                        params.getBundle("timed_out_event_params"), origin, 0L, true);
                                zzos expiredUtils = service.n();
                                params.getString("app_id");
                                expiredEvent = expiredUtils.B(params.getString("expired_event_name"),
                                        params.getBundle("expired_event_params"), origin, 0L, true);
                            } catch (IllegalArgumentException e) {
                                return;
                            }
                            // The zzae combines the property with its creation time, trigger
                            // timeout, time to live and the three events, and it is passed to v on
                            // host.q().
                            zzae conditional = new zzae(params.getString("app_id"), origin, property,
                                    params.getLong("creation_timestamp"), false, params.getString("trigger_event_name"),
                                    timedOutEvent, params.getLong("trigger_timeout"), triggeredEvent,
                                    params.getLong("time_to_live"), expiredEvent);
                            host.q().v(conditional);
                        }
                        return;
                    }
                case 20:
                    {
                        MeasurementComponent component = (zzjq) this.target;
                        // Compares the proposed DMA consent with the value stored under
                        // dma_consent_settings. A missing stored value reaches zzax.b as null.
                        MeasurementPrefs prefs = component.m();
                        prefs.ensureWorkerThread();
                        prefs.ensureWorkerThread();
                        zzax stored = zzax.b(prefs.getPreferences().getString("dma_consent_settings", null));
                        zzax proposed = (zzax) this.argument;
                        int storedSource = stored.a;
                        int proposedSource = proposed.a;
                        // zzje.h compares the proposed and stored sources (field a) to decide
                        // whether the proposal wins. A winning proposal is saved through apply(),
                        // which writes to disk asynchronously, and is then logged.
                        if (zzje.h(proposedSource, storedSource)) {
                            SharedPreferences.Editor editor = prefs.getPreferences().edit();
                            editor.putString("dma_consent_settings", proposed.b);
                            editor.apply();
                            component.i().F.b(proposed, "Setting DMA consent(FE)");
                            zzhy host = (zzhy) component.a;
                            zzls client = MeasurementChecks.requireServiceClient(host);
                            // A zzlu task is handed to the service client unless E() is true and
                            // t0() is below 241200; in that case z(false) is called on host.q()
                            // instead.
                            if (!client.E() || client.n().t0() >= 241200) {
                                zzls serviceClient = MeasurementChecks.requireServiceClient(host);
                                zzlu consentTask = new zzlu();
                                consentTask.a = serviceClient;
                                serviceClient.x(consentTask);
                            } else {
                                host.q().z(false);
                            }
                        } else {
                            // A rejected proposal is only logged with its source, and the stored
                            // value is left as it was.
                            zzgo log = component.i();
                            Integer source = proposedSource;
                            log.D.b(source, "Lower precedence consent source ignored, proposed source");
                        }
                        return;
                    }
                case 21:
                    connectService();
                    return;
                case 22:
                    {
                        zznv scheduler = (zznv) this.argument;
                        // Adds the target Runnable to scheduler.H, creating the list on first use,
                        // and then calls f0(). The same Runnable can be added more than once.
                        scheduler.d0();
                        scheduler.k().o();
                        if (scheduler.H == null) {
                            scheduler.H = new ArrayList<>();
                        }
                        scheduler.H.add((Runnable) this.target);
                        scheduler.f0();
                        return;
                    }
                default:
                    {
                        // Handles every kind outside 0 to 22. The status in target is sent with
                        // null purchases to the listener, or a log line is written when no
                        // listener is set.
                        BillingConnection connection = (BillingConnection) this.argument;
                        BillingStatus status = (BillingStatus) this.target;
                        if ((DonateActivity) connection.broadcastManager.listener != null) {
                            ((DonateActivity) connection.broadcastManager.listener).onPurchasesUpdated(status, null);
                        } else {
                            zze.f("BillingClient", "No valid listener is set in BroadcastManager");
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from any branch leave run() unwrapped even though run() cannot
            // declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form: it builds a ValueHolder named after this class and links
        // one entry holding the target callback. Every other kind falls back to Object.toString.
        switch (kind) {
            case 0:
                {
                    ValueHolder helper = new ValueHolder(DispatchTask.class.getSimpleName(), 21);
                    ValueEntry entry = new ValueEntry();
                    ((ValueEntry) helper.tail).next = entry;
                    helper.tail = entry;
                    entry.value = (TriggerRegistrationCallback) target;
                    return helper.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Here argument comes before kind, unlike the four-parameter constructor. Callers must keep
     * this order because both object slots are untyped.
     */
    public DispatchTask(Object argument, int kind, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes kind 3. The Activity parameter is not stored.
     */
    public DispatchTask(Analytics analytics, QueuedAction action, Activity activity) {
        this.kind = 3;
        this.target = analytics;
        this.argument = action;
    }

    /**
     * Fixes kind 8, the swipe recovery check. The int parameter is not stored.
     */
    public DispatchTask(SwipeTouchHelper helper, RecoveryAnimation animation, int ignored) {
        this.kind = 8;
        this.target = helper;
        this.argument = animation;
    }

    // Rethrows checked exceptions from called code unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept throwing any Throwable. The declared
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) thrown;
    }
}
