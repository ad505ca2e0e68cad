package com.lorlanix.stm.about;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.b;
import com.lorlanix.stm.common.models.stats.GetMonitorsBody;
import com.lorlanix.stm.mvd.R;

import java.util.HashMap;
import java.util.Locale;

import mbanje.kurt.fabbutton.FabButton;

import unnamed.AboutBinding;
import unnamed.ActionBar;
import unnamed.ActionClickListener;
import unnamed.BaseActivity2;
import unnamed.ClickListener2;
import unnamed.DrawableLoader;
import unnamed.DrawableResources;
import unnamed.EmailClickListener;
import unnamed.HtmlUtils;
import unnamed.Intrinsics;
import unnamed.Logger2;
import unnamed.MainScheduler;
import unnamed.RawBitmaps;
import unnamed.ResponseMapper;
import unnamed.ResultSubscriber;
import unnamed.ReviewCallback;
import unnamed.ReviewErrorCodes;
import unnamed.ReviewExecutor;
import unnamed.ReviewFailure;
import unnamed.ReviewFlowListener;
import unnamed.ReviewManager;
import unnamed.ReviewRunnable;
import unnamed.Strings;
import unnamed.Task2;
import unnamed.ToolbarBinding;
import unnamed.UptimeRobotApi;
import unnamed.ViewFinder;

/**
 * About screen: shows the HTML about text, email and store links and a server status button, then
 * starts the in-app review request.
 */
