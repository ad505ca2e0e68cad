/*
 * Gives Gson a reified type token so it can deserialize JSON into a DirectionsResponse.
 */
package com.lorlanix.stm.common.util;

import com.google.gson.reflect.TypeToken;
import com.lorlanix.stm.common.models.googleDirections.DirectionsResponse;

public final class GMapDirectionsHelper$getDirections$1$type$1 extends TypeToken<DirectionsResponse> {
}
