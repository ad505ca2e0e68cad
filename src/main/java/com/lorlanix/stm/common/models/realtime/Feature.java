/*
 * One GeoJSON-style feature read by Gson. RTBus reads its Properties for bus details and its
 * Geometry coordinates for position.
 */
package com.lorlanix.stm.common.models.realtime;

import com.google.gson.annotations.SerializedName;

public final class Feature {
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("geometry")
	private Geometry geometry;
	
	@SerializedName("properties")
	private Properties properties;
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public Geometry getGeometry() {
		return geometry;
	}
	
	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}
	
	public Properties getProperties() {
		return properties;
	}
	
	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	
	/**
	 * Only properties are printed; type and geometry are left out, so logged output shows no
	 * position.
	 */
	@Override
	public String toString() {
		return "Feature{" +
				"properties=" + properties +
				'}';
	}
	
}
