/*
 * Request body that Gson serializes using the JSON key named in each annotation, so apiKey is
 * written as api_key.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

data class GetMonitorsBody(
    @field:SerializedName("api_key")
    val apiKey: String,
    @field:SerializedName("format")
    val format: String,
    @field:SerializedName("logs")
    val logs: Int
)
