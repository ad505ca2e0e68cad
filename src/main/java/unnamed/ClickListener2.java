package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.lorlanix.stm.about.AboutActivity;
import com.lorlanix.stm.stops.AddStopMapActivity;

/**
 * Click handlers, by kind: 0 refreshes About's server status; 2 closes the screen behind an error
 * snackbar; 6 opens the main menu; 11 picks a stop to add to the favourites.
 */
public final class ClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((AboutActivity) target).fetchServerStatus();
                return;
            case 2:
                ((Activity) target).finish();
                return;
            case 6:
                // The main screen has no action bar: its menu opens from the menu button.
                Activity activity = (Activity) target;
                PopupMenu menu = new PopupMenu(activity, view);
                activity.onCreateOptionsMenu(menu.getMenu());
                menu.setOnMenuItemClickListener(activity::onOptionsItemSelected);
                menu.show();
                return;
            default:
                Fragment fragment = (Fragment) target;
                fragment.startActivityForResult(new Intent(fragment.requireContext(), AddStopMapActivity.class), 15);
        }
    }
}
