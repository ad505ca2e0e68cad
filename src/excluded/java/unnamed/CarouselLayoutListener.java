/*
 * Watches a view's layout, and when its bounds move or change size it posts a mode-1
 * MultiTaskRunnable for the carousel manager to the view's message queue.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager manager;

    public CarouselLayoutListener(CarouselLayoutManager carouselLayoutManager) {
        this.manager = carouselLayoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        CarouselLayoutManager carouselLayoutManager = this.manager;
        carouselLayoutManager.getClass();
        // Compares the new left, top, right and bottom with the old ones; a layout with unchanged
        // bounds posts nothing.
        if (i != i5 || i2 != i6 || i3 != i7 || i4 != i8) {
            view.post(new MultiTaskRunnable(1, carouselLayoutManager));
        }
    }
}
