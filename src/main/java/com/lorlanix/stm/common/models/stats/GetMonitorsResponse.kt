/*
 * Top-level monitors reply that Gson parses into a list of Monitor entries, a Pagination block and
 * a stat string.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

data class GetMonitorsResponse (
    @field:SerializedName("monitors")
    val monitors: List<Monitor>,
    @field:SerializedName("pagination")
    val pagination: Pagination,
    @field:SerializedName("stat")
    val stat: String
)
