/*
 * One log entry of a monitor, parsed by Gson, with its reason key read into a nested Reason
 * object.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

data class Log (
    @field:SerializedName("datetime")
    val datetime: Int,
    @field:SerializedName("duration")
    val duration: Int,
    @field:SerializedName("reason")
    val reason: Reason,
    @field:SerializedName("type")
    val type: Int
)
