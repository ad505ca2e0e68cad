/*
 * Persists each widget's state as JSON in shared preferences under a per-id key, and separately
 * stores a JSON set of the ids that have saved state. saveState writes the state and then adds its
 * id to that set, while removeWidget deletes the state and then drops the id. Both go through
 * getAllWidgetIds and saveAllIds, which read and rewrite the whole set. The Gson instance and the
 * preferences object are each created lazily on first use and then shared.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorlanix.stm.appwidget.WidgetsManager$allWidgetsIds$collectionType$1;
import com.lorlanix.stm.appwidget.WidgetsManager$getState$collectionType$1;
import com.lorlanix.stm.appwidget.WidgetsManager$saveAllIds$collectionType$1;
import com.lorlanix.stm.appwidget.WidgetsManager$saveState$collectionType$1;

import java.lang.reflect.Type;
import java.util.HashSet;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Storage manager for widget states, individually in SharedPreferences and as a set containing
 * all widgets ids
 */
public abstract class WidgetStateStore {

  public static Context context;
  /**
   * The initializer must yield a Gson, since every reader casts the value to it.
   */
  public static final Lazy gsonLazy = LazyKt.lazy(new LazyInitializer(12));
  /**
   * Its value is cast to SharedPreferences in getPrefs, the only reader.
   */
  public static final Lazy prefsLazy = LazyKt.lazy(new LazyInitializer(13));

  public static HashSet getAllWidgetIds() {
    // An absent key falls back to "[]", so a widget-less store yields an empty set rather than
    // null.
    String jsPref = getPrefs().getString("ALL_WIDGETS_IDS", "[]");
    Type collectionType = new WidgetsManager$allWidgetsIds$collectionType$1().getType();
    Object allIds = ((Gson) gsonLazy.getValue()).fromJson(jsPref, collectionType);
    // Throws if Gson produced null instead of a set.
    Intrinsics.checkExpressionValueIsNotNull(allIds, "fromJson(...)");
    return (HashSet) allIds;
  }

  public static SharedPreferences getPrefs() {
    Object prefs = prefsLazy.getValue();
    Intrinsics.checkExpressionValueIsNotNull(prefs, "getValue(...)");
    return (SharedPreferences) prefs;
  }

  public static void removeWidget(int widgetId) {
    // The state entry is removed whether or not the id is in the set, and apply commits it
    // asynchronously.
    SharedPreferences.Editor prefsEditor = getPrefs().edit();
    prefsEditor.remove("WIDGET_STATE_" + widgetId);
    prefsEditor.apply();
    HashSet allWidgets = getAllWidgetIds();
    // The set is rewritten only when the id was present, so unknown ids cost no extra write.
    if (allWidgets.contains(widgetId)) {
      allWidgets.remove(widgetId);
      saveAllIds(allWidgets);
    }
  }

  public static void saveAllIds(HashSet hashSet) {
    // Serializing with the same captured collection type keeps the JSON an array that
    // getAllWidgetIds can parse back.
    Type collectionType = new WidgetsManager$saveAllIds$collectionType$1().getType();
    String jsonValue = ((Gson) gsonLazy.getValue()).toJson(hashSet, collectionType);
    SharedPreferences.Editor prefsEditor = getPrefs().edit();
    prefsEditor.putString("ALL_WIDGETS_IDS", jsonValue);
    prefsEditor.apply();
  }

  public static void saveState(WidgetState ws) {
    Intrinsics.checkParameterIsNotNull(ws, "ws");
    Type collectionType = new WidgetsManager$saveState$collectionType$1().getType();
    String jsonValue = ((Gson) gsonLazy.getValue()).toJson(ws, collectionType);
    SharedPreferences.Editor prefsEditor = getPrefs().edit();
    // The key format matches removeWidget and getState, so widget 7 is stored under
    // "WIDGET_STATE_7".
    prefsEditor.putString("WIDGET_STATE_" + ws.getWidgetId(), jsonValue);
    prefsEditor.apply();
    // A new id triggers a second write for the set, while a re-saved widget leaves the set
    // untouched.
    HashSet allWidgets = getAllWidgetIds();
    if (!allWidgets.contains(ws.getWidgetId())) {
      allWidgets.add(ws.getWidgetId());
      saveAllIds(allWidgets);
    }
  }

  public static WidgetState getState(int widgetId) {
    // The null default marks a never-saved widget, for which callers get null rather than a
    // default state.
    String jsPref = getPrefs().getString("WIDGET_STATE_" + widgetId, null);
    if (jsPref != null) {
      Type collectionType = new WidgetsManager$getState$collectionType$1().getType();
      return (WidgetState) ((Gson) gsonLazy.getValue()).fromJson(jsPref, collectionType);
    } else {
      return null;
    }
  }
}
