/*
 * On a click, starts a mailto compose intent carrying the address and subject, shown through a
 * system chooser so the user picks the mail app.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Opens a mail app to write to the given address with the given subject. */
public final class EmailClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String address;
    public final String subject;

    public EmailClickListener(Activity activity, String address, String subject) {
        this.activity = activity;
        this.address = address;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        // ACTION_SENDTO with a mailto URI matches only apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", address, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
