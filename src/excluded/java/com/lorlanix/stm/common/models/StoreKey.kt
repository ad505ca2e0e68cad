package com.lorlanix.stm.common.models

import unnamed.StmTableLoader

class StoreKey(
    val busLine: String,
    val dayType: DayType,
    val way: Way,
    val provider: StmTableLoader
) {

    /**
     * Providers match by class simple name, not by instance. Two loaders of the same class give
     * equal keys.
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
        if(this.provider.javaClass.simpleName != otherClass.provider.javaClass.simpleName)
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
        result += provider.javaClass.simpleName.hashCode()
        return result
    }

    /**
     * The provider class name leads the file name, and way appears through its toString.
     */
    fun toFileName(): String {
        return provider.javaClass.simpleName + "_" + busLine + "_" + dayType.toFileNameString() + "_" + way
    }
}
