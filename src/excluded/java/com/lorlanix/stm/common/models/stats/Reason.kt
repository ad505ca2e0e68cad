package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * code is a String, not an Int; detail is non-nullable.
 */
data class Reason (
    @field:vP("code")
    val code: String,
    @field:vP("detail")
    val detail: String
)
