package com.lorlanix.stm.common.models.immREST

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

public data class Pasada (
    @SerializedName("hora")
    @Expose
    val hora: Int = 0,

    @SerializedName("horaDesc")
    @Expose
    val horaDesc: String? = null,

    @SerializedName("real")
    val real: Boolean = false,

    @SerializedName("accesibilidad")
    val accesibilidad: Boolean = false,

    @SerializedName("minutos")
    @Expose
    val minutos: Int = 0,

    @SerializedName("linea")
    @Expose
    val linea: String? = null,

    @SerializedName("destino")
    @Expose
    val destino: String? = null,

    @SerializedName("dia_anterior")
    @Expose
    var dia_anterior: String? = null
) : Comparable<Pasada> {

    // Same dia_anterior: order by hora; otherwise "N" comes before "S", anything else after
    override fun compareTo(other: Pasada): Int {
        // Kotlin's nullable equals, so two null dia_anterior values count as equal here and are
        // ordered by hora.
        if (dia_anterior.equals(other.dia_anterior)) {
            return if (this.hora > other.hora) {
                1
            } else {
                if (this.hora == other.hora) {
                    0
                } else {
                    -1
                }
            }
        } else {
            // "N" sorts before "S", and both before any other value, including null.
            val rank = diaRank(dia_anterior)
            val otherRank = diaRank(other.dia_anterior)
            if (rank != otherRank) {
                return rank.compareTo(otherRank)
            }

            // Two different values outside the N/S pair are ordered by hora.
            return this.hora.compareTo(other.hora)
        }
    }

    private fun diaRank(dia: String?): Int = when (dia) {
        "N" -> 0
        "S" -> 1
        else -> 2
    }

}
