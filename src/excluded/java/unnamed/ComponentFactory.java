/*
 * One class implements many callback and supplier interfaces, and each instance carries a kind
 * fixed at construction. Only i and newContainer read that kind; every other method acts the same
 * for all kinds. The RSA helpers work with the Android keystore: generateKey makes a key pair,
 * encrypt uses the certificate's public key after checking the certificate's validity, and decrypt
 * uses the private key, both through RSA/ECB/PKCS1Padding from a provider chosen by n. Other
 * methods pad a card view, shorten repeating stack traces, or return fixed or empty results.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.security.KeyPairGeneratorSpec;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.gms.internal.ads.zzacg;
import com.google.android.gms.internal.ads.zzadp;
import com.google.android.gms.internal.ads.zzadq;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.snackbar.Snackbar;
import com.lorlanix.stm.about.AboutActivity;
import com.lorlanix.stm.common.models.Filterable;
import com.lorlanix.stm.map.search.SearchActivity;
import com.lorlanix.stm.mvd.R;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ComponentFactory implements ObjectFactory, ProviderSupplier, TaskSupplier, ValueSupplier, ScopedCallback, SuccessContinuation, ExecutorSupplier, ContainerCallback, ComponentExtension, ResultCallback, ComponentFilter, vS, B40
{
    public static volatile ComponentFactory sharedInstance;
    /**
     * Chooses the behavior of i (3 versus any other value) and newContainer (12 versus any other
     * value).
     */
    public final int kind;
    /**
     * Shared instances for kinds 1 to 6 and 8, built once when the class loads.
     */
    public static final ComponentFactory ONE;
    public static final ComponentFactory TWO;
    public static final ComponentFactory THREE;
    public static final ComponentFactory FOUR;
    public static final ComponentFactory FIVE;
    public static final ComponentFactory SIX;
    public static final ComponentFactory EIGHT;
    
    static {
        ONE = new ComponentFactory(1);
        TWO = new ComponentFactory(2);
        THREE = new ComponentFactory(3);
        FOUR = new ComponentFactory(4);
        FIVE = new ComponentFactory(5);
        SIX = new ComponentFactory(6);
        EIGHT = new ComponentFactory(8);
    }
    
    public ComponentFactory(final int kind) {
        this.kind = kind;
    }
    
    /**
     * The padding value and the card view's compat-padding and corner-overlap settings are copied
     * into the background only when one of them differs. Only then are b(null) and invalidateSelf
     * called, so the drawable redraws only on a real change.
     */
    public void applyCardPadding(final K90 card, final float padding) {
        final pN background = (pN) (Drawable) card.d;
        final CardView cardView = (CardView) card.g;
        final boolean useCompatPadding = cardView.getUseCompatPadding();
        final boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (padding != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = padding;
            background.f = useCompatPadding;
            background.g = preventCornerOverlap;
            background.b(null);
            background.invalidateSelf();
        }
        // Without compat padding, the padding is zero on every side. With it, the results of qN.a
        // and qN.b for the background's e and a are rounded up by Math.ceil, so 3.2 becomes 4, and
        // passed as horizontal, vertical, horizontal, vertical.
        if (!cardView.getUseCompatPadding()) {
            card.O(0, 0, 0, 0);
        }
        else {
            final pN current = (pN) (Drawable) card.d;
            final float elevation = current.e;
            final float radius = current.a;
            final int horizontal = (int) Math.ceil(qN.a(elevation, radius, cardView.getPreventCornerOverlap()));
            final int vertical = (int) Math.ceil(qN.b(elevation, radius, cardView.getPreventCornerOverlap()));
            card.O(horizontal, vertical, horizontal, vertical);
        }
    }
    
    @Override
    public void onClosed(final FragmentState fragmentState, final boolean b) {
    }
    
    @Override
    public long b(final zzacg zzacg) {
        // Returns -1 for any input.
        return -1L;
    }
    
    @Override
    public zzadq c() {
        return new zzadp(-9223372036854775807L, 0L);
    }
    
    @Override
    public void d(final long n) {
    }
    
    @Override
    public void onEvent(final int n, final Serializable serializable) {
    }
    
    @Override
    public void generateKey(final KeyStoreHelper keyStoreHelper, final String s, final Context context) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        // Field 1 of Calendar is YEAR, so the key pair is valid from now until one year later. It
        // is a 2048-bit RSA pair in AndroidKeyStore under alias s, with subject CN=s and serial
        // number 10.
        final Calendar instance = Calendar.getInstance();
        instance.add(1, 1);
        final KeyPairGenerator instance2 = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
        instance2.initialize(new KeyPairGeneratorSpec.Builder(context).setAlias(s).setSubject(new X500Principal("CN=" + s)).setStartDate(new Date()).setEndDate(instance.getTime()).setSerialNumber(BigInteger.TEN).setKeySize(2048).build());
        // The pair lives in the keystore under the alias; the returned KeyPair object is not kept.
        instance2.generateKeyPair();
    }
    
    @Override
    public Object get() {
        // Each call builds a new SingleThreadFactory around its own fresh single-thread executor.
        return new SingleThreadFactory(0, Executors.newSingleThreadExecutor());
    }
    
    @Override
    public Object apply(final Object o) {
        // An unchecked cast: an argument that is not an ObjectCaster throws ClassCastException.
        return (ObjectCaster)o;
    }
    
    @Override
    public Object i(final s1 container) {
        // Kind 3 asks the container for the Executor qualified by Yy, and every other kind asks
        // for the one qualified by yX. Either executor is wrapped in a new qn.
        switch (this.kind) {
            case 3: {
                final Object k = container.k(new YJ(Yy.class, Executor.class));
                // Throws if the container returns null, before the cast is reached.
                Intrinsics.checkNotNullExpressionValue(k, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                final Executor executor = (Executor) k;
                return new qn(executor);
            }
            default: {
                final Object k2 = container.k(new YJ(yX.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(k2, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
                final Executor executor = (Executor) k2;
                return new qn(executor);
            }
        }
    }
    
    @Override
    public String getAlgorithm() {
        // This name adds the key size; encrypt and decrypt themselves request plain
        // RSA/ECB/PKCS1Padding.
        return "RSA/ECB/PKCS1Padding/2048";
    }
    
    @Override
    public void reset() {
    }
    
    @Override
    public byte[] decrypt(final KeyStoreHelper keyStoreHelper, final int n, final KeyStore.Entry entry, final byte[] array) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String s;
        // An n of 23 or more selects the AndroidKeyStoreBCWorkaround provider, and lower values
        // select AndroidOpenSSL. encrypt makes the same choice.
        if (n >= 23) {
            s = "AndroidKeyStoreBCWorkaround";
        }
        else {
            s = "AndroidOpenSSL";
        }
        // getClass throws NullPointerException for a null helper, even though cipherFor is static.
        keyStoreHelper.getClass();
        final FactoryHolder r = KeyStoreHelper.cipherFor("RSA/ECB/PKCS1Padding", s);
        // entry must be a KeyStore.PrivateKeyEntry; any other entry type throws
        // ClassCastException.
        final PrivateKey privateKey = ((KeyStore.PrivateKeyEntry)entry).getPrivateKey();
        final Cipher cipher = (Cipher)r.value;
        // Mode 2 is Cipher.DECRYPT_MODE, and doFinal processes the whole array in one call.
        cipher.init(2, privateKey);
        return cipher.doFinal(array);
    }
    
    @Override
    public StackTraceElement[] trimStackTrace(final StackTraceElement[] elements) {
        // lastIndex holds the latest index of each frame seen. buffer is sized for the case where
        // no frame is dropped.
        final HashMap<StackTraceElement, Integer> lastIndex = new HashMap<StackTraceElement, Integer>();
        final StackTraceElement[] buffer = new StackTraceElement[elements.length];
        int repeats = 1;
        int count = 0;
        int next;
        // When a frame was seen before at start, the frames from start up to index form a
        // candidate cycle. If the next cycle-length frames match it, the whole block is handled at
        // once and index jumps past it. For a, b, a, b, c the cycle is 2 at index 2, so a and b
        // are copied and the loop resumes at index 4.
        for (int index = 0; index < elements.length; index = next + 1) {
            final StackTraceElement element = elements[index];
            final Integer previous = lastIndex.get(element);
            copied: {
                if (previous != null) {
                    final int start = previous;
                    final int cycle = index - start;
                    // A cycle that would run past the end of the array is not compared, and the
                    // frame is copied on its own.
                    if (index + cycle <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= cycle) {
                                // A repeated frame sequence: copy at most ten repetitions of it
                                int length = index - previous;
                                if (repeats < 10) {
                                    System.arraycopy(elements, index, buffer, count, length);
                                    count += length;
                                    repeats++;
                                }
                                // next becomes the last index of the block, so the loop's next + 1
                                // lands on the frame after it.
                                length--;
                                next = length + index;
                                break copied;
                            }
                            if (!elements[start + offset].equals(elements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                // A frame that starts no repeat is copied alone and resets the run count to 1.
                buffer[count] = elements[index];
                count++;
                repeats = 1;
                next = index;
            }
            // Runs after the labeled block on both paths, so within a matched block only its first
            // frame gets its index refreshed.
            lastIndex.put(element, index);
        }
        final StackTraceElement[] trimmed = new StackTraceElement[count];
        System.arraycopy(buffer, 0, trimmed, 0, count);
        // If no block occurs more than ten times in a row, count equals the input length and
        // elements itself is returned.
        if (count < elements.length) {
            return trimmed;
        }
        return elements;
    }
    
    @Override
    public byte[] encrypt(final KeyStoreHelper keyStoreHelper, final int n, final KeyStore.Entry entry, final byte[] array) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, CertificateNotYetValidException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String s;
        if (n >= 23) {
            s = "AndroidKeyStoreBCWorkaround";
        }
        else {
            s = "AndroidOpenSSL";
        }
        keyStoreHelper.getClass();
        final FactoryHolder r = KeyStoreHelper.cipherFor("RSA/ECB/PKCS1Padding", s);
        // The public key comes from the entry's certificate. checkValidity runs first, so a
        // certificate outside its validity period fails before any encryption.
        final X509Certificate x509Certificate = (X509Certificate)((KeyStore.PrivateKeyEntry)entry).getCertificate();
        try {
            x509Certificate.checkValidity();
            final PublicKey publicKey = x509Certificate.getPublicKey();
            final Cipher cipher = (Cipher)r.value;
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);
            return cipher.doFinal(array);
        }
        catch (final CertificateExpiredException ex) {
            // An expired certificate is rethrown as InvalidKeyException; a not-yet-valid one
            // propagates as CertificateNotYetValidException.
            throw new InvalidKeyException((Throwable)ex);
        }
    }
    
    public float defaultRatio(final float n, final float n2) {
        // Returns 1 for any pair of inputs.
        return 1.0f;
    }
    
    @Override
    public Task then(final Object o) {
        // Completes at once with Boolean.TRUE, whatever the input.
        return Tasks.forResult(Boolean.TRUE);
    }
    
    @Override
    public Object newContainer() {
        // Kind 12 gets a new ArrayDeque, and every other kind gets a new LinkedHashMap, which
        // keeps insertion order.
        switch (this.kind) {
            default: {
                return new LinkedHashMap<>();
            }
            case 12: {
                return new ArrayDeque<>();
            }
        }
    }
    
    public List wrapInList(final ItemSource itemSource) {
        // Returns an immutable list holding exactly one WrappedItem.
        return Collections.singletonList(new WrappedItem(itemSource));
    }
    
    @Override
    public boolean test(final Object o) {
        // Accepts every object.
        return true;
    }
    
    public List emptyList() {
        return Collections.emptyList();
    }
    
    @Override
    public boolean onOpened(final FragmentState fragmentState) {
        return false;
    }
    
    public boolean isMarkedSequence(final CharSequence charSequence) {
        // True only for MarkedSequence instances; null gives false.
        return charSequence instanceof MarkedSequence;
    }
}
