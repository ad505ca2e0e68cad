/*
 * Gson TypeToken that captures ArrayList<FavoritePlace>, so a JSON array can be read back as that
 * list type.
 */
package com.lorlanix.stm.common.datamanager.local;

import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.common.models.FavoritePlace;

import java.util.ArrayList;

public final class FavoritePlacesManager$getFavoritePlaces$arrayType$1
  extends TypeToken<ArrayList<FavoritePlace>>
{}
