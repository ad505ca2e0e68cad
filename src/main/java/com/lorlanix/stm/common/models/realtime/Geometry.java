/*
 * Geometry of a feature: a type string and a list of numbers.
 */
package com.lorlanix.stm.common.models.realtime;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Geometry {
	
	@SerializedName("type")
	private String type;
	
	/**
	 * RTBus reads index 0 as longitude and index 1 as latitude.
	 */
	@SerializedName("coordinates")
	private List<Double> coordinates;
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public List<Double> getCoordinates() {
		return coordinates;
	}
	
	public void setCoordinates(List<Double> coordinates) {
		this.coordinates = coordinates;
	}
	
}
