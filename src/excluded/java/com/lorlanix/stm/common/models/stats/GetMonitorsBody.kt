package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * Property names can change freely; each vP key string is separate.
 */
data class GetMonitorsBody(
    @field:vP("api_key")
    val apiKey: String,
    @field:vP("format")
    val format: String,
    @field:vP("logs")
    val logs: Int
)
