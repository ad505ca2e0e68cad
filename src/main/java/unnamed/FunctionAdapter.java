package unnamed;

import java.util.concurrent.Callable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A Kotlin lambda handed to RxJava or Guava as their functional interface (one adapter class for
 * every call site; kind names the site). The call sites pick the interface: a mapper or
 * flat-mapper, an onNext/onError consumer, a filter, a callable, or a Guava key function.
 */
public final class FunctionAdapter implements Function, Consumer, Predicate, Callable, com.google.common.base.Function {
    public final int kind;
    public final Object lambda;

    public FunctionAdapter(int kind, Object lambda) {
        this.kind = kind;
        this.lambda = lambda;
    }

    @Override
    public final Object apply(Object value) {
        return ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final void accept(Object value) {
        ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final boolean test(Object value) {
        return (Boolean) ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final Object call() {
        return ((Function0) this.lambda).invoke();
    }
}
