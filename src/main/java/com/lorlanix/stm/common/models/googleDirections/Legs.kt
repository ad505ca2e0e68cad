package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

/**
 * The path between two waypoints: its total distance and duration, and its steps.
 */
data class Legs(
    @SerializedName("distance")
    val distance: Distance,
    @SerializedName("duration")
    val duration: Duration,
    @SerializedName("steps")
    val steps: List<Steps>
)
