/*
 * Serves three unrelated roles over seven untyped fields, chosen by constructor. The Context
 * constructor inflates a tooltip layout and fills window parameters for a non-focusable,
 * non-touchable translucent sub-panel. The seven-argument constructor, which create calls, stores
 * crash-report collaborators: recordException turns a throwable into an event, runs it through
 * enrichEvent and addRollouts and persists it, while sendReports reloads stored reports and routes
 * them to the send queue. The AppDependencies constructor leaves most fields null; a and b fill
 * two, and g reads all seven to build an AdComponent. Each field must be cast to the type its
 * constructor stored.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcta;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvs;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzdcf;
import com.google.android.gms.internal.ads.zzdhe;
import com.google.android.gms.internal.ads.zzdhi;
import com.google.android.gms.internal.ads.zzdta;
import com.google.android.gms.internal.ads.zzeje;
import com.google.android.gms.internal.ads.zzfbr;
import com.google.android.gms.internal.ads.zzfco;
import com.google.android.gms.internal.ads.zzfgu;
import com.google.android.gms.internal.ads.zzhgf;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.lorlanix.stm.mvd.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * Shared holder used as a tooltip window, a crash report builder or an ad component builder,
 * depending on the constructor used.
 */
public final class ReportController implements zzdhi {
    /**
     * Context for the tooltip role, AppDependencies for the ad role, CrashDataCapture for the
     * crash role; the only final field.
     */
    public final Object settings;
    /**
     * Inflated tooltip root View, the ReportPersistence for crash reports, or the zzfco value
     * stored by b.
     */
    public Object reportWriter;
    /**
     * Message TextView, the ReportSender used by sendReports, or the zzfbr value stored by a.
     */
    public Object reportQueue;
    /**
     * WindowManager.LayoutParams, the SessionLogs read by enrichEvent, or the zzdcf value g needs.
     */
    public Object logSource;
    /**
     * Rect, the SessionMetadata holding keys and rollouts, or the zzcvw value g needs.
     */
    public Object rolloutSource;
    /**
     * int[2], the InstallIdProvider used to backfill installation ids, or the zzdhe value g needs.
     */
    public Object sessionProvider;
    /**
     * int[2], the Callback whose event sink runs deferred persistence, or the zzcpa value g needs.
     */
    public Object dispatcher;

    /**
     * Ad-role constructor: only settings is set, so reportWriter and reportQueue stay null until b
     * and a run, and the other four fields stay null unless assigned directly.
     */
    public ReportController(AppDependencies settings) {
        this.settings = settings;
    }

    public ReportController(Context context) {
        // Two zeroed two-element int arrays, held in dispatcher and sessionProvider for the
        // tooltip role.
        this.dispatcher = new int[2];
        this.sessionProvider = new int[2];
        this.logSource = new WindowManager.LayoutParams();
        this.rolloutSource = new Rect();
        this.settings = context;
        // Inflated with no parent, so the root's layout attributes are not applied; sizing comes
        // from the window parameters below.
        this.reportWriter = LayoutInflater.from(context).inflate(
                R.layout.abc_tooltip,
                null
        );

        this.reportQueue = (TextView)((View)this.reportWriter).findViewById(R.id.message);
        WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams)this.logSource;
        windowParams.setTitle(ReportController.class.getSimpleName());
        windowParams.packageName = context.getPackageName();
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        // No focus and no touch: the tooltip never takes input, which keeps reaching the window
        // underneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    }

    /**
     * Crash-role constructor; the arguments map one-to-one onto settings, reportWriter,
     * reportQueue, logSource, rolloutSource, sessionProvider and dispatcher in that order.
     */
    public ReportController(CrashDataCapture record, ReportPersistence other,
                            ReportSender reportSettings, SessionLogs sessionReportSettings,
                            SessionMetadata altSessionReportSettings,
                            InstallIdProvider v1, Callback anotherArg
    ) {
        this.settings = record;
        this.reportWriter = other;
        this.reportQueue = reportSettings;
        this.logSource = sessionReportSettings;
        this.rolloutSource = altSessionReportSettings;
        this.sessionProvider = v1;
        this.dispatcher = anotherArg;
    }

