/*
 * Hides the soft keyboard when a text field's IME "done" action fires, and consumes only that
 * action.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The stop number's "done" key closes the keyboard. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;

    public EditorActionListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false leaves every other action to the field's default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        KeyboardUtils.hideKeyboard(view.getContext(), view);
        return true;
    }
}
