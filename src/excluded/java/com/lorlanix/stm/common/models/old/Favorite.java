package com.lorlanix.stm.common.models.old;

import unnamed.JsonName;

/**
 * The fields are final, but the GeoPoint held can still change through its setters.
 */
public final class Favorite {
	
	@JsonName("Descripcion")
	private final String descripcion;
	
	@JsonName("Ubicacion")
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
	
	@Override
	public String toString() {
		return this.descripcion;
	}
	
}
