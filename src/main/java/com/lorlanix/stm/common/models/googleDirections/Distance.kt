/*
 * Gson-mapped distance given as display text plus a whole-number value.
 */
package com.lorlanix.stm.common.models.googleDirections

import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("text")
    val text: String,
    @SerializedName("value")
    val value: Int
)
