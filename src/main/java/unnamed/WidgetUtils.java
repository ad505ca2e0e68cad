/*
 * Builds and refreshes the home-screen widget, persists the app's chosen locales, and supplies
 * small helpers for colours, byte decoding, dialogs, futures and RxJava subscription. For widgets,
 * drawWidget reads the per-widget state from WidgetStateStore and renders either the full
 * timetable layout or a tap-to-configure layout. Both drawWidget and showUpdatingState call
 * bindWidgetActions, because each update replaces every click handler. enqueueWidgetUpdate hands a
 * widget id and action string to WidgetUpdateWorker through WorkManager. saveAppLocales and
 * loadAppLocales share one private XML record file, and each deletes it when the locale string is
 * empty.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;

import com.afollestad.date.util.ContextsKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;
import com.lorlanix.stm.appwidget.TimetableListActivity;
import com.lorlanix.stm.appwidget.WidgetConfigInitialActivity;
import com.lorlanix.stm.appwidget.WidgetOptionsActivity;
import com.lorlanix.stm.appwidget.WidgetProvider;
import com.lorlanix.stm.appwidget.WidgetRemoteViewsService;
import com.lorlanix.stm.appwidget.WidgetUpdateWorker;
import com.lorlanix.stm.mvd.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.datetime.TimePickerExtKt;
import com.google.common.base.Strings;
import io.reactivex.Observer;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.concurrent.Future;
import kotlin.ExceptionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.internal.UndeliveredElementException;
import com.afollestad.materialdialogs.utils.ViewsKt;

/**
 * Apart from subscribe and subscribeActual, every member is static, so the widget and locale
 * helpers need no instance.
 */
public abstract class WidgetUtils {
   /**
    * Attribute id arrays for resource lookups; a TypedArray obtained with one of them is indexed
    * by position in that array, so reordering entries changes which index reads which attribute.
    */
   public static final int[] VECTOR_DRAWABLE_ATTRS = new int[]{
      android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha,
      android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight
   };
   public static final int[] GROUP_ATTRS = new int[]{android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY};
   public static final int[] PATH_ATTRS = new int[]{android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType};
   public static final int[] CLIP_PATH_ATTRS = new int[]{android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType};
   public static final int[] ANIMATED_VECTOR_DRAWABLE_ATTRS = new int[]{android.R.attr.drawable};
   public static final int[] TARGET_ATTRS = new int[]{android.R.attr.name, android.R.attr.animation};
   public static final int[] ANIMATOR_ATTRS = new int[]{
      android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset, android.R.attr.repeatCount,
      android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType
   };
   public static final int[] ORDERING_ATTRS = new int[]{android.R.attr.ordering};
   public static final int[] PROPERTY_VALUES_HOLDER_ATTRS = new int[]{android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName};
   public static final int[] KEYFRAME_ATTRS = new int[]{android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType, android.R.attr.fraction};
   public static final int[] PATH_MORPH_ATTRS = new int[]{android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName, android.R.attr.propertyYName};
   public static final ComponentFactory DEFAULT_CONFIG = new ComponentFactory(17);


   /**
    * Runs the callback for an element that was never delivered and merges any failure into the
    * running cause, which the caller passes back in on the next element.
    */
   public static final UndeliveredElementException handleUndeliveredElement(Function1 onUndeliveredElement, Object element, UndeliveredElementException cause) {
      try {
         onUndeliveredElement.invoke(element);
      } catch (Throwable e) {
         // A new exception is made when there is no earlier failure, or when the earlier one
         // already wraps this same throwable; otherwise e is attached to the existing cause so one
         // exception carries every failure.
         if (cause == null || cause.getCause() == e) {
            return new UndeliveredElementException("Exception in undelivered element handler for " + element, e);
         }

         ExceptionsKt.addSuppressed(cause, e);
      }

      // Returns the incoming cause unchanged, or null, when the callback succeeded.
      return cause;
   }

   public static RippleDrawable createRippleDrawable(int selectedColor) {
      GradientDrawable rippleShape = new GradientDrawable();
      // Shape 1 is GradientDrawable.OVAL, so both the selection highlight and the ripple mask are
      // filled circles of the given colour.
      rippleShape.setShape(1);
      rippleShape.setColors(new int[]{selectedColor, selectedColor});
      ColorStateList rippleColor = ColorStateList.valueOf(selectedColor);
      StateListDrawable content = new StateListDrawable();
      // The circle shows as content only in the selected state; otherwise the StateListDrawable
      // draws nothing.
      content.addState(new int[]{android.R.attr.state_selected}, rippleShape);
      // The same circle is the mask, which keeps the ripple inside the oval instead of spreading
      // over the view's whole bounds.
      return new RippleDrawable(rippleColor, content, rippleShape);
   }

