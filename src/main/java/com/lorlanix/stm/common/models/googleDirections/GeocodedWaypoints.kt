/*
 * Gson mapping of one geocoded waypoint: its geocoder status, place identifier and list of types.
 */
package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

data class GeocodedWaypoints(
    @SerializedName("geocoder_status")
    val geocoderStatus: String,
    @SerializedName("place_id")
    val place_id: String,
    @SerializedName("types")
    val types: List<String>
){
    /**
     * Prints the place_id field under its JSON-style name.
     */
    override fun toString(): String{
        return "GeocodedWaypoints(geocoderStatus=$geocoderStatus, place_id=$place_id, types=$types)"
    }
}
