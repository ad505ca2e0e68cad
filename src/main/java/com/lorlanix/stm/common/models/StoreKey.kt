package com.lorlanix.stm.common.models

import unnamed.BusTimetableLoader
import unnamed.StmTableLoader
import unnamed.TimetableFetcher

class StoreKey(
    val busLine: String,
    val dayType: DayType,
    val way: Way,
    val provider: StmTableLoader
) {

    /**
     * The provider's class simple name, with its mode where one class loads two sources, so that
     * each source has its own cache entry.
     */
    private val providerName: String
        get() = provider.javaClass.simpleName + when (provider) {
            is BusTimetableLoader -> provider.mode.toString()
            is TimetableFetcher -> provider.sourceId.toString()
            else -> ""
        }

    /**
     * Providers match by name, not by instance. Two loaders of the same source give equal keys.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other == null || other.javaClass != StoreKey::class.java)
            return false
        val  otherClass = other as StoreKey
        if(this.busLine != otherClass.busLine)
            return false
        if(this.dayType != otherClass.dayType)
            return false
        if(this.way != otherClass.way)
            return false
        if(this.providerName != otherClass.providerName)
            return false
        return true
    }

    /**
     * Hashes the same four parts that equals compares, so equal keys hash alike.
     */
    override fun hashCode(): Int {
        var result = busLine.hashCode() * 31
        result = (dayType.hashCode() + result) * 31
        result = (way.hashCode() + result) * 31
        result += providerName.hashCode()
        return result
    }

    /**
     * The provider class name leads the file name, and way appears through its toString.
     */
    fun toFileName(): String {
        return providerName + "_" + busLine + "_" + dayType.toFileNameString() + "_" + way
    }
}