    /**
     * Wires the crash role: builds the capture and persistence helpers, a JSON transport for the
     * crash-report destination, and a ReportSender over a ReportQueue built with the current
     * settings. vmetadata, vsavedState, sessionProvider and anotherArg are stored as-is; vlogger
     * and core feed persistence, and persistentSessions feeds the queue.
     */
    public static ReportController create(Context context, InstallIdProvider sessionProvider, SessionMetadata vlogger,
                                          MapOverlayManager mapOverlayManager, SessionLogs vmetadata,
                                          SessionMetadata vsavedState, CardHolder cardHolder,
                                          SettingsProvider settingsProvider,
                                          SessionLogs persistentSessions, ReportLimits core, Callback anotherArg) {
        Context contextRef = context;
        InstallIdProvider sessionManager = sessionProvider;
        ReportLimits logUtils = core;
        CrashDataCapture record = new CrashDataCapture(contextRef, sessionManager, mapOverlayManager, cardHolder,
                settingsProvider);
        ReportPersistence hSessions = new ReportPersistence(vlogger,
                settingsProvider, logUtils);
        ReportSerializer transformer = ReportSender.SERIALIZER;
        // The runtime is initialized with the context before getInstance is asked for a factory.
        TransportRuntime.initialize(contextRef);
        Transport transport = TransportRuntime.getInstance()
                .newFactory(new Destination(ReportSender.DESTINATION_PRIMARY, ReportSender.DESTINATION_SECONDARY))
                .getTransport("FIREBASE_CRASHLYTICS_REPORT", new Encoding("json"), ReportSender.TRANSFORM);
        ReportSender sender = new ReportSender(new ReportQueue(transport, settingsProvider.getSettings(),
                persistentSessions));

        return new ReportController(record, hSessions, sender, vmetadata, vsavedState, sessionManager,
                anotherArg);
    }

