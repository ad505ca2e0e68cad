/*
 * Pairs a Street with a door number and offers it both as a Filterable item, whose content is the
 * street's content, a space and the number, and as a Parcelable that writes and reads the street
 * first and the number second.
 */
package com.lorlanix.stm.common.models

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * Represents the combination of a street and a door number
 *
 */
data class Address(val street: Street, val doorNumber: Int) : Parcelable, Filterable {

    override val id: String
        get() {
            return ""
        }

    override val content: String
        get() {
            return street.content + " " + doorNumber;
        }

    /**
     * Fields must be read in the same order writeToParcel writes them; a null street read back
     * throws through the !! operator.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<Street>(Street::class.java.classLoader)!!, parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(street, flags);
        parcel.writeInt(doorNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return String.format("_%s%d", street, doorNumber)
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

}
