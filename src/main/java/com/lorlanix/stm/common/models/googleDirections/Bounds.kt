/*
 * Gson-mapped box given by its northeast and southwest corner coordinates.
 */
package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

data class Bounds(
    @SerializedName("northeast")
    val northeast: Coordinate,
    @SerializedName("southwest")
    val southwest: Coordinate
)
