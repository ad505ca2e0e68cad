/*
 * Models a favorite bus line that Gson reads and writes under snake_case keys, also accepting the
 * m-prefixed keys as alternates. Two favorites are equal when line, way, data source and day type
 * match; the description and the local-copy flag are left out of both equals and hashCode.
 */
package com.lorlanix.stm.common.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This class represents a bus line stored in the User's list of favorites
 *
 */
data class FavoriteBusLine(
    @SerializedName(value = "bus_line", alternate = arrayOf("mBusLine")) @Expose val busLine: String,
    @SerializedName(value="bus_way", alternate = arrayOf("mBusWay")) @Expose val busWay: Way,
    @SerializedName(value="data_source", alternate = arrayOf("mDataSource")) @Expose val dataSource: DataSource,
    @SerializedName(value="day_type", alternate = arrayOf("mDayType")) @Expose val dayType: DayType,
    @SerializedName(value="description", alternate = arrayOf("mDescription")) @Expose var description: String? = null
) {
    /**
     * Declared outside the constructor and without an Expose annotation, so the data-class copy()
     * builds a new instance with this flag back at false.
     */
    var hasLocalCopy: Boolean = false

    override fun toString(): String {
        return "$busLine $busWay $dataSource $dayType"
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as FavoriteBusLine
        if (busLine != that.busLine) return false
        if (busWay !== that.busWay) return false
        if (dataSource !== that.dataSource) return false
        return dayType === that.dayType
    }

    override fun hashCode(): Int {
        var result = busLine.hashCode()
        result = 31 * result + busWay.hashCode()
        result = 31 * result + dataSource.hashCode()
        result = 31 * result + dayType.hashCode()
        return result
    }
}
