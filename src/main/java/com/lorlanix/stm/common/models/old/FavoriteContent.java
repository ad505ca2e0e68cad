/*
 * Turns a JSON string into a list of Favorite objects through the single shared instance. The
 * outer object's FAVORITE_JSON field holds a second JSON array as a string, and each entry in that
 * array is parsed into a Favorite with a GeoPoint.
 */
package com.lorlanix.stm.common.models.old;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FavoriteContent {
	public static final String TAG = "FavoriteContent";
	
	public static final FavoriteContent INSTANCE = new FavoriteContent();
	
	private FavoriteContent() {}
	
	public List<Favorite> parseStmMontevideoFavorites(String data) {
		try {
			List<Favorite> favoritesList = new ArrayList<>();
			
			if (data != null) {
				JSONObject jsonObject = new JSONObject(data);
				
				String favoriteJson = jsonObject.optString("FAVORITE_JSON", null);
				
				// A missing or empty FAVORITE_JSON field gives an empty list, the same result as a
				// null input.
				if (!TextUtils.isEmpty(favoriteJson)) {
					JSONArray jsonArray = new JSONArray(favoriteJson);
					
					int length = jsonArray.length();
					
					if (length > 0) {
						for (int i = 0; i < length; i++) {
							JSONObject obj = jsonArray.getJSONObject(i);
							JSONObject location = obj.getJSONObject("Ubicacion");
							
							Favorite favorite = null;
							
							// Locations stored in integer micro-degrees are checked first. Plain
							// degree values are used only when those keys are absent, and entries
							// with neither pair are skipped.
							if (location.has("mLatitudeE6") && location.has("mLongitudeE6")) {
								favorite = new Favorite(
										obj.getString("Descripcion"),
										new GeoPoint(location.getInt("mLatitudeE6"), location.getInt("mLongitudeE6"))
								);
							} else if (location.has("mLatitude") && location.has("mLongitude")) {
								favorite = new Favorite(
										obj.getString("Descripcion"),
										new GeoPoint(location.getDouble("mLatitude"), location.getDouble("mLongitude"))
								);
							}
							
							if (favorite != null) {
								favoritesList.add(favorite);
							}
						}
					}
				}
			}
			
			return favoritesList;
		} catch (Exception e) {
			// Any parse failure, such as malformed JSON or an entry with no Descripcion or
			// Ubicacion, discards the whole result and returns null rather than a partial list.
			return null;
		}
	}
	
}
