/*
 * Signs the user in with Google and, once the Drive app-data scope is granted, shows the panel of
 * favorites sync buttons. onCreate binds the views by hand and checks the last signed-in account.
 * If that account has the scope, it shows the sync panel and builds the Drive client. If not, the
 * intro panel with the sign-in button is shown, and its result comes back through
 * onActivityResult. The fields binding, driveServiceHelper and progressDialog are shared by all
 * methods, and driveServiceHelper stays null until initDriveService has run. Drive searches and
 * their errors go through searchFileByName and handleSyncError. A chosen list of favorites is
 * offered for import through showImportDialog.
 */
package com.lorlanix.stm.sync;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBindings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.list.DialogMultiChoiceExtKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.lorlanix.stm.common.models.FavoritePlace;
import com.lorlanix.stm.common.util.ServerSettings;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivitySyncFavoritesBinding;
import com.lorlanix.stm.mvd.databinding.ToolbarBinding;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import unnamed.Analytics2;
import unnamed.BaseActivity2;
import unnamed.BusStopCallbacks;
import unnamed.DialogClickListener;
import unnamed.DriveFileListCallable;
import unnamed.DriveServiceHelper;
import unnamed.ErrorListenerAdapter;
import unnamed.FailureLogger;
import unnamed.FavoriteStore;
import unnamed.ImportConfirmListener;
import unnamed.SyncFavoritesCallback;
import unnamed.SyncFavoritesClickListener;

/**
 * Import and export the favorites using Google Drive.
 */
public final class SyncFavoritesActivity extends BaseActivity2 {

  private static final String TAG = "SyncFavoritesActivity";

  /**
   * onActivityResult only handles results that carry this request code; other codes go straight to
   * the superclass.
   */
  public static final int REQUEST_SIGN_IN = 0;
  /**
   * Holds the loading dialog while one is shown, and is null otherwise; dismissLoadingDialog
   * resets it.
   */
  public Dialog progressDialog;

  public ActivitySyncFavoritesBinding binding;
  /**
   * Null until initDriveService runs, so searchFileByName must only be called after a successful
   * sign-in.
   */
  public DriveServiceHelper driveServiceHelper;
  public FavoriteStore favoriteStore;

