/*
 * Top-level Gson mapping of a directions reply: geocoded waypoints, candidate routes and a status
 * string.
 */
package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

data class DirectionsResponse(
    @SerializedName("geocoded_waypoints")
    val geocodedWaypoints: List<GeocodedWaypoints>,
    @SerializedName("routes")
    val routes: List<Routes>,
    @SerializedName("status")
    val status: String
){
    /**
     * Prints waypoints and routes through their own toString, so nested values appear in full.
     */
    override fun toString(): String{
        return "DirectionsResponse(geocodedWaypoints=$geocodedWaypoints, routes=$routes, status=$status)"
    }

}
