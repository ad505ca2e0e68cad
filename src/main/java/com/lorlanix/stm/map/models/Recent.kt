/*
 * Records a recently used Place together with a lastTime value. Both fields carry Gson annotations
 * for JSON and are also written to and read from a Parcel. Equality and hashing depend only on the
 * place, so two records of the same place with different times count as one in sets and maps.
 * content is taken from the place.
 */
package com.lorlanix.stm.map.models

import android.os.Parcel
import android.os.Parcelable
import com.lorlanix.stm.common.models.Filterable
import com.lorlanix.stm.common.models.Place
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Recent : Filterable {

    @SerializedName("lastTime")
    @Expose
    var lastTime: Long = 0

    @SerializedName("place")
    @Expose
    var place: Place

    override val content: String
        get() = place.content

    override val id: String
        get() = ""

    constructor(lastTime: Long, place: Place) {
        this.lastTime = lastTime
        this.place = place
    }

    /**
     * lastTime is ignored here. For example, Recent(1, p) equals Recent(99, p).
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val recent = o as Recent
        return if (place != recent.place) false else true
    }

    override fun hashCode(): Int {
        return place.hashCode()
    }

    override fun toString(): String {
        return place.name
    }

    /**
     * The write order, lastTime and then place, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lastTime)
        dest.writeParcelable(place, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<Recent> { 
        override fun createFromParcel(parcel: Parcel): Recent { 
            val lastTime = parcel.readLong()
            // The !! throws if the parcel held a null place.
            val place = parcel.readParcelable<Place>(Place::class.java.classLoader)!!
            return Recent(lastTime, place) 
        }

        override fun newArray(size: Int): Array<Recent?> { 
            return arrayOfNulls(size) 
        }
    }
}
