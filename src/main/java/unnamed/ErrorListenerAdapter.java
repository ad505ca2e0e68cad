package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;

/** Hands a failed Drive task's exception to a callback (kinds 0 and 1 do the same). */
public final class ErrorListenerAdapter implements OnFailureListener {
    public final int kind;
    public final Function1 callback;

    public ErrorListenerAdapter(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        callback.invoke(e);
    }
}
