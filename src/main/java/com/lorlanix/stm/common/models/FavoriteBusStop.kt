/*
 * Models a favorite bus stop that Gson maps with snake_case keys and m-prefixed alternates.
 * Identity rests on the stop id alone, so two entries for the same stop with different
 * descriptions or states are equal and hash alike.
 */
package com.lorlanix.stm.common.models

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This class represents a bus stop stored in the User's list of favorites
 *
 */
data class FavoriteBusStop(
    @SerializedName(value = "stop_id", alternate = arrayOf("mBusStopId")) @Expose
    val busStopId: Int,
    @SerializedName(value = "destination", alternate = arrayOf("mBusStopDescription"))
    @Expose
    var busStopDescription: String? = null,
    @SerializedName(value="description", alternate = arrayOf("mBusStopCustomDescription"))
    @Expose
    var busStopCustomDescription: String? = null,
    @SerializedName(value="bus_stop_state")
    @Expose
    var busStopState: StopState? = null
) {

    override fun toString(): String {
        // A null or empty custom description falls back to the stop id, e.g. id 42 gives "PARADA
        // 42"; otherwise the custom text is returned unchanged.
        return if (TextUtils.isEmpty(busStopCustomDescription)) String.format(
            "PARADA %d",
            busStopId
        ) else busStopCustomDescription!!
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as FavoriteBusStop
        return busStopId == that.busStopId
    }

    override fun hashCode(): Int {
        return busStopId
    }

}
