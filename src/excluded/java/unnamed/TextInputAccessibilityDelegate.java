/*
 * Fills the accessibility node for a text input layout's field from the layout's current text,
 * hint, placeholder, error and counter state, after the wrapped delegate has set its defaults. The
 * spoken text prefers typed text, then the hint with the placeholder, then the placeholder alone.
 * Below API 26 the hint is folded into the text rather than set on its own. An icon delegate
 * reached through the layout also adds to the node and to populated events.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateWrapper {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(NodeInfoWrapper nodeInfo, View view) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        // The wrapped delegate runs first so that the values set below replace its defaults.
        originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        EditText editText = inputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = inputLayout.getHint();
        CharSequence error = inputLayout.getError();
        CharSequence placeholderText = inputLayout.getPlaceholderText();
        int counterMaxLength = inputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = inputLayout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hint);
        boolean placeholderSuppressed = inputLayout.M0;
        boolean hasError = !TextUtils.isEmpty(error);
        // An error is reported when either the error text or the counter overflow description is
        // non-empty; the error text wins when both are set.
        boolean showError = hasError || !TextUtils.isEmpty(counterOverflowDescription);
        String hintText = hasHint ? hint.toString() : "";
        StartLayout startLayout = inputLayout.d;
        View prefixView = startLayout.prefixView;
        // Visibility 0 is VISIBLE: a shown prefix becomes the label target and the view this node
        // is read after; otherwise the start icon view is read first.
        if (prefixView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(prefixView);
            accessibilityNodeInfo.setTraversalAfter(prefixView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(startLayout.iconView);
        }
        // Example: empty text, hint "Stop" and placeholder "123" give "Stop, 123" while
        // placeholderSuppressed is false, and just "Stop" when it is true.
        if (hasText) {
            nodeInfo.setText(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfo.setText(hintText);
            if (!placeholderSuppressed && placeholderText != null) {
                nodeInfo.setText(hintText + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            nodeInfo.setText(placeholderText);
        }
        if (!TextUtils.isEmpty(hintText)) {
            // From API 26 the hint has its own field; earlier it is joined after any text, e.g.
            // text "12" and hint "Stop" give "12, Stop".
            if (Build.VERSION.SDK_INT >= 26) {
                nodeInfo.setHintText(hintText);
            } else {
                if (hasText) {
                    hintText = text + ", " + hintText;
                }
                nodeInfo.setText(hintText);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                accessibilityNodeInfo.setShowingHintText(!hasText);
            } else {
                nodeInfo.setBooleanProperty(4, !hasText);
            }
        }
        // The max length is reported only when the text exactly fills the counter limit, e.g. 20
        // of 20; any other length, or no text, reports -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(counterMaxLength);
        if (showError) {
            if (!hasError) {
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        AppCompatTextView appCompatTextView = inputLayout.B.labelView;
        if (appCompatTextView != null) {
            accessibilityNodeInfo.setLabelFor(appCompatTextView);
        }
        inputLayout.g.getIconDelegate().onInitializeNodeInfo(nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onPopulateAccessibilityEvent(view, accessibilityEvent);
        inputLayout.g.getIconDelegate().onPopulateEvent(accessibilityEvent);
    }
}