   // Builds a text color list; optionally replaces the color by black or white, whichever contrasts with it.
   public static ColorStateList createTextColorStateList(Context context, int color, boolean useContrastColor) {
      // ColorStateList uses the first row that matches, so disabled comes first, then enabled and
      // unselected, then enabled and selected; the colors array further down must keep this order.
      int[][] states = {{-android.R.attr.state_enabled}, {android.R.attr.state_enabled, -android.R.attr.state_selected},
            {android.R.attr.state_enabled, android.R.attr.state_selected}};
      int disabledColor = ContextsKt.resolveColor(context, android.R.attr.textColorPrimaryDisableOnly, null);
      int enabledColor = ContextsKt.resolveColor(context, android.R.attr.textColorPrimary, null);
      if (useContrastColor) {
         if (color != 0) {
            // Weighted luminance 0.299 R + 0.587 G + 0.114 B. For pure blue (0, 0, 255) it is
            // about 29, so 1 - 29/255 is about 0.89, at least 0.5, and the text becomes white; for
            // yellow (255, 255, 0) it is about 226, giving about 0.11 and black text.
            double red = Color.red(color) * 0.299;
            double redGreen = Color.green(color) * 0.587 + red;
            if (1 - (Color.blue(color) * 0.114 + redGreen) / 255 >= 0.5) {
               // -1 is opaque white (0xFFFFFFFF).
               color = -1;
            } else {
               color = -16777216;
            }
         } else {
            // A colour of 0 (transparent) skips the luminance test and always gets opaque black
            // (0xFF000000).
            color = -16777216;
         }
      }

      int[] colors = {disabledColor, enabledColor, color};
      return new ColorStateList(states, colors);
   }


   /**
    * Masking each byte with 255 stops sign extension; bytes 01 02 03 04 give 0x04030201. The four
    * bytes from position onward must exist.
    */
   public static int readLittleEndian32(byte[] buffer, int position) {
      int b1 = buffer[position] & 255;
      int b2 = buffer[position + 1] & 255;
      int b3 = buffer[position + 2] & 255;
      int b4 = buffer[position + 3] & 255;
      return b1 | b2 << 8 | b3 << 16 | b4 << 24;
   }











   /**
    * Same little-endian rule over eight bytes, each widened to long before shifting so bits past
    * 31 are kept; the byte at position + 7 becomes the top byte.
    */
   public static long readLittleEndian64(byte[] buffer, int position) {
      long b1 = (long)buffer[position] & 255L;
      long b2 = (long)buffer[position + 1] & 255L;
      long b3 = (long)buffer[position + 2] & 255L;
      long b4 = (long)buffer[position + 3] & 255L;
      long b5 = (long)buffer[position + 4] & 255L;
      long b6 = (long)buffer[position + 5] & 255L;
      long b7 = (long)buffer[position + 6] & 255L;
      return ((long)buffer[position + 7] & 255L) << 56 | b5 << 32 | b6 << 40 | b7 << 48 | b1 | b2 << 8 | b3 << 16 | b4 << 24;
   }


