package com.lorlanix.stm.common.models.realtime

import unnamed.vP

/**
 * Because coordinates is an Array, the generated equals and hashCode compare it by reference, not
 * by contents. variante defaults to "0" while the other strings default to "".
 */
data class NextETAResponse2(
    @vP("minutos")
    val minutos: Int = 0,

    @vP("tipoAccesibilidad")
    val tipoAccesibilidad: String = "",

    @vP("linea")
    val linea: String = "",

    @vP("accesibilidad")
    val accesibilidad: Boolean = false,

    @vP("destino")
    val destino: String = "",

    @vP("hora")
    val hora: Int = 0,

    @vP("dia_anterior")
    val dia_anterior: String = "",

    @vP("real")
    val real: Boolean = false,

    @vP("horaDesc")
    val horaDesc: String = "",

    @vP("time")
    val time: String = "",

    @vP("idEmpresa")
    val idEmpresa: String = "",

    @vP("variante")
    val variante: String = "0",

    @vP("parada_actual")
    val parada_actual: String = "",

    @vP("idBus")
    val idBus: String = "",

    @vP("coordinates")
    val coordinates: Array<Double>? = null
) {

    override fun toString(): String {
        return "NextETAResponse2 [" +
                "minutos = " + minutos + ", " +
                "tipoAccesibilidad = " + tipoAccesibilidad + ", " +
                "linea = " + linea + ", " +
                "accesibilidad = " + accesibilidad + ", " +
                "destino = " + destino + ", " +
                "hora = " + hora + ", " +
                "dia_anterior = " + dia_anterior + ", " +
                "real = " + real + ", " +
                "horaDesc = " + horaDesc + ", " +
                "time = " + time + ", " +
                "idEmpresa = " + idEmpresa + ", " +
                "variante = " + variante + ", " +
                "parada_actual = " + parada_actual + ", " +
                "idBus = " + idBus + ", " +
                "coordinates = " + coordinates + "" +
                "]"
    }

}
