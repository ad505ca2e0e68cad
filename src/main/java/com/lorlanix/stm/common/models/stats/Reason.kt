/*
 * Cause attached to a Log, with Gson reading its code and detail as strings.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

data class Reason (
    @field:SerializedName("code")
    val code: String,
    @field:SerializedName("detail")
    val detail: String
)
