/*
 * Bundles several one-argument callbacks in one class. The constructor fixes a kind number and a
 * receiver, and invoke casts the argument and the receiver to the types that kind expects. Some
 * kinds run a stored Function0, others record a position in host or pager state, one drops a path
 * entry under a shared lock, and one cuts a substring. A receiver of the wrong type for its kind
 * fails with ClassCastException only when invoke runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;

// Several one-argument function bodies; kind picks the one to run.
public final class LambdaBody extends Lambda implements Function1 {
    /**
     * Selects the branch of invoke: values 0 to 6 have their own case, and any other value runs
     * the pager branch.
     */
    public final int kind;
    public final Object target;

    public LambdaBody(int kind, Object obj) {
        // Arity one, matching Function1.
        super(1);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object receiver = this.target;
        switch (i) {
            case 0:
                // A collection that contains itself would otherwise recurse while being printed.
                return obj == ((AbstractCollection) receiver) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                // The image view is only null-checked, and the stored callback does the work.
                Intrinsics.checkNotNullParameter((ImageView) obj, "it");
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter((ImageView) obj, "it");
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            case 3:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Host host = (Host) receiver;
                Counter counter = host.counter;
                int index = host.currentIndex();
                counter.getClass();
                Integer value = index;
                counter.history.add(value);
                // previous is swapped to the new index before update runs on the old index and
                // then on the new one. On the first call there is no old index, so update runs
                // once.
                Integer old = counter.previous;
                counter.previous = value;
                if (old != null) {
                    counter.update(old);
                }
                counter.update(index);
                return Unit.INSTANCE;
            case 4:
                ((Function0) receiver).invoke();
                return Unit.INSTANCE;
            case 5:
                Throwable th = (Throwable) obj;
                ER dataFlow = (ER) receiver;
                if (th != null) {
                    dataFlow.f.h(new Eo(th));
                }
                // The removal by absolute path happens while holding ER.j, and any throwable is
                // passed on before the lock is taken.
                synchronized (ER.j) {
                    ER.i.remove(dataFlow.c().getAbsolutePath());
                }
                return Unit.INSTANCE;
            case 6:
                IntRange range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // The range end is inclusive, so one is added: first=2, last=4 takes characters 2
                // through 4.
                return ((String) receiver).subSequence(range.getFirst(), range.getLast() + 1).toString();
            default:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                Pager pager = (Pager) receiver;
                PageState pageState = pager.state;
                // The offset is undone before update. With currentIndex 2 and bounds.a 5, position
                // is 8, and update gets 8 - 5 - 1 = 2, which is the current index again.
                int position = pager.currentIndex() + 1 + ((Number) pageState.bounds.a).intValue();
                Integer boxed = position;
                pageState.history.add(boxed);
                Integer prior = pageState.previous;
                pageState.previous = boxed;
                if (prior != null) {
                    pageState.update((prior.intValue() - ((Number) pageState.bounds.a).intValue()) - 1);
                }
                pageState.update((position - ((Number) pageState.bounds.a).intValue()) - 1);
                return Unit.INSTANCE;
        }
    }

}
