/*
 * Holds a mutable list of BusPassage entries together with a GeoJSON string.
 */
package com.lorlanix.stm.common.models

import unnamed.BusPassage

data class BusPath(var pasadas: MutableList<BusPassage>, var geoJson:String)
