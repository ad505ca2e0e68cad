package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding of four slots over a root view. kind 1: the line timetable activity (ad shadow, ad
 * view, fragment container, toolbar); kind 9: its fragment (table, line text, time button, way
 * button).
 */
public final class TimetableBinding implements ViewBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public TimetableBinding(View root, Object first, Object second, Object third, Object fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
