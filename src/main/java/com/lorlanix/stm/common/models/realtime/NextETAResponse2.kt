/*
 * Holds one real-time arrival estimate as Gson reads it from JSON, each field bound to its JSON
 * key by @SerializedName and given a default so that absent keys fall back to it.
 */
package com.lorlanix.stm.common.models.realtime

import com.google.gson.annotations.SerializedName

/**
 * Every string defaults to empty except variante, which defaults to "0"; coordinates is the only
 * nullable field and defaults to null.
 */
data class NextETAResponse2(
    @SerializedName("minutos")
    val minutos: Int = 0,

    @SerializedName("tipoAccesibilidad")
    val tipoAccesibilidad: String = "",

    @SerializedName("linea")
    val linea: String = "",

    @SerializedName("accesibilidad")
    val accesibilidad: Boolean = false,

    @SerializedName("destino")
    val destino: String = "",

    @SerializedName("hora")
    val hora: Int = 0,

    @SerializedName("dia_anterior")
    val dia_anterior: String = "",

    @SerializedName("real")
    val real: Boolean = false,

    @SerializedName("horaDesc")
    val horaDesc: String = "",

    @SerializedName("time")
    val time: String = "",

    @SerializedName("idEmpresa")
    val idEmpresa: String = "",

    @SerializedName("variante")
    val variante: String = "0",

    @SerializedName("parada_actual")
    val parada_actual: String = "",

    @SerializedName("idBus")
    val idBus: String = "",

    @SerializedName("coordinates")
    val coordinates: Array<Double>? = null
) {

    /**
     * Lists the fields in declaration order; coordinates is an array, so it prints as its type and
     * identity hash rather than its values, or as null.
     */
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
