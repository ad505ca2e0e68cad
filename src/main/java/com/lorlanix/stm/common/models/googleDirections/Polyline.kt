package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

/**
 * A path in Google's encoded polyline format.
 */
data class Polyline(
    @SerializedName("points")
    val points: String
)
