/*
 * Describes one variant of a bus line by its variant number, line, origin and destination, with
 * equality and hashing over all four fields and a text form built once from line, origin and
 * destination.
 */
package com.lorlanix.stm.common.models

data class BusPathInfo(
    val variante: Int,
    val linea: String,
    val origen: String,
    val destino: String
) {
    /**
     * Fixed at construction because every field is a val, e.g. linea "104", origen "A", destino
     * "B" gives "104 A - B"; the variant does not appear.
     */
    private val description: String = String.format(
        "%s %s - %s", linea, origen,
        destino
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BusPathInfo

        if (variante != other.variante) return false
        if (linea != other.linea) return false
        if (origen != other.origen) return false
        if (destino != other.destino) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variante
        result = 31 * result + linea.hashCode()
        result = 31 * result + origen.hashCode()
        result = 31 * result + destino.hashCode()
        return result
    }

    override fun toString(): String {
        return description
    }
}
