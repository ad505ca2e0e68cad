/*
 * Gson TypeToken that captures ArrayList<Recent>, so a JSON array can be read back as that list
 * type.
 */
package com.lorlanix.stm.common.datamanager.local;

import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.map.models.Recent;

import java.util.ArrayList;

public final class RecentsManager$retrieveList$arrayType$1
  extends TypeToken<ArrayList<Recent>>
{}
