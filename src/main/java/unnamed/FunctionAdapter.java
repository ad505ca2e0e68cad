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
public final class FunctionAdapter<T, R> implements Function<T, R>, Consumer<T>, Predicate<T>, Callable<R>, com.google.common.base.Function<T, R> {
    public final int kind;
    public final Object lambda;

    public FunctionAdapter(int kind, Object lambda) {
        this.kind = kind;
        this.lambda = lambda;
    }

    @Override
    public final R apply(T value) {
        return (R) ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final void accept(T value) {
        ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final boolean test(T value) {
        return (Boolean) ((Function1) this.lambda).invoke(value);
    }

    @Override
    public final R call() {
        return (R) ((Function0) this.lambda).invoke();
    }
}
