/*
 * Gson-mapped bus stop: numeric id with latitude and longitude, each marked with Expose.
 */
package com.lorlanix.stm.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Stop(
    @Expose @SerializedName("id") val id: Int,
    @Expose@SerializedName("lat") val lat: Double,
    @Expose@SerializedName("lng") val lng: Double
)
