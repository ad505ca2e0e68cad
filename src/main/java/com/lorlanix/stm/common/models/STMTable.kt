/*
 * Holds one timetable for a bus line, direction and day type, whose arrivals, columns,
 * accessibility flags and rows are filled by Gson or set after construction; deepClone yields an
 * independent copy through a Gson round trip.
 */
package com.lorlanix.stm.common.models

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class STMTable (
    @SerializedName("busLine"  ) val busLine   : String,
    @SerializedName("way"  ) val way   : Way,
    @SerializedName("dayType" ) val dayType : DayType
){

    @SerializedName("arrivals"      ) var arrivals      : List<String>?      = null
    @SerializedName("columns"       ) var columns       : List<String>?      = null
    @SerializedName("accessibility" ) var accessibility : List<Boolean>?     = null
    @SerializedName("rows"          ) var rows          : List<List<String>>? = null
    @SerializedName("hasAccessibility" ) var hasAccessibility : Boolean = false


    /**
     * Serializing to JSON and parsing back builds new list instances, so edits to the clone's
     * lists or rows leave this table unchanged.
     */
    fun deepClone(): STMTable {
        val gson = Gson()
        val jsonString = gson.toJson(this)
        return gson.fromJson(jsonString, object: TypeToken<STMTable>() {}.type)
    }


}
