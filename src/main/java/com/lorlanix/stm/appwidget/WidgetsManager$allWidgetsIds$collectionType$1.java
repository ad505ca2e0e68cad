/*
 * Gson type token capturing HashSet<Integer> so its element type survives erasure.
 */
package com.lorlanix.stm.appwidget;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

public final class WidgetsManager$allWidgetsIds$collectionType$1 extends TypeToken<HashSet<Integer>> {
}
