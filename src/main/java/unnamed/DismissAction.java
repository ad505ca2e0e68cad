package unnamed;

import android.view.View;

/**
 * A snackbar action that only closes the snackbar, which the snackbar does itself on a click.
 */
public final class DismissAction implements View.OnClickListener {
    public final int kind;

    public DismissAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
