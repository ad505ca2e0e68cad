/*
 * Bundles many small callback implementations into one class, with the int `kind` choosing
 * behaviour in `i`, `s` and `toString`; the shared instances have fixed kinds, and `getInstance`
 * lazily makes one more. The process helpers ask the ActivityManager for running processes, keep
 * those with the app's uid and build one `l7` per process through a `k7` builder.
 * `getCurrentProcessInfo` picks the entry whose pid is this process, or builds one from the
 * platform's process name. The AES methods share one layout: `g` makes the keystore key, `o`
 * encrypts to IV followed by ciphertext, and `m` splits that layout to decrypt. `initialize`
 * registers the object as the request interceptor so `intercept` can rewrite a request's method
 * before it is sent.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import com.google.android.gms.internal.ads.zzabi;
import com.google.android.gms.internal.play_billing.zzhk;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;
import com.google.api.client.http.EmptyContent;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.UrlEncodedContent;
import java.io.IOException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.ExecutorsKt;
import okhttp3.ResponseBody;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequestInitializer;

public final class ProcessHelper implements ObjectFactory, TaskSupplier, PD, rj0, va, ScopedCallback, ExecutorSupplier, cf, Gu, Mu, TH, zzabi, HttpExecuteInterceptor, HttpRequestInitializer {

    /**
     * Shared instances whose `kind` values run from 1 to 8, set in the static block below.
     */
    public static final ProcessHelper VALUE_1;
    public static final ProcessHelper VALUE_2;
    public static final ProcessHelper VALUE_3;
    public static final ProcessHelper VALUE_4;
    public static final ProcessHelper VALUE_5;
    public static final ProcessHelper VALUE_6;
    public static final ProcessHelper VALUE_7;
    public static final ProcessHelper VALUE_8;
    /**
     * Lazily set by `getInstance`, which gives it kind 0; it is read and written only while
     * holding the class lock.
     */
    public static ProcessHelper instance;
    /**
     * Chooses the behaviour of `i`, `s` and `toString`; the other methods ignore it.
     */
    public final int kind;

    static {
        VALUE_1 = new ProcessHelper(1);
        VALUE_2 = new ProcessHelper(2);
        VALUE_3 = new ProcessHelper(3);
        VALUE_4 = new ProcessHelper(4);
        VALUE_5 = new ProcessHelper(5);
        VALUE_6 = new ProcessHelper(6);
        VALUE_7 = new ProcessHelper(7);
        VALUE_8 = new ProcessHelper(8);
    }

    public ProcessHelper(int i) {
        this.kind = i;
    }

    /**
     * Sets kind 22 whatever the JSON holds; each opt* call returns a default value when its key is
     * missing, so a sparse object does not throw.
     */
    public ProcessHelper(JSONObject json) {
        this.kind = 22;
        json.optString("billingPeriod");
        json.optString("priceCurrencyCode");
        json.optString("formattedPrice");
        json.optLong("priceAmountMicros");
        json.optInt("recurrenceMode");
        json.optInt("billingCycleCount");
    }

    public ProcessHelper(int[] values, ValueAnimator animator) {
        this.kind = 25;
    }

    /**
     * Builds an `l7` with the given name and pid. If bit 4 of `mask` is set, the passed importance
     * is replaced by 0. For example, `getCurrentProcessInfo` passes mask 12, and 12 & 4 = 4, so
     * importance becomes 0. The flag `d` is always false here.
     */
    public static l7 createProcessInfo(ProcessHelper helper, String processName, int pid, int importance, int mask) {
        if ((mask & 4) != 0) {
            importance = 0;
        }
        Intrinsics.checkNotNullParameter(processName, "processName");
        k7 builder = new k7();
        builder.a = processName;
        builder.b = pid;
        // `e` records which builder fields have been set: bit 1 for pid, 2 for importance and 4
        // for the flag, ending at 7.
        byte b = (byte) (builder.e | 1);
        builder.c = importance;
        builder.d = false;
        builder.e = (byte) ((byte) (b | 2) | 4);
        return builder.a();
    }

    /**
     * Returns one `l7` per running process that shares the app's uid. The list is empty when no
     * ActivityManager is available or it reports no processes. Null entries are dropped before the
     * uid filter.
     */
    public static ArrayList getAppProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // The platform may return null instead of an empty list, so null is mapped to an empty
        // list before filtering.
        List<ActivityManager.RunningAppProcessInfo> processes = CollectionsKt.filterNotNull((Iterable) (runningAppProcesses == null ? CollectionsKt.emptyList() : runningAppProcesses));
        ArrayList sameUid = new ArrayList();
        for (Object obj : processes) {
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                sameUid.add(obj);
            }
        }
        // Starts with the filtered size as capacity, so the loop below never has to grow the list.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUid, 10));
        Iterator<ActivityManager.RunningAppProcessInfo> it = sameUid.iterator();
        while (true) {
            if (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
                k7 builder = new k7();
                String name = runningAppProcessInfo.processName;
                // A same-uid process with no name fails the whole call instead of producing a
                // partial entry.
                if (name == null) {
                    throw new NullPointerException("Null processName");
                }
                builder.a = name;
                builder.b = runningAppProcessInfo.pid;
                byte b = (byte) (builder.e | 1);
                builder.c = runningAppProcessInfo.importance;
                builder.e = (byte) (b | 2);
                // Marks the app's main process: true only when the name equals the application's
                // declared process name.
                builder.d = Intrinsics.areEqual(name, processName);
                builder.e = (byte) (builder.e | 4);
                arrayList.add(builder.a());
            } else {
                return arrayList;
            }
        }
    }

    /**
     * Both the synchronized modifier and the block lock the class object, so at most one instance
     * is ever created.
     */
    public static synchronized ProcessHelper getInstance() {
        ProcessHelper result;
        synchronized (ProcessHelper.class) {
            if (instance == null) {
                ProcessHelper created = new ProcessHelper(0);
                Collections.newSetFromMap(new ConcurrentHashMap());
                instance = created;
            }
            result = instance;
        }
        return result;
    }

    /**
     * Deletes text around a collapsed cursor, but only when at least one `rX` span lies in the
     * computed range; the deleted range is then widened to cover every such span. It returns false
     * for a null editable, negative counts, a missing or non-collapsed selection, an unpaired
     * surrogate in code-point mode, or no spans. For example, with "abcdef", the cursor at 3 and
     * before = after = 1 in char mode, the range is [2,4]; a span over [1,5] widens the deletion
     * to [1,5].
     */
    public static boolean deleteSurroundingText(gm inputConnection, Editable editable, int before, int after, boolean codePoints) {
        if (editable != null && before >= 0 && after >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start != -1 && end != -1 && start == end) {
                int length;
                if (codePoints) {
                    // Walk back over `before` code points; an unpaired surrogate makes the range invalid.
                    int remainingBefore = Math.max(before, 0);
                    int textLength = editable.length();
                    backward:
                    {
                        // An out-of-range cursor skips the walk and falls through to the invalid
                        // marker.
                        if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                            invalidBefore:
                            while (true) {
                                boolean pendingHigh = false;
                                while (true) {
                                    // Stops once the requested number of code points is counted;
                                    // `start` then sits on the first char to delete.
                                    if (remainingBefore == 0) {
                                        break backward;
                                    }
                                    // Running past the text start with a low surrogate still
                                    // waiting for its high half is invalid. Otherwise the range is
                                    // clamped to 0.
                                    if (--start < 0) {
                                        if (pendingHigh) {
                                            break invalidBefore;
                                        }
                                        start = 0;
                                        break backward;
                                    }
                                    char charAt = editable.charAt(start);
                                    if (pendingHigh) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break invalidBefore;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    // Walking backward, a low surrogate comes first, so a high
                                    // surrogate seen without a pending low one is unpaired. For
                                    // example, with "a" followed by an emoji pair at indices 1 and
                                    // 2 and the cursor at 3, one code point back reads the low
                                    // half at 2, then the high half at 1, giving start = 1.
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    if (Character.isHighSurrogate(charAt)) {
                                        break invalidBefore;
                                    }
                                    pendingHigh = true;
                                }
                            }
                        }
                        // Marks the backward range invalid, which makes the method return false
                        // below.
                        start = -1;
                    }
                    // Walk forward over `after` code points in the same way.
                    int remainingAfter = Math.max(after, 0);
                    length = editable.length();
                    forward:
                    {
                        if (end >= 0 && length >= end && remainingAfter >= 0) {
                            invalidAfter:
                            while (true) {
                                boolean pendingLow = false;
                                while (true) {
                                    // `length` is reused as the exclusive end of the range to
                                    // delete.
                                    if (remainingAfter == 0) {
                                        length = end;
                                        break forward;
                                    }
                                    // Reaching the text end with counts left clamps the end to the
                                    // text length, unless a high surrogate is still waiting for
                                    // its low half.
                                    if (end >= length) {
                                        if (pendingLow) {
                                            break invalidAfter;
                                        }
                                        break forward;
                                    }
                                    char charAt = editable.charAt(end);
                                    if (pendingLow) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break invalidAfter;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    // Walking forward, the high half comes first, so a low
                                    // surrogate seen first is unpaired.
                                    if (Character.isLowSurrogate(charAt)) {
                                        break invalidAfter;
                                    }
                                    end++;
                                    pendingLow = true;
                                }
                            }
                        }
                        // Marks the forward range invalid.
                        length = -1;
                    }
                    if (start == -1 || length == -1) {
                        return false;
                    }
                } else {
                    // Char mode ignores surrogates and only clamps. For example, start 2 with
                    // before 5 gives 0, and end 8 with after 3 on 9 chars gives 9.
                    start = Math.max(start - before, 0);
                    length = Math.min(end + after, editable.length());
                }
                // The spans control whether anything is deleted and how far the deletion reaches.
                rX[] spans = editable.getSpans(start, length, rX.class);
                if (spans == null || spans.length <= 0) {
                    return false;
                }
                int rangeStart = start;
                int rangeEnd = length;
                for (rX span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    rangeStart = Math.min(spanStart, rangeStart);
                    rangeEnd = Math.max(spanEnd, rangeEnd);
                }
                // Span bounds can be -1 for a span already removed, so the widened range is
                // clamped back into the text.
                int max3 = Math.max(rangeStart, 0);
                int min = Math.min(rangeEnd, editable.length());
                // The batch edit makes the deletion reach the editor as one change.
                inputConnection.beginBatchEdit();
                editable.delete(max3, min);
                inputConnection.endBatchEdit();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final Object apply(Object obj) {
        return obj;
    }

    /**
     * Returns a new array holding `length` bytes from `offset`. An out-of-bounds range throws from
     * arraycopy.
     */
    @Override
    public final byte[] b(byte[] data, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(data, offset, copy, 0, length);
        return copy;
    }

    @Override
    public final ArrayList c(int i) {
        return new ArrayList(i);
    }

    @Override
    public final OD create() {
        return new kV();
    }

    /**
     * Only `zzhk` subclasses are accepted; `e` is the matching check callers can use first.
     */
    @Override
    public final Bj0 d(Class cls) {
        if (zzhk.class.isAssignableFrom(cls)) {
            try {
                // Any failure getting the info is wrapped with the class name so the failing type
                // shows in the error.
                return (Bj0) zzhk.m(cls.asSubclass(zzhk.class)).h(3);
            } catch (Exception e) {
                throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
            }
        }
        throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
    }

    @Override
    public final boolean e(Class cls) {
        return zzhk.class.isAssignableFrom(cls);
    }

    /**
     * Sends the request as POST with the original method in a header when the method must be
     * overridden. POST is never overridden. GET is overridden when its built URL is longer than
     * 2048 chars. Any other method is overridden when the transport does not support it.
     */
    @Override
    public final void intercept(HttpRequest request) throws IOException {
        // Send the request as POST with the original method in a header when it must be overridden.
        boolean z = false;
        String method = request.getRequestMethod();
        if (!method.equals("POST")) {
            if (method.equals("GET") && request.getUrl().build().length() > 2048) {
                z = true;
            } else {
                z = !request.getTransport().supportsMethod(method);
            }
        }
        if (!z) {
            return;
        }
        String originalMethod = request.getRequestMethod();
        request.setRequestMethod("POST");
        request.getHeaders().set("X-HTTP-Method-Override", originalMethod);
        if (!originalMethod.equals("GET")) {
            // Other methods get an EmptyContent body only when none is set; an existing body is
            // kept.
            if (request.getContent() == null) {
                request.setContent(new EmptyContent());
                return;
            }
            return;
        }
        // For GET, a clone of the URL becomes the body before the URL is cleared; clearing first
        // would send an empty body.
        GenericUrl yr = request.getUrl().clone();
        UrlEncodedContent content = new UrlEncodedContent(yr);
        request.setContent(content);
        request.getUrl().clear();
    }

    @Override
    public final void g(KeyStoreHelper helper, String alias, Context context) throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException, NoSuchProviderException {
        Calendar expiry = Calendar.getInstance();
        // Calendar field 1 is YEAR, so the key stops being usable for new encryptions one year
        // from now.
        expiry.add(1, 1);
        helper.getClass();
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        // Purpose 3 combines encrypt and decrypt. Block mode and padding must match the
        // transformation used by `o` and `m`, or cipher init fails.
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding").setKeySize(256).setKeyValidityForOriginationEnd(expiry.getTime()).build());
        keyGenerator.generateKey();
    }

    /**
     * Closes the response body and returns null, so it suits callers that only need the body
     * released.
     */
    @Override
    public final Object h(Object obj) {
        ((ResponseBody) obj).close();
        return null;
    }

    /**
     * Looks up an Executor keyed by a qualifier class, `f8` for kind 2 and `k9` for every other
     * kind, and wraps it as a coroutine dispatcher.
     */
    @Override
    public final Object i(s1 container) {
        switch (this.kind) {
            case 2:
                Object executor = container.k(new QualifiedKey(f8.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor);
            default:
                Object executor2 = container.k(new QualifiedKey(k9.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(executor2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                return ExecutorsKt.from((Executor) executor2);
        }
    }

    /**
     * Describes the algorithm, mode, padding and key size that `g` configures.
     */
    @Override
    public final String j() {
        return "AES/CBC/PKCS7Padding/256";
    }

    /**
     * After this, the transport calls `intercept` on every request made with this initializer.
     */
    @Override
    public final void initialize(HttpRequest request) {
        request.setInterceptor(this);
    }

    /**
     * Decrypts data laid out as IV followed by ciphertext, the layout `o` produces; mode 2 is
     * decrypt. Input shorter than one block fails.
     */
    @Override
    public final byte[] m(KeyStoreHelper helper, int i, KeyStore.Entry entry, byte[] data) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        helper.getClass();
        FactoryHolder holder = KeyStoreHelper.r("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround");
        Cipher cipher = (Cipher) holder.d;
        int blockSize = cipher.getBlockSize();
        // The IV is stored in front of the ciphertext.
        cipher.init(2, ((KeyStore.SecretKeyEntry) entry).getSecretKey(), new IvParameterSpec(data, 0, blockSize));
        // For example, 32 bytes of input with a 16-byte block use bytes 0 to 15 as the IV and
        // decrypt bytes 16 to 31.
        return cipher.doFinal(data, blockSize, data.length - blockSize);
    }

    /**
     * Levels 4 and above are always allowed. Lower levels, such as debug (3) and verbose (2),
     * depend on the platform's per-tag log setting.
     */
    public final boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    /**
     * Encrypts with a fresh IV chosen by the cipher; mode 1 is encrypt. It returns the IV followed
     * by the ciphertext, so `m` can recover the IV. For example, 5 bytes of plaintext pad to 16
     * bytes of ciphertext, giving 32 bytes of output.
     */
    @Override
    public final byte[] o(KeyStoreHelper helper, int i, KeyStore.Entry entry, byte[] data) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        helper.getClass();
        Cipher cipher = (Cipher) KeyStoreHelper.r("AES/CBC/PKCS7Padding", "AndroidKeyStoreBCWorkaround").d;
        cipher.init(1, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
        byte[] iv = cipher.getIV();
        byte[] doFinal = cipher.doFinal(data);
        byte[] result = new byte[iv.length + doFinal.length];
        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(doFinal, 0, result, iv.length, doFinal.length);
        return result;
    }

    public final void logDebug(String msg) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", msg, null);
        }
    }

    /**
     * Returns the entry whose pid equals this process's pid. If none matches, it builds one from
     * the platform's process name.
     */
    public final Tg getCurrentProcessInfo(Context context) {
        Object obj;
        Intrinsics.checkNotNullParameter(context, "context");
        int myPid = android.os.Process.myPid();
        Iterator it = getAppProcesses(context).iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((l7) ((Tg) obj)).b == myPid) {
                    break;
                }
            }
        }
        Tg processInfo = (Tg) obj;
        if (processInfo == null) {
            // API 33 and later report the name directly and API 28 and later through Application.
            // Earlier levels, or a null result, fall back to an empty name.
            int sdkInt = Build.VERSION.SDK_INT;
            String processName;
            if (sdkInt >= 33) {
                processName = android.os.Process.myProcessName();
            } else if (sdkInt >= 28) {
                processName = Application.getProcessName();
                if (processName == null) {
                    processName = "";
                }
            } else {
                processName = "";
            }
            // Mask 12 contains bit 4, so importance is forced to 0 and the flag `d` stays false.
            processInfo = createProcessInfo(this, processName, myPid, 0, 12);
        }
        return processInfo;
    }

    /**
     * Kind 11 gives a sorted set; every other kind gives a concurrent map.
     */
    @Override
    public final Object s() {
        switch (this.kind) {
            case 11:
                return new TreeSet();
            default:
                return new ConcurrentHashMap();
        }
    }

    /**
     * Only kind 18 has a fixed name; the others use Object's default.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 18:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    public final synchronized void flush() {
    }

    public final void logVerbose(String msg) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", msg, null);
        }
    }

    /**
     * Logs at warning level (5), which `isLoggable` always allows, so the message and exception
     * are always written.
     */
    public final void logWarning(String msg, Exception e) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", msg, e);
        }
    }

    @Override
    public final void zza_5() {
    }
}
