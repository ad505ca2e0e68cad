/*
 * Bundles many unrelated callback roles into one class: the constructor and int type decide what
 * delegate holds, and most methods cast delegate to the one class they need, so an instance can
 * only answer the methods that match its delegate. Roles include passing task outcomes to
 * Analytics or Crashes, building Crashlytics breadcrumbs and report tasks, routing toolbar and
 * window menu events, normalising paths for a size-limited file cache, collecting jsoup text,
 * invoking a no-arg constructor, resuming a coroutine from Retrofit and querying a font content
 * provider. Instances share nothing but the three static fields, unless callers hand them the same
 * delegate.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.zzhp;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.lorlanix.stm.common.models.DayType;
import com.lorlanix.stm.common.models.STMTable;
import com.lorlanix.stm.common.models.Way;
import com.lorlanix.stm.mvd.R;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;
import retrofit2.Call;
import retrofit2.HttpException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

/**
 * Each constructor fixes delegate's class: new CallbackAdapter(25) gives an ArrayList for addRange
 * and addEntry, while new CallbackAdapter(7) falls to the default HashSet read by getEntries;
 * calling a method written for another delegate throws ClassCastException.
 */
public class CallbackAdapter implements FragmentManagerHolder, LoadCallback, ObjectConstructor,
        StateListener, ResultListener, EventReceiverListener, ActionHandler, FontTarget,
        ScopedCallback, ReceiverListener, SuccessContinuation, StmTableLoader, NodeVisitor,
        CommandHandler, WindowInsetsListener, retrofit2.Callback, TypefaceListener {

    /**
     * Volatile, so a reference written by one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile CallbackAdapter instance;
    /**
     * Registry the type-1 constructor falls back to when the reflective lookup of the datastore
     * factory fails.
     */
    public static final ProviderFallback fallbackFactory = new ProviderFallback(1);
    public static final EmptyBillingInfoFactory sharedLock = new EmptyBillingInfoFactory();

    /**
     * Picks the setup branch in the int-only constructor and, in onSuccess, onFailure and
     * onCancel, whether delegate is treated as Analytics (5) or Crashes (any other value).
     */
    public final int type;
    /**
     * Not final: setAnalyticsReceiver replaces it after construction.
     */
    public Object delegate;

    public CallbackAdapter(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public CallbackAdapter(TextView textView) {
        this.type = 20;
        this.delegate = new ViewHolder(textView);
    }

    public CallbackAdapter(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Chooses delegate from type; any type not listed below gets an empty HashSet.
     */
    public CallbackAdapter(int type) {
        this.type = type;
        switch (type) {
            case 1: {
                ProviderRegistry arm;
                try {
                    // Any failure here, such as the class or its getInstance method being absent
                    // or the result not being a ProviderRegistry, is caught below and replaced by
                    // fallbackFactory.
                    Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
                    Method getInstance = cls.getDeclaredMethod("getInstance");
                    arm = (ProviderRegistry) getInstance.invoke(null);
                } catch (Exception e) {
                    arm = CallbackAdapter.fallbackFactory;
                }
                ProviderRegistry[] registries = {ProviderFallback.defaultFactory, arm};
                CompositeRegistry composite = new CompositeRegistry();
                composite.factories = registries;
                Charset charset = ProtoCharsets.defaultCharset;
                this.delegate = composite;
                return;
            }
            case 2: {
                BillingProtobuf protobuf = BillingProtobuf.instance;
                BillingInfoFactory[] factories = {BillingGeneratedInfoFactory.instance, CallbackAdapter.sharedLock};
                CompositeBillingInfoFactory composite = new CompositeBillingInfoFactory(factories);
                Charset charset = zzhp.a;
                this.delegate = composite;
                return;
            }
            case 3:
                // API 26 and above get ProviderApi26, older releases ProviderBase; both receive
                // this adapter.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.delegate = new ProviderApi26(this);
                } else {
                    this.delegate = new ProviderBase(this);
                }
                return;
            case 12:
                this.delegate = new TimedCache(TimeUnit.MINUTES);
                return;
            case 25:
                // Starts with room for 200 entries; addRange and addEntry append to this list.
                this.delegate = new ArrayList<>(200);
                return;
            default:
                this.delegate = new HashSet<>();
                return;
        }
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.delegate).R;
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.delegate).S;
    }

    @Override
    public int getButtonHeight() {
        return ((ExtendedFloatingActionButton) this.delegate).getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        ExtendedFloatingActionButton extendedFab = (ExtendedFloatingActionButton) this.delegate;
        // Measured width minus both collapsed paddings plus R and S: with width 200, collapsed
        // padding 16, R 12 and S 12 the result is 200 - 32 + 24 = 192.
        return extendedFab.getMeasuredWidth() - (extendedFab.getCollapsedPadding() * 2) + extendedFab.R + extendedFab.S;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so both width and height wrap content.
        return new ViewGroup.LayoutParams(-2, -2);
    }

    @Override
    public void onSuccess(CallbackHandle handle) {
        switch (this.type) {
            // For Analytics the delegate is only dereferenced, so a null delegate throws
            // NullPointerException and nothing else happens.
            case 5:
                ((Analytics) this.delegate).getClass();
                return;
            default:
                // Other types treat delegate as Crashes: the callback is wrapped with the handle
                // in a PostedTask tagged 5 and passed to its n method; onFailure and onCancel
                // follow the same shape.
                TaskCallback callback = new TaskCallback(11, this);
                PostedTask postedTask = new PostedTask(this, handle, callback, 5);
                ((Crashes) this.delegate).n(postedTask);
                return;
        }
    }

    @Override
    public void onFailure(CallbackHandle handle, Exception exc) {
        switch (this.type) {
            case 5:
                ((Analytics) this.delegate).getClass();
                return;
            default:
                ErrorCallback callback = new ErrorCallback(this, 13, exc);
                PostedTask postedTask = new PostedTask(this, handle, callback, 5);
                ((Crashes) this.delegate).n(postedTask);
                return;
        }
    }

    @Override
    public void onCancel(CallbackHandle handle) {
        switch (this.type) {
            case 5:
                ((Analytics) this.delegate).getClass();
                return;
            default:
                CallbackAdapter callbackAdapter = new CallbackAdapter(14, (Object) this);
                PostedTask postedTask = new PostedTask(this, handle, callbackAdapter, 5);
                ((Crashes) this.delegate).n(postedTask);
                return;
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The cast to T is erased, so th is thrown unchanged whether checked or not; the
        // RuntimeException return type lets callers write throw rethrowUnchecked(th) so the
        // compiler sees the path end.
        throw (T) th;
    }

    @Override
    public Task then(Object self) {
        AppSettings appSettings = (AppSettings) self;

        Task returnVal;
        // Null settings give an already completed task with a null result instead of sending
        // reports.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            returnVal = Tasks.forResult(null);
        } else {
            SessionHolder session = (SessionHolder) this.delegate;
            Task appResource = ReportController.createAppDataTask(session.controller);
            ReportController controller = session.controller;
            // Tasks.whenAll completes once both the app data task and the send task on the
            // controller's sink complete, and fails if either fails.
            returnVal = Tasks.whenAll((List) Arrays.asList(new Task[]{appResource, controller.sender.send(null, (EventSink) controller.workers.sink)}));
        }
        return returnVal;
    }

    /**
     * Expects delegate to be a CallbackAdapter whose own delegate is a Crashes; getClass only
     * dereferences its C field, so a null anywhere in that chain throws NullPointerException.
     */
    @Override
    public void flushCrashes() {
        ((Crashes) ((CallbackAdapter) this.delegate).delegate).C.getClass();
    }

    @Override
    public void onTypefaceChanged(Typeface typeface) {
        TypefaceHolder typefaceHolder = (TypefaceHolder) this.delegate;
        if (typefaceHolder.updateTypeface(typeface)) {
            typefaceHolder.refresh(false);
        }
    }

    public boolean onCommand(int id, int action, Bundle arguments) {
        return false;
    }

    /**
     * Runs under the LooperHandle's lock; when the handle is inactive the call does nothing, so
     * the task is dropped rather than queued.
     */
    public void runOrPost(PostedTask task, Runnable runnable) {
        LooperHandle looperHandle = (LooperHandle) this.delegate;
        synchronized (looperHandle) {
            if (looperHandle.isActive()) {
                final PostedTask posted = new PostedTask(looperHandle, task, runnable);
                // On the looper's own thread the task runs at once, without the wrapper; from any
                // other thread the wrapper is posted to the handler and runs later.
                if (Thread.currentThread() == looperHandle.thread) {
                    task.run();
                    return;
                } else {
                    looperHandle.handler.post(posted);
                    return;
                }
            }
        }
    }

    /**
     * Removes only callbacks posted with fragmentState as token, which is how schedulePending
     * posts its delayed runnable.
     */
    @Override
    public void cancelPending(FragmentState fragmentState, ItemRef item) {
        ((HandlerHolder) this.delegate).handler.removeCallbacksAndMessages(fragmentState);
    }

    @Override
    public void schedulePending(FragmentState fragmentState, ItemRef item) {
        HandlerHolder handlerState = (HandlerHolder) this.delegate;
        Handler handler = handlerState.handler;
        // Clears every pending callback and message on this handler, so any earlier scheduled
        // runnable is dropped before a new one is posted.
        handler.removeCallbacksAndMessages(null);
        ArrayList<QueueEntry> arrayList = handlerState.entries;
        int size = arrayList.size();
        int i = -1;
        for (int i2 = 0; i2 < size; i2++) {
            if (fragmentState == arrayList.get(i2).menu) {
                i = i2;
                break;
            }
        }
        // With no entry whose menu is fragmentState (compared by identity), the method returns
        // with the handler already cleared and nothing scheduled.
        if (i == -1) return;
        int nextIndex = i + 1;
        QueueEntry nextEntry;
        // The matched entry's successor is passed on, or null when the match is last; with three
        // entries and a match at index 2, nextEntry is null. The runnable is due 200 ms later on
        // the uptime clock, which pauses in deep sleep.
        if (nextIndex < arrayList.size()) {
            nextEntry = arrayList.get(nextIndex);
        } else {
            nextEntry = null;
        }

        // The menu is the token, so cancelPending can remove this callback.
        handlerState.handler.postAtTime(
                new PostedRunnable(this, nextEntry, item, fragmentState, 0),
                fragmentState,
                SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public void setAnalyticsReceiver(AnalyticsHolder analyticsHolder) {
        this.delegate = analyticsHolder;
        // 3 is Log.DEBUG, so the confirmation appears only when debug logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void logBreadcrumb(String tag, Bundle bundle) {
        final AnalyticsHolder analyticsHolder = (AnalyticsHolder) this.delegate;
        if (analyticsHolder != null) {
            try {
                String eventJson = CallbackAdapter.buildEventJson(tag, bundle);
                // For tag "screen" and a bundle holding id=7 the breadcrumb reads
                // $A$:{"name":"screen","parameters":{"id":7}}.
                final String breadcrumb = "$A$:" + eventJson;
                final ServiceContext crashlyticsController = analyticsHolder.controller;
                crashlyticsController.getClass();
                // Timestamp is milliseconds since the controller's startTime, not wall-clock time;
                // the write itself is handed to the controller's sink as a LogWriteTask.
                final long currentTimeMillis = System.currentTimeMillis() - crashlyticsController.startTime;
                LogWriteTask task = new LogWriteTask(crashlyticsController, currentTimeMillis, breadcrumb, 0);
                ((EventSink) crashlyticsController.workers.sink).submit(task);
            } catch (JSONException e) {
                // Values JSONObject rejects, such as NaN or infinite doubles, end here; the
                // breadcrumb is skipped with only a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * Every bundle key is copied into a nested parameters object; through JSONObject.put a null
     * value removes that key rather than storing it.
     */
    public static String buildEventJson(String targetEvent, Bundle namesObj) throws JSONException {
        final JSONObject result = new JSONObject();
        final JSONObject parameters = new JSONObject();
        for (final String key : namesObj.keySet()) {
            final Object value = namesObj.get(key);
            parameters.put(key, value);
        }
        result.put("name", targetEvent);
        result.put("parameters", parameters);
        return result.toString();
    }

    public Resolution resolveFactory(int depth) {
        return null;
    }

    public Resolution resolveFactoryAlt(int depth) {
        return null;
    }

    @Override
    public boolean onMenuOpened(FragmentState b) {
        // Forwards to the window's callback only when one is set, with feature id 108; true is
        // returned either way.
        final Window.Callback windowCallback = ((WindowHolder) this.delegate).window.getCallback();
        if (windowCallback != null) {
            windowCallback.onMenuOpened(108, b);
        }
        return true;
    }

    @Override
    public boolean onToolbarItemClick(FragmentState b, MenuItem it) {
        // Returns false at once when the ActionMenuView's S field is null.
        ToolbarHolder toolbarHolder = ((ActionMenuView) this.delegate).S;
        boolean clicked = false;
        if (toolbarHolder != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarHolderImpl) toolbarHolder).toolbar;
            // Item providers in the toolbar's copy-on-write list are asked in order, and the first
            // that handles the selection ends the search.
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.b0.q).iterator();
            boolean handled = false;
            while (true) {
                if (!iterator.hasNext()) break;
                if (((ItemHolder) iterator.next()).provider.handleSelection()) {
                    handled = true;
                    break;
                }
            }
            boolean selected;
            if (handled) {
                selected = true;
            } else {
                // Only when no provider handled it does the click reach the action bar's window
                // callback with feature 0; with no callback holder it counts as unhandled.
                ActionCallbackHolder callbackHolder = toolbar.d0;
                if (callbackHolder != null) {
                    ActionCallbackHolderImpl actionMenuCallback = (ActionCallbackHolderImpl) callbackHolder;
                    ToolbarActionBar tab = (ToolbarActionBar) actionMenuCallback.actionBar;
                    selected = tab.windowCallback.onMenuItemSelected(0, it);
                } else {
                    selected = false;
                }
            }
            if (selected) {
                clicked = true;
            }
        }
        return clicked;
    }

    @Override
    public void onPrepare(FragmentState b) {
        FragmentManagerHolder fragment = ((ActionMenuView) this.delegate).N;
        if (fragment != null) {
            fragment.onPrepare(b);
        }
    }

    /**
     * Looks the path up through resolvePath and throws FileNotFoundException naming the normalised
     * path when its file is absent; "a/../b" reports "/b".
     */
    public BufferedSource openStream(String fixed) throws FileNotFoundException {
        final LoaderResult loaderResult = resolvePath(fixed);
        final File innerFile = loaderResult.file;
        if (!innerFile.exists()) {
            throw new FileNotFoundException(loaderResult.path);
        }
        return Okio.buffer(Okio.source(innerFile));
    }

    @Override
    public void onStateChanged(FragmentState instance, boolean z) {
        ((WindowHolder) this.delegate).closeMenu(instance);
    }

    /**
     * Both adders need the ArrayList from type 25: a range is stored as a two-element array, start
     * 3 and end 7 as {3, 7}, and a single index as a one-element array.
     */
    public void addRange(String str, int start, int end) {
        ((ArrayList) this.delegate).add(new Entry(str, new int[]{start, end}));
    }

    public void addEntry(int index, String str) {
        ((ArrayList) this.delegate).add(new Entry(str, new int[]{index}));
    }

    public LoaderResult resolvePath(String str) {
        String string_path;
        // Null and empty input skip normalisation and become "", while input made only of slashes
        // becomes "/".
        if (str != null && str.length() != 0) {
            // Normalises the path: drops empty and "." parts, resolves "..".
            final String[] split = str.split("[/]+");
            // "a//b/./../c" splits into a, b, ., .., c; a and b are pushed, . is skipped, .. pops
            // b and c is pushed, giving "/a/c". A leading slash only adds an empty part, and .. on
            // an empty stack is ignored, so "../x" gives "/x".
            final Stack<String> stack = new Stack<>();
            for (String str2 : split) {
                if (!"/".equals(str2)) {
                    if ("..".equals(str2)) {
                        if (!stack.isEmpty()) {
                            stack.pop();
                        }
                    } else if (!".".equals(str2) && !str2.isEmpty()) {
                        stack.push(str2);
                    }
                }
            }
            string_path = "/";
            if (!stack.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (final String str3 : stack) {
                    sb.append("/");
                    sb.append(str3);
                }
                string_path = sb.toString();
            }
        } else {
            string_path = "";
        }
        // The normalised path is the cache key, so "a/./b" and "/a/b" look up the same entry.
        final CacheView cache = (CacheHolder) this.delegate;
        Object value;
        try {
            CacheImpl impl = (CacheImpl) cache.backing;
            value = impl.get(string_path, impl.loader);
        } catch (ExecutionException ex) {
            final Throwable cause = ex.getCause();
            // A loader failure surfaces as ExceptionResult carrying the original cause and code
            // 12, not as the checked ExecutionException.
            throw new ExceptionResult(cause, 12);
        }
        return (LoaderResult) value;
    }

    @Override
    public void head(Node node, int depth) {
        // Text runs are copied with whitespace collapsed, unless the parent preserves whitespace
        // or the node is CDATA, whose text stays verbatim.
        if (node instanceof TextNode) {
            TextNode tn = (TextNode) node;
            StringBuilder builder = (StringBuilder) this.delegate;
            List childList = Element.z;
            String wholeText = tn.getWholeText();
            if (!Element.preserveWhitespace(tn.parentNode()) && !(tn instanceof CDataNode)) {
                StringUtil.appendNormalisedWhitespace(builder, wholeText, TextNode.lastCharIsWhitespace(builder));
            } else {
                builder.append(wholeText);
            }
        } else if (node instanceof Element) {
            Element el = (Element) node;
            StringBuilder accum = (StringBuilder) this.delegate;
            // Before a block element or br, one space is added when the text so far is non-empty
            // and doesn't already end in whitespace.
            if (accum.length() > 0 && (el.isBlock() || el.nameIs("br")) && !TextNode.lastCharIsWhitespace(accum)) {
                accum.append(' ');
            }
        }
    }

    @Override
    public void tail(Node node, int depth) {
        // After a block element followed by text or an inline element a space keeps words apart:
        // for "<p>a</p>b", tail adds the space after a and head then appends b, giving "a b".
        if (node instanceof Element) {
            Element el = (Element) node;
            Node next = node.nextSibling();
            if (el.isBlock() && (next instanceof TextNode || (next instanceof Element && !((Element) next).tag().formatAsBlock()))) {
                StringBuilder accum = (StringBuilder) this.delegate;
                if (!TextNode.lastCharIsWhitespace(accum)) {
                    accum.append(' ');
                }
            }
        }
    }

    /**
     * Type 22: a cache capped at 20 entries, keyed through a FileKey on file, with the file's
     * parent directory created up front.
     */
    public CallbackAdapter(File file) {
        try {
            this.type = 22;
            CacheBuilder builder = CacheBuilder.create();
            builder.setMaxSize(20L);
            FileKey key = new FileKey(0, file);
            this.delegate = new CacheHolder(new CacheImpl(builder, key));
            // getCanonicalFile may throw IOException; it and the directory failure below leave
            // through rethrowUnchecked without a throws clause.
            final File parent = file.getCanonicalFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
                // mkdirs returns false when the directory already exists, so success is judged by
                // isDirectory; a parent that is a plain file fails here.
                if (!parent.isDirectory()) {
                    throw new IOException("Unable to create parent directories of " + file);
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public Set getEntries() {
        // The lock covers only the wrapping; the returned view is live and read-only, so later
        // changes to the set show through it and reads of it are not under this lock.
        synchronized ((HashSet) this.delegate) {
            return Collections.unmodifiableSet((HashSet) this.delegate);
        }
    }

    @Override
    public Object construct() {
        try {
            // delegate must be a Constructor; a null argument array calls it with no arguments.
            return ((Constructor<?>) this.delegate).newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor<?>) this.delegate) + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString((Constructor<?>) this.delegate) + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e);
        }
    }

    @Override
    public InsetValues onApplyWindowInsets(View view, InsetValues insets) {
        // Copies only left, top and right into the target before update; the insets are returned
        // unchanged.
        int left = insets.getLeft();
        InsetsTarget target = (InsetsTarget) this.delegate;
        target.insetLeft = left;
        target.insetTop = insets.getTop();
        target.insetRight = insets.getRight();
        target.update();
        return insets;
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        // A 2xx response resumes the continuation with the body; any other status resumes it with
        // a failure holding an HttpException for that response.
        boolean successful = response.isSuccessful();
        CancellableContinuation sink = (CancellableContinuation) this.delegate;
        if (successful) {
            sink.resumeWith(response.body());
        } else {
            sink.resumeWith(ResultKt.createFailure(new HttpException(response)));
        }
    }

    @Override
    public void onFailure(Call call, Throwable e) {
        // Call failures reach the coroutine as a failed Result, so the suspended caller sees e
        // thrown.
        Object result = ResultKt.createFailure(e);
        ((CancellableContinuation) this.delegate).resumeWith(result);
    }

    public CallbackAdapter(Context context, Uri uri) {
        this.type = 23;
        // acquireUnstableContentProviderClient returns null when no provider matches uri, which
        // query and close both allow for.
        ContentProviderClient contentProviderClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        this.delegate = contentProviderClient;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient != null) {
            try {
                // The selection is always "query = ?", with selectionArgs supplying the bound
                // value; a RemoteException is logged and gives null, as a missing client does.
                return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
            } catch (RemoteException e) {
                Log.w("FontsProvider", "Unable to query the content provider", e);
                return null;
            }
        }
        return null;
    }

    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.delegate;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    public CallbackAdapter(Uri uri, ClipDescription clipDescription, Uri uri1) {
        this.type = 26;
        if (Build.VERSION.SDK_INT >= 25) {
            this.delegate = new UriHolder(uri, clipDescription, uri1);
        } else {
            this.delegate = new Callback(uri, clipDescription, uri1, 16, false);
        }
    }

    public CallbackAdapter(Context context, GestureDetector.OnGestureListener listener) {
        this.type = 24;
        this.delegate = new GestureDetector(context, listener, null);
    }

    public CallbackAdapter(SessionHolder session, String tag) {
        this.type = 16;
        this.delegate = session;
    }
}
