/*
 * Gson-mapped latitude and longitude pair, read from keys lat and lng.
 */
package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

data class Coordinate(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double
)
