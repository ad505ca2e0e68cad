package com.lorlanix.stm.common.models.realtime;

import unnamed.JsonName;

public final class Properties {
	
	@JsonName("codigoBus")
	private int codigoBus;
	
	@JsonName("variante")
	private int variante;
	
	/**
	 * linea and destinoDesc start as empty strings, so they are non-null unless set to null.
	 */
	@JsonName("linea")
	private String linea = "";
	
	@JsonName("destinoDesc")
	private String destinoDesc = "";
	
	/**
	 * The int fields start at 0, so an unset value looks the same as a real 0.
	 */
	@JsonName("eta")
	private int eta;
	
	@JsonName("dist")
	private int dist;
	
	@JsonName("pos")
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
	 * Strings are printed without quotes.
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
