/*
 * Holds a saved favorite: a description and a location as a GeoPoint, mapped by Gson to
 * capitalized JSON keys and fixed once it is built.
 */
package com.lorlanix.stm.common.models.old;

import com.google.gson.annotations.SerializedName;

public final class Favorite {
	
	@SerializedName("Descripcion")
	private final String descripcion;
	
	@SerializedName("Ubicacion")
	private final GeoPoint ubicacion;

	public Favorite(String descripcion, GeoPoint ubicacion) {
		this.descripcion = descripcion;
		this.ubicacion = ubicacion;
	}
	
	public String getDescripcion() {
		return this.descripcion;
	}
	
	public GeoPoint getUbicacion() {
		return this.ubicacion;
	}
	
	/**
	 * Only the description is returned, so anything that displays a favorite through toString
	 * shows its text and not its coordinates.
	 */
	@Override
	public String toString() {
		return this.descripcion;
	}
	
}
