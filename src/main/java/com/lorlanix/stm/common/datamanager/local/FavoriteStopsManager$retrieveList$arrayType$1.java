/*
 * Gson TypeToken that captures ArrayList<FavoriteBusStop>, so a JSON array can be read back as
 * that list type.
 */
package com.lorlanix.stm.common.datamanager.local;

import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.common.models.FavoriteBusStop;

import java.util.ArrayList;

public final class FavoriteStopsManager$retrieveList$arrayType$1
  extends TypeToken<ArrayList<FavoriteBusStop>>
{}