   public static void bindWidgetActions(Context context, int widgetId, RemoteViews views) {
      Intent optionsIntent = new Intent(context, WidgetOptionsActivity.class);
      optionsIntent.putExtra("appWidgetId", widgetId);
      // PendingIntent matching ignores extras, so the intent is encoded into its own data URI;
      // this keeps the intents of different widget ids distinct even though all use request code
      // 0.
      optionsIntent.setData(Uri.parse(optionsIntent.toUri(1)));
      // The options, refresh and progress-bar taps each get their own PendingIntent; the progress
      // bar sends the loading-image action to the same provider as refresh.
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, optionsIntent, getPendingIntentFlags());
      views.setOnClickPendingIntent(R.id.appwidget_button_config, pendingIntent);
      Intent refreshIntent = new Intent(context, WidgetProvider.class);
      refreshIntent.setAction("com.lorlanix.stm.actions.UPDATE_ACTION_REFRESH_BUTTON");
      refreshIntent.putExtra("appWidgetId", widgetId);
      refreshIntent.setData(Uri.parse(refreshIntent.toUri(1)));
      pendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, getPendingIntentFlags());
      views.setOnClickPendingIntent(R.id.appwidget_button_refresh, pendingIntent);
      Intent loadingIntent = new Intent(context, WidgetProvider.class);
      loadingIntent.setAction("com.lorlanix.stm.actions.UPDATE_ACTION_LOADING_IMAGE");
      loadingIntent.putExtra("appWidgetId", widgetId);
      loadingIntent.setData(Uri.parse(loadingIntent.toUri(1)));
      pendingIntent = PendingIntent.getBroadcast(context, 0, loadingIntent, getPendingIntentFlags());
      views.setOnClickPendingIntent(R.id.appwidget_working_pb, pendingIntent);
      views.setViewVisibility(R.id.config, View.GONE);
      Intent templateIntent = new Intent(context, TimetableListActivity.class);
      templateIntent.putExtra("appWidgetId", widgetId);
      templateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      // The list item template uses the widget id as request code, so each widget keeps its own
      // template; list rows supply their own fill-in intents.
      pendingIntent = PendingIntent.getActivity(context, widgetId, templateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      views.setPendingIntentTemplate(R.id.appwidget_timetable, pendingIntent);
   }

   public static void drawWidget(int widgetId, AppWidgetManager appWidgetManager, Context context) {
      // A null state means the widget was never configured, which selects the undefined layout
      // below.
      WidgetState state = WidgetStateStore.getState(widgetId);
      if (state != null) {
         if (Log.isLoggable("WidgetProvider", 3)) {
            Log.d("WidgetProvider", "drawWidget with state");
         }

         int dayType = state.getDayType();
         String sinceTime = state.getSinceTime();
         String stopDescription = state.getDescription();
         List timetable = state.getDepartures();
         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
         views.setTextViewText(R.id.appwidget_stop_description, stopDescription);
         // dayType indexes the day_type string array, so it must be inside that array's range; the
         // text joins day label, the since-time label and the time with spaces.
         views.setTextViewText(R.id.appwidget_state,
               String.format("%s %s %s",
               Arrays.copyOf(new Object[]{context.getResources().getStringArray(R.array.day_type)[dayType],
               context.getString(R.string.appwidget_since_time), sinceTime}, 3)));
         views.setViewVisibility(R.id.appwidget_working_pb, View.GONE);
         views.setViewVisibility(R.id.appwidget_button_config, View.VISIBLE);
         views.setViewVisibility(R.id.appwidget_button_refresh, View.VISIBLE);
         Intent serviceIntent = new Intent(context, WidgetRemoteViewsService.class);
         serviceIntent.setAction("com.lorlanix.stm.actions.FORCE_UPDATE_ACTION");
         serviceIntent.putExtra("appWidgetId", widgetId);
         // The encoded data URI makes each widget's adapter intent distinct, so every widget gets
         // its own list data instead of sharing one.
         serviceIntent.setData(Uri.parse(serviceIntent.toUri(1)));
         views.setRemoteAdapter(R.id.appwidget_timetable, serviceIntent);
         views.setEmptyView(R.id.appwidget_timetable, R.id.empty_view);
         views.setViewVisibility(R.id.appwidget_timetable, View.VISIBLE);
         bindWidgetActions(context, widgetId, views);
         appWidgetManager.updateAppWidget(widgetId, views);
         // Sent after the full update so the collection view asks the service for fresh rows.
         appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.appwidget_timetable);
         if (timetable != null && !timetable.isEmpty()) {
            // With departures present, the same views are handed to DelayedWidgetUpdate on the
            // main thread after 500 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedWidgetUpdate(views, appWidgetManager, widgetId), 500L);
         }
      } else {
         if (Log.isLoggable("WidgetProvider", 3)) {
            Log.d("WidgetProvider", "drawWidget without state");
         }

         // Unconfigured widgets show only a tap target that opens the initial configuration screen
         // for this widget id.
         RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout_undefined);
         Intent configIntent = new Intent(context, WidgetConfigInitialActivity.class);
         configIntent.putExtra("appWidgetId", widgetId);
         configIntent.setData(Uri.parse(configIntent.toUri(1)));
         views.setOnClickPendingIntent(R.id.config, PendingIntent.getActivity(context, 0, configIntent, getPendingIntentFlags()));
         appWidgetManager.updateAppWidget(widgetId, views);
      }
   }

   /**
    * Shows the updating label and spinner and hides refresh, so a second refresh cannot be tapped
    * while one runs; drawWidget later replaces this layout.
    */
   public static void showUpdatingState(Context context, int widgetId) {
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidget_layout);
      views.setTextViewText(R.id.appwidget_state, context.getString(R.string.appwidget_state_updating));
      views.setViewVisibility(R.id.appwidget_working_pb, View.VISIBLE);
      views.setViewVisibility(R.id.appwidget_button_refresh, View.GONE);
      // updateAppWidget replaces the whole RemoteViews, so the click handlers must be bound again
      // or the buttons would stop responding.
      bindWidgetActions(context, widgetId, views);
      AppWidgetManager.getInstance(context).updateAppWidget(widgetId, views);
   }

   /**
    * Precondition: the future is already done, so get cannot block for long; the value is
    * discarded, and a failed future still throws ExecutionException.
    */
   public static void getUninterruptibly(Future future) throws ExecutionException {
      if (!future.isDone()) {
         throw new IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future));
      } else {
         boolean interrupted = false;

         try {
            while(true) {
               try {
                  future.get();
                  break;
               } catch (InterruptedException e) {
                  // The interrupt is recorded and get is retried rather than abandoned.
                  interrupted = true;
               }
            }
         } finally {
            // Restores the thread's interrupt flag once, after the result is read, so callers
            // further up still see the interrupt.
            if (interrupted) {
               Thread.currentThread().interrupt();
            }

         }

      }
   }


   /**
    * CANCEL_CURRENT drops any matching PendingIntent before the new one is made; from API 31 a
    * mutability flag is required, so IMMUTABLE is added there.
    */
   public static int getPendingIntentFlags() {
      return PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT
            | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : 0);
   }

   public static final float dpToPx(int dp) {
      // Uses the system display density, not an app Context; with density 2.0, 8 dp gives 16.0 px.
      return (float)dp * Resources.getSystem().getDisplayMetrics().density;
   }

   public static final boolean shouldShowPrompt(DialogActionButtonLayout layout) {
      if (layout == null) {
         return false;
      }

      // A null layout gives false; otherwise true when any action button or the checkbox prompt is
      // visible.
      return layout.getVisibleButtons().length != 0 || ViewsKt.isVisible(layout.getCheckBoxPrompt());
   }

   public static boolean hasInputType(EditText editText) {
      // Input type 0 is InputType.TYPE_NULL, which marks text as not editable through a keyboard.
      return editText.getInputType() != 0;
   }

   /**
    * The parser must sit on a release start tag carrying version and optional date and summary
    * attributes; the HTML is appended to builder.
    */
   public static void appendChangelogHtml(StringBuilder builder, XmlResourceParser parser) throws IOException, XmlPullParserException {
      builder.append("<h1>Versión ");
      builder.append(parser.getAttributeValue((String)null, "version"));
      builder.append("</h1>");
      if (parser.getAttributeValue((String)null, "date") != null) {
         builder.append("<span class='date'>");
         builder.append(parser.getAttributeValue((String)null, "date"));
         builder.append("</span>");
      }

      if (parser.getAttributeValue((String)null, "summary") != null) {
         builder.append("<span class='summary'>");
         builder.append(parser.getAttributeValue((String)null, "summary"));
         builder.append("</span>");
      }

      builder.append("<ul>");

      // Runs until the end tag of the enclosing element.
      for(int eventType = parser.getEventType(); eventType != 3 || Intrinsics.areEqual(parser.getName(), "change"); eventType = parser.next()) {
         // On a change start tag the parser steps to the following text event and copies it as one
         // list item. The loop goes on while the event is not an end tag (3) or is the end tag of
         // a change, so it stops at the first other end tag.
         if (eventType == 2 && Intrinsics.areEqual(parser.getName(), "change")) {
            parser.next();
            builder.append("<li>");
            builder.append(parser.getText());
            builder.append("</li>");
         }
      }

      builder.append("</ul>");
   }

   public static void saveAppLocales(Context context, String appLocales) {
      // An empty string means no saved locales, so the record file is deleted rather than written
      // empty.
      if (appLocales.equals("")) {
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
         return;
      }

      FileOutputStream stream;
      try {
         // Mode 0 is MODE_PRIVATE, which overwrites any earlier record.
         stream = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", 0);
      } catch (FileNotFoundException e) {
         Log.w("AppLocalesStorageHelper",
               "Storing App Locales : FileNotFoundException: Cannot open file androidx.appcompat.app.AppCompatDelegate.application_locales_record_file for writing ");
         return;
      }

      XmlSerializer serializer = Xml.newSerializer();
      try {
         serializer.setOutput(stream, null);
         serializer.startDocument("UTF-8", Boolean.TRUE);
         serializer.startTag(null, "locales");
         serializer.attribute(null, "application_locales", appLocales);
         serializer.endTag(null, "locales");
         serializer.endDocument();
         Log.d("AppLocalesStorageHelper", "Storing App Locales : app-locales: " + appLocales + " persisted successfully.");
      } catch (Exception e) {
         Log.w("AppLocalesStorageHelper", "Storing App Locales : Failed to persist app-locales: ".concat(appLocales), e);
      } finally {
         // Close failures are ignored; the record has either been written or a warning is already
         // logged.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }
   }

   /**
    * Returns the stored locale string, or an empty string when the file is missing, unreadable or
    * holds no value.
    */
   public static String loadAppLocales(Context context) {
      String appLocales = "";
      FileInputStream stream;
      try {
         stream = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } catch (FileNotFoundException e) {
         Log.w("AppLocalesStorageHelper",
               "Reading app Locales : Locales record file not found: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
         return "";
      }

      try {
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(stream, "UTF-8");
         // The depth before the first event is 0, so the loop ends at the document end or at an
         // end tag at the top level.
         int depth = parser.getDepth();
         while (true) {
            int type = parser.next();
            if (type == 1 || (type == 3 && parser.getDepth() <= depth)) {
               break;
            }

            // Skips end tags (3), text (4) and any start tag other than locales; the first locales
            // element gives the value.
            if (type == 3 || type == 4 || !parser.getName().equals("locales")) {
               continue;
            }

            appLocales = parser.getAttributeValue(null, "application_locales");
            break;
         }
      } catch (XmlPullParserException | IOException e) {
         Log.w("AppLocalesStorageHelper",
               "Reading app Locales : Unable to parse through file :androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      } finally {
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }
      }

      if (!appLocales.isEmpty()) {
         Log.d("AppLocalesStorageHelper",
               "Reading app Locales : Locales read from file: androidx.appcompat.app.AppCompatDelegate.application_locales_record_file , appLocales: "
               .concat(appLocales));
      } else {
         // An empty result also removes the record file, so the next read starts from no file.
         context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
      }

      return appLocales;
   }

   /**
    * Zero elements give the shared empty set and one gives an immutable singleton; two or more
    * give a LinkedHashSet that keeps first-seen order and drops duplicates, so {a, b, a} becomes
    * [a, b].
    */
   public static Set setOf(Object... elements) {
      int length = elements.length;
      Set set;
      if (length != 0) {
         if (length != 1) {
            // mapCapacity sizes the table for every element so adding them all causes no rehash.
            set = new LinkedHashSet<>(MapsKt.mapCapacity(elements.length));
            for (int i = 0; i < elements.length; i++) {
               set.add(elements[i]);
            }
         } else {
            set = Collections.singleton(elements[0]);
         }
      } else {
         set = EmptySet.INSTANCE;
      }

      return set;
   }

   public static void enqueueWidgetUpdate(int widgetId, Context context, String updateAction) {
      // Id 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so no work is queued for it.
      if (widgetId != 0) {
         HashMap inputMap = new HashMap<>();
         inputMap.put("WIDGET_ID_PARAM", widgetId);
         inputMap.put("ACTION_PARAM", updateAction);
         OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(WidgetUpdateWorker.class);
         // The shared tag lets all widget update work be found or cancelled together.
         builder.addTag("WIDGET_UPDATE_WORKER_TAG");
         Data inputData = new Data.Builder().putAll(inputMap).build();
         builder.setInputData(inputData);
         OneTimeWorkRequest request = builder.build();
         WorkManager.getInstance(context).enqueue(request);
      }

   }

   /**
    * Shows the calendar's hour of day and minute in 12-hour mode.
    */
   public static void setupTimePicker(MaterialDialog dialog, Calendar calendar, Function2 onTime) {
      TimePickerExtKt.timePicker(dialog, calendar, false, false, onTime);
   }

   /**
    * Every failure leaves as a NullPointerException or a fatal error, since the method declares no
    * checked exceptions.
    */
   public void subscribe(Observer observer) {
      try {
         subscribeActual(observer);
      } catch (NullPointerException e) {
         // A NullPointerException is rethrown as is, unreported to RxJavaPlugins.
         throw e;
      } catch (Throwable e) {
         // Fatal throwables are rethrown here; any other failure is reported once, then wrapped
         // with the original as cause.
         Exceptions.throwIfFatal(e);
         RxJavaPlugins.onError(e);
         NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
         npe.initCause(e);
         throw npe;
      }
   }






   /**
    * Called once for each subscribe call, with the same observer.
    */
   public abstract void subscribeActual(Observer observer);

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased, so any throwable leaves unchanged while the compiler sees no checked
      // exception; the RuntimeException return type lets callers write throw sneakyThrow(e),
      // though it never returns.
      throw (T) thrown;
   }
}
