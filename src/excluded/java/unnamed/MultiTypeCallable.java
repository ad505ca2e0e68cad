/*
 * Runs one of two jobs chosen by kind, casting target, firstArg and secondArg to the types that
 * job expects. Kind 0 submits a FactoryCallable built from the arguments through the target and
 * returns whatever submit gives back. Kind 2 streams a BufferedSource into the file for a StoreKey
 * by writing a temporary file beside it and then renaming that file into place. Every other kind
 * returns null.
 */
package unnamed;

import com.google.common.base.Optional;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;
import com.lorlanix.stm.common.models.STMTableStore;
import com.lorlanix.stm.common.models.StoreKey;
import com.lorlanix.stm.common.models.Street;
import com.lorlanix.stm.common.models.googleDirections.DirectionsResponse;
import com.lorlanix.stm.common.models.googleDirections.Steps;
import com.lorlanix.stm.common.util.GMapDirectionsHelper$getDirections$1$type$1;
import com.lorlanix.stm.map.search.SearchActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public final class MultiTypeCallable implements Callable {
	public final Object firstArg;
    public final Object secondArg;
	public final Object target;
	public final int kind;

	public MultiTypeCallable(Object target, Object firstArg, Object secondArg, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
	}

	@Override
	public final Object call() throws IOException {
        switch (kind) {
            case 0: {
                Sj executorWrapper = (Sj) target;
                // getClass is called only so that a null target throws NullPointerException here.
                executorWrapper.getClass();
                ee0 postTask = (ee0) secondArg;
                return executorWrapper.a.submit((new FactoryCallable((Callable) firstArg, 7, postTask)));
            }
            case 2: {
                s00 lazyHolder = (s00) target;
                StoreKey key = (StoreKey) firstArg;
                BufferedSource source = (BufferedSource) secondArg;
                java.io.File destination = ((ts) lazyHolder.d).B(STMTableStore.fileNameFor(key)).b;
                // The temp file sits in the destination's own directory, so the later rename stays
                // within that one directory.
                java.io.File file = java.io.File.createTempFile("new", "tmp", destination.getParentFile());
                BufferedSink sink = null;
                try {
                    sink = Okio.buffer(Okio.sink(file));
                    // This null check runs after the temp file has been created, so the finally
                    // block still removes the file.
                    if (source == null) {
                        throw new IllegalArgumentException("source == null");
                    }

                    // copy the source into the temp file in 8 KiB chunks
                    while (source.read(sink.buffer(), 8192L) != -1L) {
                        sink.emitCompleteSegments();
                    }
                    sink.flush();
                    // A false result from renameTo becomes an IOException, which the catch below
                    // rewraps like every other failure.
                    if (!file.renameTo(destination)) {
                        throw new IOException("unable to move tmp file to " + destination.getPath());
                    }
                } catch (Exception e) {
                    throw new IOException("unable to write to file", e);
                } finally {
                    // After a successful rename nothing remains at the temp path, so this delete
                    // only cleans up after failures.
                    file.delete();
                    if (sink != null) {
                        sink.close(); 
                    }
                    source.close();
                }
                return Boolean.TRUE;
            }
        }
        return null;
	}
}
