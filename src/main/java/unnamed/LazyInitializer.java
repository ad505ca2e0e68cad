package unnamed;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

/**
 * The initializers of WidgetStateStore's lazy values: 12 its Gson, 13 the widgets'
 * SharedPreferences.
 */
public final class LazyInitializer implements Function0 {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 12:
                return new Gson();
            default:
                // The file's own name is not in the first commit; this one is chosen here.
                return WidgetStateStore.context.getSharedPreferences("appwidget_states", 0);
        }
    }
}
