/*
 * Holds the sync-favorites screen's views in public, mutable fields. There is no constructor, so
 * each field is null until the caller assigns it.
 */
package com.lorlanix.stm.mvd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/** View binding of layout activity_sync_favorites; SyncFavoritesActivity looks the views up. */
public final class ActivitySyncFavoritesBinding {
    public Button deleteButton;
    public Button googleSignInButton;
    public LinearLayout introView;
    public Button restoreButton;
    public Button restoreOlderButton;
    public Button saveButton;
    public ScrollView syncView;
    public ToolbarBinding toolbarHolder;
    public View topShadow;
}
