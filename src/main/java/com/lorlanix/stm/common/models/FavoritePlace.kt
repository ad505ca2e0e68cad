/*
 * Models a saved location identified by latitude and longitude, optionally carrying a description,
 * a pair of street names, or a street with a door number, depending on which constructor built it.
 * The description doubles as its Filterable content and its text form, while equality and hashing
 * depend only on the coordinates. Instances are rebuilt from a Parcel by reading the fields in the
 * same order that writeToParcel writes them.
 */
package com.lorlanix.stm.common.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 *
 * This class represents an address
 *
 */
class FavoritePlace : Filterable {

    @SerializedName(value = "lat", alternate = arrayOf("mLat"))
    @Expose
    var lat: Double = 0.toDouble()
        private set

    @SerializedName(value= "lng", alternate = arrayOf("mLng"))
    @Expose
    var lng: Double = 0.toDouble()
        private set

    @SerializedName(value="description", alternate = arrayOf("mDescription"))
    @Expose
    var description: String? = null
    var street1: String? = null
        private set
    /**
     * Has a serialized name but, unlike lat, lng and description, no Expose annotation.
     */
    @SerializedName(value = "door_number", alternate = arrayOf("mNumber"))
    var number: Int = 0
        private set
    var street2: String? = null
        private set

    override val id: String
        get() = ""

    override val content: String
        get() = description ?: ""

    constructor(lat: Double, lng: Double, desc: String) {
        this.lat = lat
        this.lng = lng
        this.description = desc
    }

    constructor(lat: Double, lng: Double) {
        this.lat = lat
        this.lng = lng
    }

    constructor(lat: Double, lng: Double, street1: String, street2: String) {
        this.lat = lat
        this.lng = lng
        this.street1 = street1
        this.street2 = street2
    }

    constructor(lat: Double, lng: Double, street1: String, number: Int) {
        this.lat = lat
        this.lng = lng
        this.street1 = street1
        this.number = number
    }

    /**
     * Reads description, street1, street2, number, lat and lng in exactly the order writeToParcel
     * writes them; changing one side without the other shifts every later field.
     */
    constructor(`in`: Parcel) {
        description = `in`.readString()
        street1 = `in`.readString()
        street2 = `in`.readString()
        number = `in`.readInt()
        lat = `in`.readDouble()
        lng = `in`.readDouble()
    }

    override fun toString(): String {
        return description ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(street1)
        dest.writeString(street2)
        dest.writeInt(number)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Only lat and lng are compared, so two places at the same coordinates with different
        // descriptions or streets are equal.
        return if (o == null || javaClass != o.javaClass) false else lat == (o as FavoritePlace).lat && lng == o.lng
    }

    override fun hashCode(): Int {
        var result: Int
        var temp: Long
        temp = java.lang.Double.doubleToLongBits(lat)
        // Folds each double's 64-bit pattern to 32 bits by XORing its high and low halves, then
        // combines the two results with the multiplier 31.
        result = (temp xor (temp ushr 32)).toInt()
        temp = java.lang.Double.doubleToLongBits(lng)
        result = 31 * result + (temp xor (temp ushr 32)).toInt()
        return result
    }

    companion object CREATOR : Parcelable.Creator<FavoritePlace> {
        override fun createFromParcel(parcel: Parcel): FavoritePlace {
            return FavoritePlace(parcel)
        }

        override fun newArray(size: Int): Array<FavoritePlace?> {
            return arrayOfNulls(size)
        }
    }
}
