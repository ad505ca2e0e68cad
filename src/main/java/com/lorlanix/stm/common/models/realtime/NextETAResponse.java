/*
 * Top-level response mapped by Gson: a type string and the list of features. Each feature can be
 * turned into an RTBus.
 */
package com.lorlanix.stm.common.models.realtime;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NextETAResponse {
	
	@SerializedName("type")
	private String type;
	
	@SerializedName("features")
	private List<Feature> features;
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public List<Feature> getFeatures() {
		return features;
	}
	
	public void setFeatures(List<Feature> features) {
		this.features = features;
	}
	
	/**
	 * Printing includes each feature's own toString, and so each feature's properties.
	 */
	@Override
	public String toString() {
		return "NextETAResponse{" +
				"type='" + type + '\'' +
				", features=" + features +
				'}';
	}
	
}
