/*
 * Watches the stop-number field of AddStopMapActivity. After each edit it clears the field
 * layout's error and makes the add button's enabled state follow whether any text remains.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlanix.stm.stops.AddStopMapActivity;

/** Typing a stop number clears the field's error; "add" is enabled only with a number. */
public final class StopIdTextWatcher implements TextWatcher {
    public final int kind;
    public final AddStopMapActivity activity;

    public StopIdTextWatcher(int kind, AddStopMapActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every change, so an error shown earlier goes away as soon as the user edits the
     * field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        this.activity.getBinding().stopIdLayout.setError(null);
        // A length of 1 or more enables the button; deleting the last character (length 0)
        // disables it again.
        this.activity.getBinding().addStopButton.setEnabled(s.length() > 0);
    }
}
