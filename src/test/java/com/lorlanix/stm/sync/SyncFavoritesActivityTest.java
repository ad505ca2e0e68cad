/*
 * Robolectric tests of backing up favourite places to Drive through ReplacementServer, started
 * once for the class. Each test starts signed out. signedIn presses the sign-in button and feeds
 * the started intent back as a RESULT_OK result, which unlocks the Drive buttons. Each Drive
 * action opens a progress dialog that click waits to see cleared, and latestDialogText reads the
 * visible message of the newest dialog. The tests cover save, restore with a choice of items,
 * delete, an old-format backup, a malformed backup, and the locked buttons before sign-in.
 */
package com.lorlanix.stm.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.testing.ReplacementServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import unnamed.FavoriteStore;
import unnamed.SyncFavoritesClickListener;

@RunWith(RobolectricTestRunner.class)
public class SyncFavoritesActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Started once per class, so stored backups outlive each test; the malformed-backup test
        // deletes its file for that reason.
        ReplacementServer.start();
    }

    @Before
    public void signedOut() {
        // Signing out first keeps an account from an earlier test from unlocking the buttons.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
    }

    @Test
    public void savesRestoresAndDeletesTheFavouritePlaces() throws Exception {
        SyncFavoritesActivity activity = signedIn();
        FavoriteStore places = new FavoriteStore(activity, 1);
        places.storeList(new ArrayList<>(Arrays.asList(new FavoritePlace(-34.9, -56.16, "Casa"))));
        // Saved twice; the second save, with Casa and Trabajo, is the backup restored below.
        click(activity, R.id.save_btn);
        places.storeList(new ArrayList<>(Arrays.asList(new FavoritePlace(-34.9, -56.16, "Casa"), new FavoritePlace(-34.88, -56.18, "Trabajo"))));
        click(activity, R.id.save_btn);

        places.storeList(new ArrayList<>(Arrays.asList(new FavoritePlace(-34.87, -56.2, "Club"))));
        // Restore offers the backup's items in a multi-choice dialog. Unchecking index 0 drops
        // Casa, so only Trabajo is added, after the local Club.
        click(activity, R.id.restore_btn);
        MaterialDialog importDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogMultiChoiceExtKt.uncheckItems(importDialog, new int[]{0});
        DialogActionExtKt.getActionButton(importDialog, WhichButton.POSITIVE).performClick();
        assertEquals(Arrays.asList("Club", "Trabajo"), descriptions(places.retrieveList()));

        // Delete first asks for confirmation, so click returns while progressDialog is still null;
        // the deletion's own progress is awaited after the positive button.
        click(activity, R.id.delete_btn);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> activity.progressDialog == null);
        click(activity, R.id.restore_btn);
        // With no backup left, restore shows the empty-remote message and the button stays
        // enabled.
        assertEquals(activity.getString(R.string.sync_favorites_activity_remote_file_empty), latestDialogText());
        assertTrue(activity.findViewById(R.id.restore_btn).isEnabled());
    }

    @Test
    public void restoresAnOldFormatBackup() throws Exception {
        SyncFavoritesActivity activity = signedIn();
        // Old layout: a JSON string holding a nested list with integer E6 coordinates, so
        // -34906000 is read as -34.906.
        String old = "{\"FAVORITE_JSON\":\"[{\\\"Descripcion\\\":\\\"Plaza\\\",\\\"Ubicacion\\\":{\\\"mLatitudeE6\\\":-34906000,\\\"mLongitudeE6\\\":-56199000}}]\"}";
        // Written straight into the app data folder under OLD_BACKUP_NAME, where the restore-older
        // button looks.
        activity.driveServiceHelper.drive.files().create(new File().setName(SyncFavoritesClickListener.OLD_BACKUP_NAME)
                        .setParents(Collections.singletonList("appDataFolder")),
                new ByteArrayContent("application/json", old.getBytes(StandardCharsets.UTF_8))).execute();
        FavoriteStore places = new FavoriteStore(activity, 1);
        // The local list is emptied so the restored place lands at index 0.
        places.storeList(new ArrayList<>());
        click(activity, R.id.restore_older_btn);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        FavoritePlace place = (FavoritePlace) places.retrieveList().get(0);
        assertEquals("Plaza", place.getDescription());
        assertEquals(-34.906, place.getLat(), 1e-9);
    }

    @Test
    public void aBackupThatIsNoListOfPlacesGetsTheRetrieveError() throws Exception {
        SyncFavoritesActivity activity = signedIn();
        // A JSON object instead of a list, stored under the name the restore button reads.
        File backup = activity.driveServiceHelper.drive.files().create(new File().setName("FavoritePlaces")
                        .setParents(Collections.singletonList("appDataFolder")),
                new ByteArrayContent("application/json", "{\"Casa\": 1}".getBytes(StandardCharsets.UTF_8))).execute();
        try {
            click(activity, R.id.restore_btn);
            assertEquals(activity.getString(R.string.sync_favorites_activity_retrieve_backup_error), latestDialogText());
        } finally {
            // Deleted in finally so the broken backup does not stay on the shared server for later
            // tests.
            activity.driveServiceHelper.drive.files().delete(backup.getId()).execute();
        }
    }

    @Test
    public void driveButtonsWaitForTheSignIn() {
        // Without sign-in, the intro view shows and all four Drive buttons are disabled.
        SyncFavoritesActivity activity = Robolectric.setupActivity(SyncFavoritesActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intro_view).getVisibility());
        for (int id : new int[]{R.id.save_btn, R.id.restore_btn, R.id.delete_btn, R.id.restore_older_btn}) {
            assertFalse(activity.findViewById(id).isEnabled());
        }
    }

    /** Signs in with the stand-in account: the sign-in screen answers the intent it was sent. */
    private static SyncFavoritesActivity signedIn() {
        SyncFavoritesActivity activity = Robolectric.setupActivity(SyncFavoritesActivity.class);
        activity.findViewById(R.id.google_sign_in).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        // Idling lets the sign-in result handling finish before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sync_view).getVisibility());
        assertTrue(activity.findViewById(R.id.save_btn).isEnabled());
        return activity;
    }

    /** Presses a Drive button and waits until the loading dialog it opens is closed. */
    private static void click(SyncFavoritesActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        // Clicks that open a confirmation dialog return at once, since progressDialog is still
        // null then.
        waitFor(() -> activity.progressDialog == null);
    }

    private static ArrayList<String> descriptions(ArrayList list) {
        ArrayList<String> out = new ArrayList<>();
        for (Object place : list) {
            out.add(((FavoritePlace) place).getDescription());
        }
        return out;
    }

    private static String latestDialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()).toString().trim();
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // Collects visible TextView text depth-first, skipping the dialog's action buttons so only
        // the title and message remain.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && !(view.getParent() instanceof com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout)) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails after ten seconds; idling before each sleep runs main-thread posts that close
            // the progress dialog.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
