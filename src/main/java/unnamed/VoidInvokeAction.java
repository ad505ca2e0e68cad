package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VoidInvokeAction implements Function1 {
    public final int variant;
    public final FailureCallback callback;

    public VoidInvokeAction(FailureCallback callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    /**
     * Both variants do the same thing: call the callback and return Unit, ignoring the argument.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
