/*
 * Adapts a Kotlin one-argument function to a Play services Task success listener; onSuccess hands
 * the task's result straight to the lambda and drops its return.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** A Kotlin lambda as a Task success listener. */
public final class Action implements OnSuccessListener {
    public final int kind;
    public final Function1 lambda;

    public Action(int kind, Function1 lambda) {
        this.kind = kind;
        this.lambda = lambda;
    }

    @Override
    public void onSuccess(Object result) {
        this.lambda.invoke(result);
    }
}
