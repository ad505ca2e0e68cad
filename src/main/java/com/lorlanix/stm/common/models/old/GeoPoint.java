/*
 * Stores a coordinate as latitude and longitude in integer millionths of a degree. It can be built
 * from those integers or from degrees, and getters convert back to degrees.
 */
package com.lorlanix.stm.common.models.old;

import com.google.gson.annotations.SerializedName;

public final class GeoPoint {
	
	/**
	 * The alternate names let Gson read JSON written with either the prefixed or the unprefixed
	 * key.
	 */
	@SerializedName(value = "latitudeE6", alternate = {"mLatitudeE6"})
	private int latitudeE6;
	
	@SerializedName(value = "longitudeE6", alternate = {"mLongitudeE6"})
	private int longitudeE6;
	
	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
	
	/**
	 * Scaling casts toward zero, so any fraction below one millionth of a degree is lost;
	 * 0.0000015 degrees becomes 1.
	 */
	public GeoPoint(double latitude, double longitude) {
		this.latitudeE6 = (int) (latitude * 1E6);
		this.longitudeE6 = (int) (longitude * 1E6);
	}
	
	public double getLatitude() {
		return (double) latitudeE6 * 0.000001d;
	}
	
	public int getLatitudeE6() {
		return latitudeE6;
	}
	
	public double getLongitude() {
		return (double) longitudeE6 * 0.000001d;
	}
	
	public int getLongitudeE6() {
		return longitudeE6;
	}
	
	public void setLatitudeE6$Application_freeRelease(int latitudeE6) {
		this.latitudeE6 = latitudeE6;
	}
	
	public void setLongitudeE6$Application_freeRelease(int longitudeE6) {
		this.longitudeE6 = longitudeE6;
	}
	
}
