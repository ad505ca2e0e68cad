/*
 * Key listener that turns an Enter or Search key press into a click on the fragment's add-line
 * button. Only the ACTION_DOWN event of those keys is consumed. Their key-up events and every
 * other key return false, so they pass on to other handlers.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorlanix.stm.mvd.databinding.FragmentLinesBinding;

import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {
    public final FavoriteLinesFragment owner;

    public EnterKeyListener(FavoriteLinesFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        FavoriteLinesFragment holder = this.owner;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                return false;
            }
            FragmentLinesBinding addLine = holder.binding;
            // The fragment's binding must still be set. Once it is null, checkNotNull throws
            // instead of clicking.
            Intrinsics.checkNotNull(addLine);
            Button buttonAddLine = addLine.addLineButton;
            // performClick runs the button's own click listener, so a key press and a tap take the
            // same path.
            buttonAddLine.performClick();
            flag = true;
        }
        return flag;
    }
}
