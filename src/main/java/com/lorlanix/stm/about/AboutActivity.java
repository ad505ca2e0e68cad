/*
 * Builds the about screen by inflating its layout, binding each required child view, and wiring
 * text, images and click handlers, then starts two asynchronous requests. onCreate first resolves
 * every view into an ActivityAboutBinding. It then renders HTML strings with clickable links,
 * loads raw bitmaps into the email and store rows, and attaches listeners that are created with
 * the activity itself. Last, it calls fetchServerStatus, which needs binding to be set, and starts
 * the in-app review request, whose completion goes to ReviewFlowListener.
 */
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorlanix.stm.common.models.stats.GetMonitorsBody;
import com.lorlanix.stm.mvd.R;
import com.lorlanix.stm.mvd.databinding.ActivityAboutBinding;
import com.lorlanix.stm.mvd.databinding.ToolbarBinding;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;
import mbanje.kurt.fabbutton.FabButton;

import unnamed.ActionClickListener;
import unnamed.BaseActivity2;
import unnamed.ClickListener2;
import unnamed.RetrofitServices;
import unnamed.EmailClickListener;
import unnamed.RawBitmaps;
import unnamed.ResultSubscriber;
import unnamed.ReviewFlowListener;
import unnamed.UptimeRobotApi;

public final class AboutActivity extends BaseActivity2 {
  public static final int DEFAULT_VALUE = 0;
  /**
   * The three icons are loaded once in onCreate from drawable resources and kept on the activity;
   * they stay null until then.
   */
  public Drawable checkIcon;
  public Drawable clearIcon;
  public Drawable refreshIcon;
  /**
   * Set in onCreate once every required view is found; each later access checks it and throws
   * UninitializedPropertyAccessException naming binding if it is still null.
   */
  public ActivityAboutBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Inflated without a parent and without attaching, so the root only appears once
    // setContentView runs below.
    View root = getLayoutInflater().inflate(R.layout.activity_about, null, false);
    // id always holds the resource id of the view about to be looked up, so when a lookup returns
    // null the exception at the end names that view; for example, a missing changelog card leaves
    // id at R.id.changelog.
    int id = R.id.about_text;
    TextView aboutText = (TextView) ViewBindings.findChildViewById(root, R.id.about_text);
    if (aboutText != null) {
      id = R.id.before_mail_me;
      TextView beforeMailMe = (TextView) ViewBindings.findChildViewById(root, R.id.before_mail_me);
      if (beforeMailMe != null) {
        id = R.id.changelog;
        CardView changelog = (CardView) ViewBindings.findChildViewById(root, R.id.changelog);
        if (changelog != null) {
          id = R.id.email;
          LinearLayout email = (LinearLayout) ViewBindings.findChildViewById(root, R.id.email);
          if (email != null) {
            id = R.id.email_image_view;
            ImageView emailImageView = (ImageView) ViewBindings.findChildViewById(root, R.id.email_image_view);
            if (emailImageView != null) {
              id = R.id.fabServerStatus;
              FabButton fabServerStatus = (FabButton) ViewBindings.findChildViewById(root, R.id.fabServerStatus);
              if (fabServerStatus != null) {
                id = R.id.google_play;
                LinearLayout googlePlay = (LinearLayout) ViewBindings.findChildViewById(root, R.id.google_play);
                if (googlePlay != null) {
                  id = R.id.google_play_image_view;
                  ImageView googlePlayImageView = (ImageView) ViewBindings.findChildViewById(root,
                      R.id.google_play_image_view);
                  if (googlePlayImageView != null) {
                    id = R.id.serverStatus;
                    // The server status card is only checked for presence; it is not passed into
                    // the binding.
                    if ((CardView) ViewBindings.findChildViewById(root, R.id.serverStatus) != null) {
                      id = R.id.serverStatusMessage;
                      TextView serverStatusMessage = (TextView) ViewBindings.findChildViewById(root,
                          R.id.serverStatusMessage);
                      if (serverStatusMessage != null) {
                        id = R.id.toolbar;
                        View toolbarView = ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbarView != null) {
                          // The toolbar view is wrapped in its own nested binding, so later code
                          // reaches it as binding.toolbar.root.
                          Toolbar toolbar = (Toolbar) toolbarView;
                          ToolbarBinding toolbarBinding = new ToolbarBinding(toolbar);
                          // top_shadow is the one lookup whose id is assigned only after it fails,
                          // at the end of this branch, so the error message still names it.
                          View topShadow = ViewBindings.findChildViewById(root, R.id.top_shadow);
                          if (topShadow != null) {
                            LinearLayout rootLayout = (LinearLayout) root;
                            this.binding = new ActivityAboutBinding(rootLayout, aboutText, beforeMailMe, changelog, email,
                                emailImageView, fabServerStatus, googlePlay, googlePlayImageView, serverStatusMessage,
                                toolbarBinding, topShadow);
                            // The binding's root is this same LinearLayout, so checking rootLayout
                            // covers the object that becomes the content view.
                            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                            this.setContentView(rootLayout);
                            ActivityAboutBinding aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              // The call itself throws, so the throw null after it is never
                              // reached; the same guard repeats before each use of binding below.
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            // Must follow setContentView; the up arrow is enabled only when a
                            // support action bar exists.
                            this.setSupportActionBar(aboutBinding.toolbar.root);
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
                            // API 24 and above use the two-argument fromHtml with flags 0, the
                            // legacy mode; older versions only have the one-argument form. The
                            // same sdkInt choice is reused for the second string.
                            Spanned spanned = sdkInt >= 24 ? Html.fromHtml(aboutTextHtml, 0) : Html.fromHtml(aboutTextHtml);
                            aboutBinding.aboutText.setText(spanned);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            // Without LinkMovementMethod, links in the rendered HTML are drawn,
                            // but tapping them does nothing.
                            aboutBinding.aboutText.setMovementMethod(LinkMovementMethod.getInstance());
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            String beforeMailMeHtml = this.getString(R.string.before_mail_me);
                            Spanned beforeMailMeSpanned = sdkInt >= 24 ? Html.fromHtml(beforeMailMeHtml, 0) : Html.fromHtml(beforeMailMeHtml);
                            aboutBinding.beforeMailMe.setText(beforeMailMeSpanned);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            aboutBinding.beforeMailMe.setMovementMethod(LinkMovementMethod.getInstance());
                            // The image comes from a raw resource, not a drawable resource, and is
                            // set on the email row's image view.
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
                            // These icons are only loaded here; nothing else in this file reads
                            // them.
                            this.checkIcon = ContextCompat.getDrawable(this, R.drawable.ic_check_24dp);
                            this.clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_clear_white_24dp);
                            this.refreshIcon = ContextCompat.getDrawable(this, R.drawable.ic_refresh_24dp);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            String emailAddress = this.getString(R.string.email_address);
                            Intrinsics.checkNotNullExpressionValue(emailAddress, "getString(...)");
                            String appName = this.getString(R.string.app_name);
                            String versionName;
                            try {
                              // Looks up this app's own package info with flags 0 to get its
                              // user-facing version string.
                              versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
                              Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
                            } catch (PackageManager.NameNotFoundException e) {
                              // If the lookup fails, the version falls back to empty, so the
                              // subject becomes the app name followed by a single trailing space.
                              versionName = "";
                            }
                            String subject = appName + " " + versionName;
                            // The address and subject are handed over when the listener is
                            // created, so they are fixed at the moment the screen is built.
                            EmailClickListener emailClickListener = new EmailClickListener(this, emailAddress, subject);
                            aboutBinding.email.setOnClickListener(emailClickListener);
                            aboutBinding = this.binding;
                            if (aboutBinding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                              throw null;
                            }

                            // The Google Play row and the changelog card share one listener class
                            // and are told apart by the integer passed with the activity: 1 here,
                            // 0 below.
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

                            // The listener is attached before the first fetchServerStatus call, so
                            // the button is already live while the initial request is in flight.
                            aboutBinding.fabServerStatus.setOnClickListener(new ClickListener2(0, this));
                            // Comes after all view setup because it reads binding and puts the
                            // status button into its progress state.
                            this.fetchServerStatus();

                            // Request the in-app review flow
                            Context applicationContext = this.getApplicationContext();
                            // Falls back to the activity when no application context is available,
                            // so ReviewManagerFactory.create always receives a non-null context.
                            Context context = applicationContext == null ? this : applicationContext;
                            ReviewManager reviewHelper = ReviewManagerFactory.create(context);
                            Task reviewTask = reviewHelper.requestReviewFlow();
                            Intrinsics.checkNotNullExpressionValue(reviewTask, "requestReviewFlow(...)");
                            // Without the Play Store the task already holds its failure, and
                            // ReviewFlowListener shows nothing. The same completion listener handles
                            // a success and an immediate failure.
                            reviewTask.addOnCompleteListener(new ReviewFlowListener(reviewHelper, 0, this));
                            // This return is the only way out of the success path; a failed null
                            // check at any level falls through to the exception below.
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

    // getResourceName turns the stored id into its full package:type/name form, so the message
    // identifies the first missing view.
    String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(id));
    throw new NullPointerException(message);
  }

  @Override
  public final String getScreenName() {
    return "about_screen";
  }

  /**
   * Shows the status button's busy state and requests the monitor list. The network call runs on
   * the io scheduler, and its result is delivered on the main thread so ResultSubscriber
   * can update views. This requires `binding`, so it throws if called before onCreate has set it.
   */
  public final void fetchServerStatus() {
    ActivityAboutBinding aboutBinding = this.binding;
    if (aboutBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // The busy state is shown before the request is built, so it covers the whole call.
    aboutBinding.fabServerStatus.showProgress(true);
    // Each call creates a new service for the UptimeRobot base URL, and the request body asks for
    // json output.
    RetrofitServices.create(UptimeRobotApi.class, "https://api.uptimerobot.com/")
        .getMonitors(new GetMonitorsBody("YOUR_UPTIMEROBOT_API_KEY", "json", 1)).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber(0, this));
  }
}
