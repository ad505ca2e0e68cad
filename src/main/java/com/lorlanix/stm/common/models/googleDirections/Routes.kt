package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

/**
 * One route of a Directions response: its legs, the whole path as one encoded polyline, and the
 * copyright text to show under it.
 */
data class Routes(
    @SerializedName("copyrights")
    val copyrights: String,
    @SerializedName("legs")
    val legs: List<Legs>,
    @SerializedName("overview_polyline")
    val overviewPolyline: Polyline
)
