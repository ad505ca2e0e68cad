package com.lorlanix.stm.common.models.immREST;

import com.google.gson.annotations.SerializedName;

public final class BusLine implements Comparable<BusLine> {
    
	@SerializedName("descripcion")
	private String descripcion;
	
	/**
	 * Not set by the constructor; stays null until a setter or deserialization fills it.
	 */
	@SerializedName("codigo")
	private String codigo;

    /**
     * Public constructor
     */
	public BusLine(String descripcion) {
		this.descripcion = descripcion;
	}
    
    /**
     * The bus line code
     */
	public String getCodigo() {
		return this.codigo;
	}
    
    /**
     * The bus line description
     */
	public String getDescripcion() {
		return this.descripcion;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
    
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
    
    /**
     * Compare this bus line description with another bus line description, ignoring case
     *
     * @param other The other bus line
     * @return 0 if the bus lines' descriptions are equal ignoring case, <0 if this description is ordered before, or >0 if it is ordered after
     */
	@Override
	public int compareTo(BusLine other) {
		// Throws NullPointerException when either description is null. Case is ignored, so
		// descriptions that differ only in case compare as 0.
		return descripcion.compareToIgnoreCase(other.descripcion);
	}
}
