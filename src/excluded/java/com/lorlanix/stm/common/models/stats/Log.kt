package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * datetime and duration are Int, not Long; type is a bare Int.
 */
data class Log (
    @field:vP("datetime")
    val datetime: Int,
    @field:vP("duration")
    val duration: Int,
    @field:vP("reason")
    val reason: Reason,
    @field:vP("type")
    val type: Int
)
