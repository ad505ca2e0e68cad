package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

/**
 * One stretch of a leg, with its path as an encoded polyline.
 */
data class Steps(
    @SerializedName("distance")
    val distance: Distance,
    @SerializedName("duration")
    val duration: Duration,
    @SerializedName("polyline")
    val polyline: Polyline
)