  /**
   * The intro and sync panels are mutually exclusive: exactly one is VISIBLE and the other GONE.
   */
  public final void setIntroVisible(boolean showIntroVisible) {
    if (showIntroVisible) {
      binding.introView.setVisibility(View.VISIBLE);
      binding.syncView.setVisibility(View.GONE);
    } else {
      binding.introView.setVisibility(View.GONE);
      binding.syncView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Each call creates a fresh dialog that a touch outside cannot close, so it stays up until
   * dismissLoadingDialog is called.
   */
  public final void showLoadingDialog() {
    progressDialog = new Dialog(this, R.style.LoadingDialog);
    progressDialog.setContentView(R.layout.alert_dialog);
    Dialog dialog = progressDialog;
    if (dialog != null) {
      dialog.setCanceledOnTouchOutside(false);

    }
    Dialog dialog2 = progressDialog;
    if (dialog2 != null) {
      dialog2.show();

    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
    if (requestCode == REQUEST_SIGN_IN) {
      // Sign-in counts as returned only with RESULT_OK and a non-null intent; the sync panel and
      // buttons are enabled before the account task below has finished.
      if (resultCode == RESULT_OK && resultData != null) {
        setIntroVisible(false);
        setButtonsEnabled(true);
        // Read the sign-in result that Google Sign-In put into the intent; success and failure
        // reach the two listeners below.
        Task<GoogleSignInAccount> signInTask = GoogleSignIn.getSignedInAccountFromIntent(resultData);
        SyncFavoritesCallback callback = new SyncFavoritesCallback(this, 5);
        // The success callback runs on the main thread, so it may touch views.
        signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback::invoke);
        signInTask.addOnFailureListener(new FailureLogger(15));


        // Logged as soon as the sign-in screen returns OK, before the account task above reports
        // success or failure.
        Analytics2.logEvent("sync_sing_in_succeeded");

      } else {
        // Any other result, such as the user cancelling, leaves the intro panel with the sign-in
        // button showing.
        setIntroVisible(true);
        Analytics2.logEvent("sync_sing_in_failed");
      }
    }

    // Called for every request code, including the one handled above.
    super.onActivityResult(requestCode, resultCode, resultData);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LayoutInflater layoutInflater = getLayoutInflater();
    View rootView = layoutInflater.inflate(R.layout.activity_sync_favorites, null, false);
    // ID of the view being looked up, reported when it is missing from the layout
    int missingId = R.id.delete_btn;
    ActivitySyncFavoritesBinding newBinding = null;
    // Each nested lookup first sets missingId to the view it is about to look for, so a failure
    // anywhere names the first missing view; for example, with save_btn absent, missingId is still
    // R.id.save_btn when the chain stops.
    Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, R.id.delete_btn);
    if (deleteButton != null) {
      missingId = R.id.google_sign_in;
      Button googleSignInButton = (Button) ViewBindings.findChildViewById(rootView, R.id.google_sign_in);
      if (googleSignInButton != null) {
        missingId = R.id.intro_view;
        LinearLayout introView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.intro_view);
        if (introView != null) {
          missingId = R.id.restore_btn;
          Button restoreButton = (Button) ViewBindings.findChildViewById(rootView, R.id.restore_btn);
          if (restoreButton != null) {
            missingId = R.id.restore_old_textview;
            // This text view is required to exist but is not stored in the binding.
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.restore_old_textview) != null) {
              missingId = R.id.restore_older_btn;
              Button restoreOlderButton = (Button) ViewBindings.findChildViewById(rootView, R.id.restore_older_btn);
              if (restoreOlderButton != null) {
                missingId = R.id.save_btn;
                Button saveButton = (Button) ViewBindings.findChildViewById(rootView, R.id.save_btn);
                if (saveButton != null) {
                  missingId = R.id.sync_view;
                  ScrollView syncView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.sync_view);
                  if (syncView != null) {
                    missingId = R.id.toolbar;
                    View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbarView != null) {
                      Toolbar toolbar = (Toolbar) toolbarView;
                      ToolbarBinding toolbarHolder = new ToolbarBinding(toolbar);
                      View topShadow = ViewBindings.findChildViewById(rootView, R.id.top_shadow);
                      if (topShadow != null) {
                        newBinding = new ActivitySyncFavoritesBinding();
                        newBinding.deleteButton = deleteButton;
                        newBinding.googleSignInButton = googleSignInButton;
                        newBinding.introView = introView;
                        newBinding.restoreButton = restoreButton;
                        newBinding.restoreOlderButton = restoreOlderButton;
                        newBinding.saveButton = saveButton;
                        newBinding.syncView = syncView;
                        newBinding.toolbarHolder = toolbarHolder;
                        newBinding.topShadow = topShadow;
                      } else {
                        // Unlike the views above, top_shadow sets missingId only after its lookup
                        // fails, which gives the same result.
                        missingId = R.id.top_shadow;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    if (newBinding == null) {
      // getResourceName turns the integer ID into its full resource name for the message.
      String errorMessage = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
      throw new NullPointerException(errorMessage);
    }

    // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
    CoordinatorLayout root2 = (CoordinatorLayout) rootView;
    binding = newBinding;
    setContentView(root2);

    setSupportActionBar(binding.toolbarHolder.root);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    favoriteStore = new FavoriteStore(this, 1);

    Drawable iconDownload = ContextCompat.getDrawable(this, R.drawable.ic_cloud_download_white_24dp);
    Drawable iconUpload = ContextCompat.getDrawable(this, R.drawable.ic_cloud_upload_white_24dp);
    Drawable iconOff = ContextCompat.getDrawable(this, R.drawable.ic_cloud_off_white_24dp);

    // The icons go on the start (left) side of each button; restore and restore-older share the
    // download icon.
    binding.restoreButton.setCompoundDrawablesWithIntrinsicBounds(iconDownload, null, null, null);
    binding.saveButton.setCompoundDrawablesWithIntrinsicBounds(iconUpload, null, null, null);
    binding.deleteButton.setCompoundDrawablesWithIntrinsicBounds(iconOff, null, null, null);
    binding.restoreOlderButton.setCompoundDrawablesWithIntrinsicBounds(iconDownload, null, null, null);

    // The integer given to SyncFavoritesClickListener picks its action: 0 restore, 1 save, 2
    // delete, 3 restore older, 4 Google sign-in, matching the button each is attached to.
    binding.restoreButton.setOnClickListener(new SyncFavoritesClickListener(this, 0));
    binding.saveButton.setOnClickListener(new SyncFavoritesClickListener(this, 1));
    binding.deleteButton.setOnClickListener(new SyncFavoritesClickListener(this, 2));
    binding.restoreOlderButton.setOnClickListener(new SyncFavoritesClickListener(this, 3));
    binding.googleSignInButton.setOnClickListener(new SyncFavoritesClickListener(this, 4));

    // The sync buttons stay disabled until an account with Drive app-data access is confirmed
    // below.
    setButtonsEnabled(false);

    // Returns the account cached by an earlier sign-in, or null if there was none.
    GoogleSignInAccount googleSignInAccount2 = GoogleSignIn.getLastSignedInAccount(this);
    Account account = null;
    boolean signedInToDriveAppData;
    if (googleSignInAccount2 == null) {
      signedInToDriveAppData = false;
    } else {
      account = googleSignInAccount2.getAccount();
      if (account == null) {
        signedInToDriveAppData = false;
      } else {
        // A cached account is not enough: the drive.appdata scope must also be among its granted
        // scopes, or the user goes back through the intro.
        signedInToDriveAppData = googleSignInAccount2.getGrantedScopes().contains(new Scope("https://www.googleapis.com/auth/drive.appdata"));
      }
    }

    if (signedInToDriveAppData) {
      setIntroVisible(false);
      setButtonsEnabled(true);
      initDriveService(googleSignInAccount2);
    } else {
      setIntroVisible(true);
    }


  }

  @Override
  public final String getScreenName() {
    return "sync_favorites_screen";
  }

  /**
   * The UI steps run only while the lifecycle is at least CREATED, that is, not yet destroyed.
   * Logging and analytics happen either way.
   */
  public final void handleSyncError(Exception cause, Button button) {
    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
      button.setEnabled(true);
      dismissLoadingDialog();
      String message = cause.getMessage();
      // A null exception message becomes an empty string, so the dialog always has text.
      String messageStr = message == null ? "" : message;
      // FileNotFoundException is shown with a localized message about the remote file instead of
      // its own text.
      if (cause instanceof FileNotFoundException) {
        messageStr = getString(R.string.sync_favorites_activity_remote_file_empty);

      }
      String errorMessage = messageStr;
      MaterialDialog builder = new MaterialDialog(this, ModalDialog.INSTANCE);
      builder.message(null, errorMessage, null);
      builder.positiveButton(android.R.string.ok, null, null);
      builder.show();
    }


    // The debug log uses the button's label as the message, which tells which operation failed.
    String logMessage = String.valueOf(button.getText());
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, logMessage, cause);
    }


    Analytics2.logException(cause);


  }

  /**
   * Can be called with no dialog showing; it then only clears the field.
   */
  public final void dismissLoadingDialog() {
    Dialog dialog = progressDialog;
    if (dialog != null) {
      dialog.dismiss();

    }

    progressDialog = null;
  }

  public final void initDriveService(GoogleSignInAccount googleSignInAccount) {
    // The credential is limited to the app-data folder scope, the same scope onCreate checks for.
    Collection<String> scopes = Collections.singleton("https://www.googleapis.com/auth/drive.appdata");
    GoogleAccountCredential httpRequestInitializer = GoogleAccountCredential.usingOAuth2(this, scopes);
    Account account = googleSignInAccount.getAccount();
    // The account name is null when the sign-in account has no email.
    httpRequestInitializer.setSelectedAccount(account);
    // The client uses the java.net HTTP transport and Gson for JSON, with its root URL passed
    // through ServerSettings.url.
    Drive googleDriveService = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), httpRequestInitializer).setApplicationName(getString(R.string.app_name))
        .setRootUrl(ServerSettings.url("https://www.googleapis.com/")).build();
    driveServiceHelper = new DriveServiceHelper(googleDriveService);

  }

  /**
   * Runs DriveFileListCallable on the helper's executor. The result goes on the main thread to
   * BusStopCallbacks, which also gets the name and both callbacks. A failure goes to
   * ErrorListenerAdapter with onFailure, which the Tasks API also calls on the main thread.
   */
  public final void searchFileByName(String name, Function1 onSuccess, Function1 onFailure) {
    if (Log.isLoggable(TAG, Log.DEBUG)) {
      Log.d(TAG, "searchFileByName");
    }
    DriveServiceHelper driveServiceHelper1 = driveServiceHelper;
    Task task = Tasks.call(driveServiceHelper1.executor, new DriveFileListCallable(driveServiceHelper1, 0));
    BusStopCallbacks listenerAdapter = new BusStopCallbacks(onFailure, name, onSuccess, 2);

    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listenerAdapter::invoke);
    task.addOnFailureListener(new ErrorListenerAdapter(0, onFailure));


  }

