/*
 * Forwards the outcome of a font request to a FontTarget: the retrieved typeface on success, or
 * the fallback typeface given at construction on failure. Once cancelled is set, both callbacks do
 * nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends FontCallback {
    /**
     * Both callbacks check this, so setting it true drops any result that arrives later.
     */
    public boolean cancelled;
    public final Typeface fallbackTypeface;
    public final FontTarget target;

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fromCache) {
        if (!this.cancelled) {
            this.target.applyTypeface(typeface);
        }
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.target.applyTypeface(this.fallbackTypeface);
        }
    }

    public FontCallbackAdapter(FontTarget target, Typeface typeface) {
        this.fallbackTypeface = typeface;
        this.target = target;
    }
}
