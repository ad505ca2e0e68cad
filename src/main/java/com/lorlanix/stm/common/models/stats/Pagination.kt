/*
 * Paging block of the monitors reply, with limit, offset and total read by Gson from same-named
 * keys.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

data class Pagination(
    @field:SerializedName("limit")
    val limit: Int,
    @field:SerializedName("offset")
    val offset: Int,
    @field:SerializedName("total")
    val total: Int
)
