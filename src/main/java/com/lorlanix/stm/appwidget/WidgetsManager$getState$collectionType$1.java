/*
 * Gson type token capturing WidgetState for JSON conversion.
 */
package com.lorlanix.stm.appwidget;

import com.google.gson.reflect.TypeToken;

import unnamed.WidgetState;

public final class WidgetsManager$getState$collectionType$1 extends TypeToken<WidgetState> {
}
