/*
 * Models a named place with an optional address and coordinates. Gson maps it under plain keys,
 * and it travels through a Parcel as name, address, lat, lng. Its name serves as both the
 * Filterable content and the text form.
 */
package com.lorlanix.stm.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Place(@SerializedName("name") @Expose val name: String,
                 @SerializedName("address") @Expose val address: String?,
                 @SerializedName("lat") @Expose val lat: Double,
                 @SerializedName("lng") @Expose val lng: Double): Parcelable, Filterable {

    override val id: String
        get() {
            return ""
        }

    override val content: String
        get() {
            return name
        }

    /**
     * Reads in the same order writeToParcel writes; a null name in the parcel throws through the
     * !! operator, while a null address is kept.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble()) {
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        var temp = java.lang.Double.doubleToLongBits(lat)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(lng)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return name
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Place) return false

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. This
        // matches the bit-pattern view that hashCode takes, so equal places always hash alike.
        return name == other.name &&
                address == other.address &&
                java.lang.Double.compare(lat, other.lat) == 0 &&
                java.lang.Double.compare(lng, other.lng) == 0
    }

    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place {
            return Place(parcel)
        }

        override fun newArray(size: Int): Array<Place?> {
            return arrayOfNulls(size)
        }
    }
}
