/*
 * One monitor entry that Gson parses field by field from the JSON key named in each annotation,
 * with its logs array read into Log objects.
 */
package com.lorlanix.stm.common.models.stats

import com.google.gson.annotations.SerializedName

/**
 * keywordType is typed Any, so Gson picks its runtime type from the JSON value: a number becomes
 * Double, a string String. Port and subType are String, so a JSON number there is read as its
 * text.
 */
data class Monitor(
    @field:SerializedName("create_datetime")
    val createDatetime: Int,
    @field:SerializedName("friendly_name")
    val friendlyName: String,
    @field:SerializedName("http_password")
    val httpPassword: String,
    @field:SerializedName("http_username")
    val httpUsername: String,
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("interval")
    val interval: Int,
    @field:SerializedName("keyword_type")
    val keywordType: Any,
    @field:SerializedName("keyword_value")
    val keywordValue: String,
    @field:SerializedName("logs")
    val logs: List<Log>,
    @field:SerializedName("port")
    val port: String,
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("sub_type")
    val subType: String,
    @field:SerializedName("type")
    val type: Int,
    @field:SerializedName("url")
    val url: String
)
