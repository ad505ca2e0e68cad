package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * limit, offset and total are non-nullable Ints.
 */
data class Pagination(
    @field:vP("limit")
    val limit: Int,
    @field:vP("offset")
    val offset: Int,
    @field:vP("total")
    val total: Int
)