  public final void showImportDialog(ArrayList importFavorites) {
    // The copy is what the labels, the selection indexes and ImportConfirmListener all use, so
    // they match by position.
    final ArrayList favorites = new ArrayList(importFavorites);
    // collectionSizeOrDefault returns the list's real size here, because an ArrayList is a
    // Collection; 10 is only the fallback.
    ArrayList contents = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
    for (Object item : favorites) {
      FavoritePlace place = (FavoritePlace) item;
      contents.add(place.getContent());

    }

    // Builds the indexes 0 to n-1, so every favorite starts checked; with three favorites the
    // initial selection is [0, 1, 2].
    ArrayList indexList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
    int index = 0;
    for (Object item : favorites) {
      int index2 = index + 1;
      // The index only goes negative if the int counter overflows, and then the loop throws
      // instead of adding a bad index.
      if (index < 0) {
        throw new ArithmeticException("Index overflow has happened.");

      }
      FavoritePlace place = (FavoritePlace) item;
      indexList.add(index);
      index = index2;
    }
    int[] selectedIndexes = CollectionsKt.toIntArray(indexList);


    MaterialDialog builder = new MaterialDialog(this, ModalDialog.INSTANCE);
    DialogCallbackExtKt.onDismiss(builder, new DialogClickListener(3));
    // With waitForPositiveButton true, ImportConfirmListener gets the checked items only when the
    // import button is pressed. With allowEmptySelection false, that button cannot be used while
    // nothing is checked.
    DialogMultiChoiceExtKt.listItemsMultiChoice(builder, null, contents, null, selectedIndexes, true, false, new ImportConfirmListener(this, favorites));
    builder.positiveButton(null, getString(R.string.sync_favorites_activity_import), new DialogClickListener(4));
    builder.show();


  }

  /**
   * Only the four sync buttons are toggled; the Google sign-in button keeps its state.
   */
  public final void setButtonsEnabled(boolean enabled) {

    binding.restoreButton.setEnabled(enabled);
    binding.saveButton.setEnabled(enabled);
    binding.deleteButton.setEnabled(enabled);
    binding.restoreOlderButton.setEnabled(enabled);

  }

}
