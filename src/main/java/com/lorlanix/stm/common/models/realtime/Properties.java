/*
 * Per-bus values from a feature's properties, filled by Gson: bus code, variant, line, destination
 * text, eta, distance and position. RTBus copies some of these into its own fields.
 */
package com.lorlanix.stm.common.models.realtime;

import com.google.gson.annotations.SerializedName;

public final class Properties {
	
	@SerializedName("codigoBus")
	private int codigoBus;
	
	@SerializedName("variante")
	private int variante;
	
	/**
	 * Because the class has a no-argument constructor, Gson keeps this empty-string default when
	 * the key is missing from the JSON. An explicit JSON null would still replace it with null.
	 */
	@SerializedName("linea")
	private String linea = "";
	
	@SerializedName("destinoDesc")
	private String destinoDesc = "";
	
	/**
	 * Like the other int fields, it stays 0 when the key is absent, so a missing value cannot be
	 * told apart from a real zero.
	 */
	@SerializedName("eta")
	private int eta;
	
	@SerializedName("dist")
	private int dist;
	
	@SerializedName("pos")
	private int pos;
	
	public int getCodigoBus() {
		return codigoBus;
	}
	
	public void setCodigoBus(int codigoBus) {
		this.codigoBus = codigoBus;
	}
	
	public int getVariante() {
		return variante;
	}
	
	public void setVariante(int variante) {
		this.variante = variante;
	}
	
	public String getLinea() {
		return linea;
	}
	
	public void setLinea(String linea) {
		this.linea = linea;
	}
	
	public String getDestinoDesc() {
		return destinoDesc;
	}
	
	public void setDestinoDesc(String destinoDesc) {
		this.destinoDesc = destinoDesc;
	}
	
	public int getEta() {
		return eta;
	}
	
	public void setEta(int eta) {
		this.eta = eta;
	}
	
	public int getDist() {
		return dist;
	}
	
	public void setDist(int dist) {
		this.dist = dist;
	}
	
	public int getPos() {
		return pos;
	}
	
	public void setPos(int pos) {
		this.pos = pos;
	}
	
	/**
	 * Lists every field, which makes it the readable part of Feature and NextETAResponse output.
	 */
	@Override
	public String toString() {
		return "Properties{" +
				"codigoBus=" + codigoBus +
				", variante=" + variante +
				", linea=" + linea +
				", destinoDesc=" + destinoDesc +
				", eta=" + eta +
				", dist=" + dist +
				", pos=" + pos +
				'}';
	}
	
}
