/*
 * Gives a view an oval outline that fills its full bounds, from (0, 0) to its current width and
 * height. Every shape value, 0 or any other, takes the same oval path.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class OvalOutlineProvider
extends ViewOutlineProvider {

    public final int shape;

    public OvalOutlineProvider(int shape2) {
        this.shape = shape2;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int width;
        switch (this.shape) {
            case 0: {
                width = view.getWidth();
                int height = view.getHeight();
                outline.setOval(0, 0, width, height);
                return;
            }
        }
        width = view.getWidth();
        int height = view.getHeight();
        outline.setOval(0, 0, width, height);
    }
}
