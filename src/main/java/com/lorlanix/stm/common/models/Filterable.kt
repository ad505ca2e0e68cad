/*
 * A Parcelable type that exposes a string id and a string content.
 */
package com.lorlanix.stm.common.models

import android.os.Parcelable

interface Filterable : Parcelable {
    val id: String

    val content: String
}
