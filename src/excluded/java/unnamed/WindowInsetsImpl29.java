/*
 * Window insets wrapper that converts the platform's gesture and tappable-element insets to
 * InsetsCompat lazily. Each getter builds its value on the first call and caches it in a field, so
 * later calls return the same object. inset delegates to the platform's own inset and wraps the
 * result with no owning view.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl29 extends WindowInsetsImplBase {

    public InsetsCompat systemGestureInsets = null;
    public InsetsCompat mandatoryGestureInsets = null;
    public InsetsCompat tappableInsets = null;

    public WindowInsetsImpl29(WindowInsetsWrapper compat,
                       WindowInsets insets) {
        super(compat, insets);
    }

    @Override
    public InsetsCompat getMandatorySystemGestureInsets() {
        // A null field means the value has not been computed yet; the platform insets are read at
        // most once per instance.
        if (mandatoryGestureInsets == null) {
            mandatoryGestureInsets = InsetsCompat.fromPlatform(
                    platformInsets.getMandatorySystemGestureInsets());
        }
        return mandatoryGestureInsets;
    }

    @Override
    public InsetsCompat getSystemGestureInsets() {
        // The same lazy pattern applies here: convert on the first call, then reuse the cached
        // value.
        if (systemGestureInsets == null) {
            systemGestureInsets = InsetsCompat.fromPlatform(
                    platformInsets.getSystemGestureInsets());
        }
        return systemGestureInsets;
    }

    @Override
    public InsetsCompat getTappableElementInsets() {
        if (tappableInsets == null) {
            tappableInsets = InsetsCompat.fromPlatform(
                    platformInsets.getTappableElementInsets());
        }
        return tappableInsets;
    }

    @Override
    public WindowInsetsWrapper inset(
            int left, int top, int right, int bottom) {
        // A new wrapper is returned; this instance and its cached insets stay as they were.
        return WindowInsetsWrapper.wrapInsets(null,
                platformInsets.inset(left, top, right, bottom));
    }

    @Override
    public void q(InsetsCompat stableInsets) {
        // no-op
    }
}
