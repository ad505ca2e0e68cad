package com.lorlanix.stm.common.models.stats

import unnamed.vP

/**
 * keywordType is typed Any, so readers must check its runtime type. httpPassword and httpUsername
 * are plain Strings, and the generated toString prints them.
 */
data class Monitor(
    @field:vP("create_datetime")
    val createDatetime: Int,
    @field:vP("friendly_name")
    val friendlyName: String,
    @field:vP("http_password")
    val httpPassword: String,
    @field:vP("http_username")
    val httpUsername: String,
    @field:vP("id")
    val id: Int,
    @field:vP("interval")
    val interval: Int,
    @field:vP("keyword_type")
    val keywordType: Any,
    @field:vP("keyword_value")
    val keywordValue: String,
    @field:vP("logs")
    val logs: List<Log>,
    @field:vP("port")
    val port: String,
    @field:vP("status")
    val status: Int,
    @field:vP("sub_type")
    val subType: String,
    @field:vP("type")
    val type: Int,
    @field:vP("url")
    val url: String
)
