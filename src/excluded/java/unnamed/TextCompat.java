/*
 * Static pass-through wrappers, each forwarding one call to a PrecomputedText, ICU
 * DecimalFormatSymbols or TextView API and returning its result unchanged. asCharSequence only
 * widens the declared type.
 */
package unnamed;

import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.widget.TextView;

public abstract class TextCompat {
    public static CharSequence asCharSequence(PrecomputedText precomputedText) {
        return precomputedText;
    }

    public static String[] digitStrings(DecimalFormatSymbols decimalFormatSymbols) {
        return decimalFormatSymbols.getDigitStrings();
    }

    /**
     * i is the distance in pixels from the top of the view to its first baseline.
     */
    public static void setFirstBaselineHeight(TextView textView, int i) {
        textView.setFirstBaselineToTopHeight(i);
    }

    public static PrecomputedText.Params metricsParams(TextView textView) {
        return textView.getTextMetricsParams();
    }
}
