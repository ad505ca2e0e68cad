/*
 * Checks the JSON names FavoritePlace uses with Gson: a place written out uses "lat" and
 * "description" and reads back equal, and JSON with the m-prefixed names still fills the latitude,
 * content and number. The plain Application keeps the app's own one from starting.
 */
package com.lorlanix.stm.common.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The JSON names that the favourites files and the Drive backup rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavoritePlaceJsonTest {
    @Test
    public void placeGoesToJsonAndBackUnderItsNames() {
        Gson gson = new Gson();
        String json = gson.toJson(new FavoritePlace(-34.9, -56.16, "Casa"));
        assertEquals(true, json.contains("\"lat\":-34.9") && json.contains("\"description\":\"Casa\""));
        FavoritePlace back = gson.fromJson(json, FavoritePlace.class);
        assertEquals(new FavoritePlace(-34.9, -56.16), back);
        assertEquals("Casa", back.getDescription());
    }

    @Test
    public void oldNamesStillRead() {
        FavoritePlace old = new Gson().fromJson(
                "{\"mLat\":-34.8,\"mLng\":-56.1,\"mDescription\":\"Trabajo\",\"mNumber\":1234}", FavoritePlace.class);
        assertEquals(-34.8, old.getLat(), 0);
        // The description read from "mDescription" comes back through getContent.
        assertEquals("Trabajo", old.getContent());
        assertEquals(1234, old.getNumber());
    }
}
