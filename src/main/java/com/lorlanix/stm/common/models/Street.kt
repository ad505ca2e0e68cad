/*
 * A street name with its numeric code, passed between Android components as a Parcelable and shown
 * or filtered by its name alone.
 */
package com.lorlanix.stm.common.models

import android.os.Parcel
import android.os.Parcelable

data class Street(val name: String, val codigo: Int): Parcelable, Filterable {

    /**
     * Reads fields in the order writeToParcel writes them, name then code; changing one order
     * without the other mixes up the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun toString(): String {
        return name
    }

    override val content: String
        get() = name

    override val id: String
        get() = ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(codigo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Street> {
        override fun createFromParcel(parcel: Parcel): Street {
            return Street(parcel)
        }

        override fun newArray(size: Int): Array<Street?> {
            return arrayOfNulls(size)
        }
    }

}
