/*
 * Holds lookup tables from a Gson-parsed reply: lineas maps a line code to its name, variantes
 * maps that code to its variant ids, and destinos maps a variant id to its destination. Line names
 * lead to codes by scanning the values of lineas, and variants lead to codes by scanning the lists
 * in variantes.
 */
package com.lorlanix.stm.common.models.immREST

import java.util.HashMap

import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.Expose

data class VariantesResponse(
    @SerializedName("descripcion")
    @Expose
    val descripcion: String,

    @SerializedName("destinos")
    @Expose
    val destinos: HashMap<String, String>,

    @SerializedName("variantes")
    @Expose
    val variantes: HashMap<String, List<String>>,

    @SerializedName("lineas")
    @Expose
    val lineas: HashMap<String, String>
) {

    override fun toString(): String {
        return "VariantesResponse{" +
                "descripcion='" + descripcion + '\''.toString() +
                ", destinos=" + destinos +
                ", variantes=" + variantes +
                ", lineas=" + lineas +
                '}'.toString()
    }

    fun getVariantesFromLinea(linea: String): List<String> {
        var listaVariantes: List<String> = emptyList()
        // Reverse lookup by value; if two codes share the same name, HashMap iteration order
        // decides which code is used.
        val codLinea = getKeyByValue(lineas, linea)

        // An unknown line and a code missing from variantes both leave the empty list.
        if(codLinea != null) {
            val x = variantes[codLinea]
            if(x != null) {
                listaVariantes = x
            }
        }

        return listaVariantes
    }

    fun getLineaFromVariante(variate: String): String {
        for(entry in variantes.entries) {
            val cod_linea = entry.key
            val lista_variantes = entry.value

            // Returns on the first code whose list holds the id, relying on lineas having that
            // same code.
            if(lista_variantes.contains(variate)) {
                val x = lineas[cod_linea]
                return x!!
            }
        }

        // Empty when no variant list holds the id.
        return ""
    }

    fun getCodigoFromLinea(linea: String): String {
        for(entry in lineas.entries) {
            val cod = entry.key
            val lin = entry.value

            if(lin.equals(linea)) {
                return cod
            }
        }

        return ""
    }

    fun getDestinoFromVariante(variante: String): String {
        val x = destinos[variante]

        return x!!
    }

    companion object {

        fun <T, E> getKeyByValue(map: Map<T, E>, value: E): T? {
            for ((key, value1) in map) {
                if (value == value1) {
                    return key
                }
            }
            return null
        }

    }

}
