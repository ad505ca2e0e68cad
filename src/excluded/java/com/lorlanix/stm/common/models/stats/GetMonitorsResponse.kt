package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * All three properties are non-nullable; monitors is a List that may be empty.
 */
data class GetMonitorsResponse (
    @field:vP("monitors")
    val monitors: List<Monitor>,
    @field:vP("pagination")
    val pagination: Pagination,
    @field:vP("stat")
    val stat: String
)