public final class AboutActivity extends BaseActivity2 {
  public static final int DEFAULT_VALUE = 0;
  public Drawable checkIcon;
  public Drawable clearIcon;
  public Drawable refreshIcon;
  public AboutBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    String emptyText = "";
    super.onCreate(savedInstanceState);
    // Inflated with no parent and not attached; setContentView attaches the root later.
    View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
    int id = R.id.about_text;
    TextView aboutText = (TextView) ViewFinder.findChildViewById(root, R.id.about_text);
    if (aboutText != null) {
      id = R.id.before_mail_me;
      TextView beforeMailMe = (TextView) ViewFinder.findChildViewById(root, R.id.before_mail_me);
      if (beforeMailMe != null) {
        id = R.id.changelog;
        CardView changelog = (CardView) ViewFinder.findChildViewById(root, R.id.changelog);
        if (changelog != null) {
          id = R.id.email;
          LinearLayout email = (LinearLayout) ViewFinder.findChildViewById(root, R.id.email);
          if (email != null) {
            id = R.id.email_image_view;
            ImageView emailImageView = (ImageView) ViewFinder.findChildViewById(root, R.id.email_image_view);
            if (emailImageView != null) {
              id = R.id.fabServerStatus;
              FabButton fabServerStatus = (FabButton) ViewFinder.findChildViewById(root, R.id.fabServerStatus);
              if (fabServerStatus != null) {
                id = R.id.google_play;
                LinearLayout googlePlay = (LinearLayout) ViewFinder.findChildViewById(root, R.id.google_play);
                if (googlePlay != null) {
                  id = R.id.google_play_image_view;
                  ImageView googlePlayImageView = (ImageView) ViewFinder.findChildViewById(root,
                      R.id.google_play_image_view);
                  if (googlePlayImageView != null) {
                    id = R.id.serverStatus;
                    // The serverStatus card is only checked for presence; it is not passed into
                    // the binding.
                    if ((CardView) ViewFinder.findChildViewById(root, R.id.serverStatus) != null) {
                      id = R.id.serverStatusMessage;
                      TextView serverStatusMessage = (TextView) ViewFinder.findChildViewById(root,
                          R.id.serverStatusMessage);
                      if (serverStatusMessage != null) {
                        id = R.id.toolbar;
                        View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
                        if (toolbarView != null) {
                          Toolbar toolbar = (Toolbar) toolbarView;
                          ToolbarBinding toolbarBinding = new ToolbarBinding(9, toolbar);
                          View topShadow = ViewFinder.findChildViewById(root, R.id.top_shadow);
                          if (topShadow != null) {
                            // The layout's root must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) root;
                            this.binding = new AboutBinding(rootLayout, aboutText, beforeMailMe, changelog, email,
                                emailImageView, fabServerStatus, googlePlay, googlePlayImageView, serverStatusMessage,
                                toolbarBinding, topShadow);
                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                            this.setContentView(rootLayout);
                            // Every access to `binding` below re-reads the field and throws if it
                            // is unset, even though it was just assigned.
                            AboutBinding aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            this.setSupportActionBar((Toolbar) aboutBinding.toolbar.root);
                            ActionBar actionBar = this.getSupportActionBar();
                            if (actionBar != null) {
                              actionBar.setDisplayHomeAsUpEnabled(true);
                            }

                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            String aboutTextHtml = this.getString(R.string.about_text);
                            int sdkInt = Build.VERSION.SDK_INT;
                            // From API 24 the flag-taking fromHtml is used with flag 0, the legacy
                            // mode. Older versions fall back to the single-argument form.
                            Spanned spanned = sdkInt >= 24 ? HtmlUtils.fromHtml(aboutTextHtml, 0) : Html.fromHtml(aboutTextHtml);
                            aboutBinding.aboutText.setText(spanned);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            // Without LinkMovementMethod, links in the HTML render but do not
                            // respond to taps.
                            aboutBinding.aboutText.setMovementMethod(LinkMovementMethod.getInstance());
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            String beforeMailMeHtml = this.getString(R.string.before_mail_me);
                            Spanned beforeMailMeSpanned = sdkInt >= 24 ? HtmlUtils.fromHtml(beforeMailMeHtml, 0) : Html.fromHtml(beforeMailMeHtml);
                            aboutBinding.beforeMailMe.setText(beforeMailMeSpanned);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.beforeMailMe.setMovementMethod(LinkMovementMethod.getInstance());
                            BitmapDrawable emailDrawable = RawBitmaps.loadDrawable(this, R.raw.email);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.emailImageView.setImageDrawable(emailDrawable);
                            BitmapDrawable googlePlayDrawable = RawBitmaps.loadDrawable(this, R.raw.google_play);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.googlePlayImageView.setImageDrawable(googlePlayDrawable);
                            // These are assigned before fetchServerStatus runs. Its result is
                            // observed on the main thread, so it arrives only after onCreate
                            // returns and the icons are already set.
                            this.checkIcon = DrawableResources.getDrawable(this, R.drawable.ic_check_24dp);
                            this.clearIcon = DrawableResources.getDrawable(this, R.drawable.ic_clear_white_24dp);
                            this.refreshIcon = DrawableResources.getDrawable(this, R.drawable.ic_refresh_24dp);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            String emailAddress = this.getString(R.string.email_address);
                            Intrinsics.checkNotNullExpressionValue(emailAddress, "getString(...)");
                            String appName = this.getString(R.string.app_name);
                            String versionName;
                            // A NameNotFoundException leaves the version part of the email subject
                            // blank instead of failing the screen.
                            try {
                              versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                              Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
                            } catch (PackageManager.NameNotFoundException e) {
                              versionName = "";
                            }
                            // Subject is app name, a space, then version; for example "STM" and
                            // "3.2" give "STM 3.2".
                            String subject = Strings.concat(appName, " ", versionName);
                            EmailClickListener emailClickListener = new EmailClickListener(this, emailAddress, subject);
                            aboutBinding.email.setOnClickListener(emailClickListener);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.googlePlay.setOnClickListener(new ActionClickListener(this, 1));
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.changelog.setOnClickListener(new ActionClickListener(this, 0));
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.fabServerStatus.setOnClickListener(new ClickListener2(0, this));
                            // This runs only after every binding and listener is in place, because
                            // fetchServerStatus reads `binding`.
                            this.fetchServerStatus();

                            // Request the in-app review flow
                            Context applicationContext = this.getApplicationContext();
                            // If there is no application context, the activity itself is used as
                            // the context.
                            Context context = applicationContext == null ? this : applicationContext;
                            ReviewManager reviewManager = new ReviewManager(context);
                            b reviewHelper = new b(reviewManager);
                            ReviewManager manager = reviewHelper.a;
                            Object[] logArgs = {manager.packageName};
                            Logger2 logger = ReviewManager.logger;
                            logger.info("requestInAppReview (%s)", logArgs);
                            ReviewExecutor reviewExecutor = manager.executor;
                            Task2 reviewTask;
                            // With no executor the request fails at once. The task is created
                            // already holding the exception, so no work is posted.
                            if (reviewExecutor == null) {
                              Object[] errorArgs = new Object[0];
                              // Level 6 is Log.ERROR; the message is written only when that level
                              // is loggable for the "PlayCore" tag.
                              if (Log.isLoggable("PlayCore", 6)) {
                                Log.e("PlayCore", Logger2.format(logger.tag,
                                    "Play Store app is either not installed or not the official version", errorArgs));
                              }
                              Locale locale = Locale.getDefault();
                              Integer errorCode = -1;
                              HashMap messages = ReviewErrorCodes.messages;
                              Integer errorKey = -1;
                              // The error code is fixed at -1. A description is appended only when
                              // -1 is a key in `messages`; otherwise the suffix is empty.
                              String errorMessage = String.format(locale, "Review Error(%d): %s", errorCode,
                                  messages.containsKey(errorKey)
                                      ? (String) messages.get(errorKey)
                                      + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                                      + (String) ReviewErrorCodes.links.get(errorKey) + ")" : emptyText);
                              Status status = new Status(-1, errorMessage, null, null);
                              ReviewFailure reviewFailure = new ReviewFailure(status);
                              reviewTask = new Task2();
                              reviewTask.setException(reviewFailure);
                            } else {
                              TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                              ReviewCallback reviewCallback = new ReviewCallback(manager, taskCompletionSource, taskCompletionSource);
                              ReviewRunnable runnable = new ReviewRunnable(reviewExecutor, taskCompletionSource, taskCompletionSource, reviewCallback);
                              // The request is posted to the executor's handler. The returned task
                              // completes through the completion source passed to the callback and
                              // runnable.
                              reviewExecutor.getHandler().post(runnable);
                              reviewTask = taskCompletionSource.a;
                            }
                            Intrinsics.checkNotNullExpressionValue(reviewTask, "requestReviewFlow(...)");
                            // Both branches yield a task, so the same completion listener handles
                            // a success and an immediate failure.
                            reviewTask.addOnCompleteListener(new ReviewFlowListener(reviewHelper, 0, this));
                            // This return skips the missing-view exception below, which is reached
                            // only when a lookup failed.
                            return;
                          }

                          id = R.id.top_shadow;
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
    }

    // getResourceName gives the full "package:type/name" form, so the message identifies the
    // view's ID.
    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }

  @Override
  public final String getScreenName() {
    return "about_screen";
  }

  /**
   * Shows the status button's busy state and requests the monitor list. The network call runs on
   * ResponseMapper.scheduler, and its result is delivered on the main thread so ResultSubscriber
   * can update views. This requires `binding`, so it throws if called before onCreate has set it.
   */
  public final void fetchServerStatus() {
    AboutBinding aboutBinding = this.binding;
    if (aboutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    aboutBinding.fabServerStatus.a(true);
    ((UptimeRobotApi) DrawableLoader.createApi(UptimeRobotApi.class, "https://api.uptimerobot.com/"))
        .getMonitors(new GetMonitorsBody("YOUR_UPTIMEROBOT_API_KEY", "json", 1)).subscribeOn(ResponseMapper.scheduler)
        .observeOn(MainScheduler.mainThread())
        .subscribe(new ResultSubscriber(0, this));
  }
}
