/*
 * Chains a delegate TransformationMethod with TextProcessor. Text first goes through the delegate
 * when one is set, then TextProcessor processes its full length while its load state is 1. Focus
 * changes go to the delegate alone.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TextTransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TextTransformationWrapper(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In edit mode the text is returned untouched, skipping both the delegate and the
        // processor.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            // The delegate may return null, in which case processing is skipped and null is
            // returned.
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Only post-process once the processor has finished loading.
        if (charSequence != null && TextProcessor.get().getLoadState() == 1) {
            TextProcessor processor = TextProcessor.get();
            processor.getClass();
            charSequence = processor.process(charSequence, 0, charSequence.length());
        }
        return charSequence;
    }

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
