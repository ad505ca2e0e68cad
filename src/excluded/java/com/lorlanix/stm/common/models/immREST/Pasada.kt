package com.lorlanix.stm.common.models.immREST

import unnamed.vP
import unnamed.zn

public data class Pasada (
    @vP("hora")
    @zn
    val hora: Int = 0,

    @vP("horaDesc")
    @zn
    val horaDesc: String? = null,

    @vP("real")
    val real: Boolean = false,

    @vP("accesibilidad")
    val accesibilidad: Boolean = false,

    @vP("minutos")
    @zn
    val minutos: Int = 0,

    @vP("linea")
    @zn
    val linea: String? = null,

    @vP("destino")
    @zn
    val destino: String? = null,

    @vP("dia_anterior")
    @zn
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
            // Only this pairing sorts first: "N" before "S".
            if ("N".equals(dia_anterior) && "S".equals(other.dia_anterior)) {
                return -1
            }

            // Every other mismatch, including null on one side, puts this instance after the
            // other.
            return 1
        }
    }

}