    /**
     * Returns a rebuilt copy of event: attaches the stored log text when there is any, and
     * replaces the app section with one carrying the current custom and internal keys when either
     * key map is non-empty.
     */
    public static CrashEvent enrichEvent(CrashEvent event, SessionLogs persistedObject,
                                         SessionMetadata sessionLogger) {
        EventBuilder eventBuilder = event.toBuilder();
        String stringData = ((LogStore)persistedObject.logStore).readLogText();
        // A null log is not an error; it is only noted at verbose level (priority 2).
        if (stringData != null) {
            eventBuilder.log = new EventLog(stringData);
        } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "No log data to include with this event.", null);
        }

        // Reads the current map held by each key holder's AtomicMarkableReference; the mark is
        // ignored.
        List<CustomAttribute> customAttributes = toAttributes(((KeyValueStore)((AtomicMarkableReference)
                ((KeysHolder)sessionLogger.customKeys).reference).getReference()).asMap());
        List<CustomAttribute> internalAttributes = toAttributes(((KeyValueStore)((AtomicMarkableReference)
                ((KeysHolder)sessionLogger.internalKeys).reference).getReference()).asMap());
        // The app section is rebuilt only when there is something to add, copying execution,
        // background, process, appProcesses and orientation from the original; for example keys
        // {a=1} and no internal keys give customAttributes [a=1] and an empty internal list.
        if (!customAttributes.isEmpty() || !internalAttributes.isEmpty()) {
            AppData app = event.app;
            eventBuilder.app = new AppData(app.execution, customAttributes, internalAttributes, app.background,
                    app.process, app.appProcesses, app.orientation);
        }

        return eventBuilder.build();
    }

    /**
     * Adds the session's rollouts to crashLogger as a RolloutsState; with no rollouts the same
     * event object comes back unchanged. Every rollout must carry variantId, rolloutId,
     * parameterKey and parameterValue; the first null found, checked in that order, throws
     * NullPointerException and no rollouts are attached.
     */
    public static ReportEvent addRollouts(CrashEvent crashLogger, SessionMetadata sessionLogger) {
        List<Rollout> rollouts = ((RolloutStore)sessionLogger.rolloutsStore).getRollouts();
        ArrayList rolloutList = new ArrayList<>();
        for (int i = 0; i < rollouts.size(); ++i) {
            Rollout rollout = rollouts.get(i);
            RolloutBuilder builder = new RolloutBuilder();
            String variantId = ((RolloutData)rollout).variantId;
            if (variantId == null) {
                throw new NullPointerException("Null variantId");
            }
            String rolloutId = ((RolloutData)rollout).rolloutId;
            if (rolloutId == null) {
                throw new NullPointerException("Null rolloutId");
            }
            builder.variant = new RolloutVariant(rolloutId, variantId);
            String parameterKey = ((RolloutData)rollout).parameterKey;
            String parameterKeyCheck = ((RolloutData)rollout).parameterValue;
            if (parameterKey == null) {
                throw new NullPointerException("Null parameterKey");
            }
            builder.parameterKey = parameterKey;
            if (parameterKeyCheck != null) {
                builder.parameterValue = parameterKeyCheck;
                builder.version = ((RolloutData)rollout).version;
                builder.setFlags |= 1;
                rolloutList.add(builder.build());
            } else {
                throw new NullPointerException("Null parameterValue");
            }
        }

        if (rolloutList.isEmpty()) {
            return crashLogger;
        }
        EventBuilder crashLogger2 = crashLogger.toBuilder();
        crashLogger2.rollouts = new RolloutsState(rolloutList);

        return crashLogger2.build();
    }

    /**
     * Stores zzfbr in reportQueue for g and returns this so calls can be chained.
     */
    @Override
    public final zzcvs a(zzfbr zzfbr) {
        this.reportQueue = zzfbr;
        return this;
    }

    /**
     * Stores zzfco in reportWriter for g and returns this.
     */
    @Override
    public final zzcvs b(zzfco zzfco) {
        this.reportWriter = zzfco;
        return this;
    }

    /**
     * Builds a crash event from throwable and persists it under sessionId; throwable, thread and
     * type must be non-null, and whether type is "crash" is passed on to persistence. When logged
     * is false, persistence goes to the dispatcher's event sink as a PersistEventRunnable; when
     * true, it runs on the calling thread and the stacks of all other live threads are added too.
     * logOrder becomes the event timestamp.
     */
    public final void recordException(Throwable throwable, Thread thread, String sessionId, String type,
                                      long logOrder, boolean logged
    ) {
        boolean checkType = type.equals("crash");
        CrashDataCapture record = (CrashDataCapture)this.settings;
        int orientation = record.context.getResources().getConfiguration().orientation;

        // Pushes the cause chain, then pops it so the binding is built from the deepest cause
        // outward: for A caused by B caused by C, pops give C, then B linked to C, then A linked
        // to B, leaving what as A.
        Stack<Throwable> stack = new Stack<>();
        for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
            stack.push(cause);
        }
        TimetableBinding what = null;
        while (!stack.isEmpty()) {
            Throwable poppedCause = stack.pop();
            what = new TimetableBinding(
                    poppedCause.getLocalizedMessage(),
                    poppedCause.getClass().getName(),
                    record.stackTrimmer.trimStackTrace(poppedCause.getStackTrace()),
                    what,
                    25
            );
        }

        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.type = type;
        eventBuilder.timestamp = logOrder;
        eventBuilder.setFlags |= 1;
        ProcessInfo processDetails = ProcessHelper.PROCESS_INFO.getCurrentProcessInfo(record.context);
        int processImportance = ((ProcessDetails)processDetails).importance;
        // Importance above 0 gives true unless it equals 100, so 100 gives false, 200 gives true,
        // and 0 or below gives null.
        Boolean bool = processImportance > 0 ? Boolean.valueOf(processImportance != 100) : null;
        Context context = record.context;
        ArrayList appsUsage = ProcessHelper.getAppProcesses(context);

        byte uiOrientation = 1;
        List<ThreadData> threads = new ArrayList<>();
        StackTraceElement[] arr = (StackTraceElement[])what.stackTrace;
        String threadName = thread.getName();
        if (threadName != null) {
            byte processImportanceB = 1;
            // The throwing thread is recorded with the value 4 and frames built with 4 from the
            // outermost throwable's trimmed trace, not from the thread's own stack.
            List frames = CrashDataCapture.buildFrames(arr, 4);
            if (frames != null) {
                if (processImportanceB == 1) {
                    threads.add(new ThreadData(threadName, 4, frames));
                    if (logged) {
                        // Only for logged calls: every other thread's stack is trimmed and added
                        // with the value 0; a thread with a null name or null frames aborts the
                        // whole event.
                        for (Map.Entry<Thread, StackTraceElement[]> threadEntry : Thread.getAllStackTraces()
                                .entrySet()) {
                            Thread otherThread = threadEntry.getKey();
                            if (!otherThread.equals(thread)) {
                                arr = record.stackTrimmer.trimStackTrace(threadEntry.getValue());
                                String threadNameReexaminedGeez = otherThread.getName();
                                if (threadNameReexaminedGeez != null) {
                                    frames = CrashDataCapture.buildFrames(arr, 0);
                                    if (frames != null) {
                                        if (processImportanceB == 1) {
                                            threads.add(new ThreadData(threadNameReexaminedGeez, 0, frames));
                                        } else {
                                            StringBuilder sb = new StringBuilder();
                                            if (processImportanceB == 0) {
                                                sb.append(" importance");
                                            }
                                            throw new IllegalStateException(StringUtils.withPrefix(sb,
                                                    "Missing required properties:"));
                                        }
                                    } else {
                                        throw new NullPointerException("Null frames");
                                    }
                                } else {
                                    throw new NullPointerException("Null name");
                                }
                            }
                        }
                    }

                    // Threads are frozen into an unmodifiable list before going into the execution
                    // data.
                    List<ThreadData> unmodifiableThreads = Collections.unmodifiableList(threads);
                    ExceptionData exception = CrashDataCapture.buildException(what, 0);
                    SignalData signal = CrashDataCapture.buildSignal();
                    // A null binaries list throws NullPointerException and nothing is persisted.
                    List arrExceptionList = record.buildBinaries();
                    if (arrExceptionList != null) {
                        ExecutionData execution = new ExecutionData(unmodifiableThreads, exception, null, signal,
                                arrExceptionList);
                        if (uiOrientation == 1) {
                            eventBuilder.app = new AppData(execution, null, null, bool, processDetails, appsUsage,
                                    orientation);
                            eventBuilder.device = record.buildDevice(orientation);
                            CrashEvent event = eventBuilder.build();
                            SessionLogs persistedObject = (SessionLogs)this.logSource;
                            SessionMetadata sessionLogger = (SessionMetadata)this.rolloutSource;
                            // Keys and log are merged first, then rollouts are added to that
                            // enriched event.
                            ReportEvent addRollouts =
                                    addRollouts(enrichEvent(event, persistedObject, sessionLogger), sessionLogger);
                            if (!logged) {
                                ((EventSink)((Callback)this.dispatcher).eventSink).submit(new
                                        PersistEventRunnable(this, addRollouts, sessionId, checkType));
                            } else {
                                ((ReportPersistence)this.reportWriter).persistEvent(addRollouts, sessionId, checkType);
                            }
                        } else {
                            StringBuilder builderRollouts = new StringBuilder();
                            if (uiOrientation == 0) {
                                builderRollouts.append(" uiOrientation");
                            }
                            throw new IllegalStateException(StringUtils.withPrefix(builderRollouts,
                                    "Missing required properties:"));
                        }
                    } else {
                        throw new NullPointerException("Null binaries");
                    }
                } else {
                    StringBuilder sb = new StringBuilder();
                    if (processImportanceB == 0) {
                        sb.append(" importance");
                    }

                    throw new IllegalStateException(StringUtils.withPrefix(sb, "Missing required properties:"));
                }
            } else {
                throw new NullPointerException("Null frames");
            }
        } else {
            throw new NullPointerException("Null name");
        }
    }

    /**
     * Loads every stored report, keeps those for sessionId (all of them when sessionId is null),
     * fills any missing installation id or token, and hands each to the send queue, returning one
     * Task2 built from the per-report tasks.
     */
    public final Task2 sendReports(String sessionId, Executor executor) {
        ArrayList<File> reportFiles = ((ReportPersistence)this.reportWriter).listReportFiles();
        ArrayList<ReportWithSession> reports = new ArrayList<>();
        // A file that fails to read is logged and deleted; for the others the report's session id
        // is taken from the file name.
        for (File requested : reportFiles) {
            try {
                ReportSerializer parsedRequest = ReportPersistence.SERIALIZER;
                String loggedRequest = ReportPersistence.readReport(requested);

                parsedRequest.getClass();

                CrashReport report = ReportSerializer.parseReport(loggedRequest);
                String logId = requested.getName();
                reports.add(new ReportWithSession(report, logId, requested));
            } catch (IOException iOException) {
                Log.w("FirebaseCrashlytics", "Could not load report file " + requested + "; deleting", iOException);
                requested.delete();
            }
        }

        ArrayList tasks = new ArrayList<>();
        Iterator<ReportWithSession> iterator = reports.iterator();
        while (iterator.hasNext()) {
            ReportWithSession logRequest = iterator.next();
            // Filter example: with sessionId "s1", files "s1" and "s2" yield only the s1 report;
            // with null, both go on.
            if (sessionId != null && !sessionId.equals(logRequest.sessionId)) {
                continue;
            } else {
                ReportSender logProvider = (ReportSender)this.reportQueue;
                CrashReport report = logRequest.report;

                CrashReport sessions;
                // If either the id or the token is missing, both are replaced from a fresh
                // fetchIds(true) result in two builder passes; the session id and file are carried
                // over.
                if (report.installationId == null || report.installationToken == null) {
                    InstallIds sessionProvider = ((InstallIdProvider)this.sessionProvider).fetchIds(true);
                    ReportBuilder l6Sessions = logRequest.report.toBuilder();
                    l6Sessions.installationId = sessionProvider.installationId;
                    ReportBuilder l6SessionsProvider = l6Sessions.build().toBuilder();
                    l6SessionsProvider.installationToken = sessionProvider.installationToken;
                    sessions = l6SessionsProvider.build();

                    logRequest = new ReportWithSession(sessions, logRequest.sessionId, logRequest.file);
                }

                // A non-null sessionId routes through the capacity check below; a null one goes
                // straight to send.
                boolean containsLogRequest = false;
                if (sessionId != null) {
                    containsLogRequest = true;
                }

                ReportQueue requestQueue = logProvider.queue;
                ArrayBlockingQueue logFile;
                TaskCompletionSource task;
                // Locking on the queue keeps the size check and the executor hand-off atomic with
                // respect to other code locking the same queue.
                synchronized ((logFile = requestQueue.queue)) {
                    task = new TaskCompletionSource<>();
                    boolean add = false;
                    if (containsLogRequest) {
                        ((AtomicInteger)requestQueue.counters.recordedCount).getAndIncrement();
                        // Accepted only while size is below capacity; for example capacity 4 with
                        // 4 queued drops the report and increments droppedCount after
                        // recordedCount.
                        if (requestQueue.queue.size() < requestQueue.capacity) {
                            add = true;
                        }

                        if (add) {
                            ProcessHelper logger = ProcessHelper.LOGGER;
                            logger.logDebug("Enqueueing report: " + logRequest.sessionId);
                            logger.logDebug("Queue size: " + requestQueue.queue.size());

                            requestQueue.executor.execute(new QueueRunnable(requestQueue, logRequest, task, 8));

                            logger.logDebug("Closing task for report: " + logRequest.sessionId);

                            task.d(logRequest);
                        } else {
                            requestQueue.onQueueFull();
                            String message = "Dropping report due to queue being full: " + logRequest.sessionId;
                            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                                Log.d("FirebaseCrashlytics", message, null);
                            }

                            ((AtomicInteger)requestQueue.counters.droppedCount).getAndIncrement();
                            task.d(logRequest);
                        }
                    } else {
                        requestQueue.send(logRequest, task);
                    }
                }

                // Every report that passed the filter adds one task, whether it was enqueued,
                // dropped or sent.
                tasks.add(task.a.g(executor, new ListenerAdapter(8, this)));
            }
        }

        return Tasks.e(tasks);
    }

    /**
     * Passes each of four fields with its class to zzhgf.b, then builds an AdComponent from
     * settings, the a and b values, those four fields and fresh zzdta and zzeje instances.
     */
    @Override
    public final AdComponent g() {
        zzhgf.b((zzdcf)this.logSource, zzdcf.class);
        zzhgf.b((zzcvw)this.rolloutSource, zzcvw.class);
        zzhgf.b((zzdhe)this.sessionProvider, zzdhe.class);
        zzhgf.b((zzcpa)this.dispatcher, zzcpa.class);
        zzcpa component = (zzcpa)this.dispatcher;
        zzdhe settings = (zzdhe)this.sessionProvider;
        new zzcta();
        new zzfgu();
        new zzcuz();

        return new AdComponent((AppDependencies)this.settings, component, settings, new zzdta(),
                (zzdcf)this.logSource, (zzcvw)this.rolloutSource, new zzeje(),
                (zzfco)this.reportWriter, (zzfbr)this.reportQueue);
    }

    /**
     * Converts a string map into a sorted, unmodifiable attribute list; a null key or value throws
     * NullPointerException naming which, and an empty map gives an empty list. The order comes
     * from SwitchComparator(6), not from the map's iteration order.
     */
    public static List<CustomAttribute> toAttributes(Map<String, String> what) {
        ArrayList<CustomAttribute> results = new ArrayList<>();
        results.ensureCapacity(what.size());

        Iterator it = what.entrySet().iterator();
        while (it.hasNext()) {
            Object post = it.next();
            Map.Entry<String, String> entry = (Map.Entry<String, String>)post;
            String key = entry.getKey();
            if (key != null) {
                String value = entry.getValue();
                if (value != null) {
                    results.add(new CustomAttribute(key, value));
                } else {
                    throw new NullPointerException("Null value");
                }
            } else {
                throw new NullPointerException("Null key");
            }
        }

        Collections.sort(results, new SwitchComparator(6));
        return Collections.unmodifiableList(results);
    }

}
