package com.lorlanix.stm.common.models.immREST;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class BusLineList {
	
	@SerializedName("descripcion")
	private String descripcion;
	
	@SerializedName("lineas")
	private ArrayList<BusLine> busLines;
    
    /**
     * The description of the list
     */
	public String getDescripcion() {
		return descripcion;
	}
    
    /**
     * The list of bus lines
     */
	public ArrayList<BusLine> getLineas() {
		// Callers get the held list itself, so changes to it change this object. Null until set.
		return busLines;
	}
	
    /**
     * Set a new description
     */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
    
    /**
     * Set a new list of bus lines
     */
	public void setLineas(ArrayList<BusLine> busLines) {
		this.busLines = busLines;
	}
}
