/*
 * Holds a bus for display: its code, variant, line, destination, eta and position, plus flags for
 * accessibility and whether it is real. One constructor copies these from a Feature's properties
 * and geometry and marks the bus as real. The no-argument constructor leaves every field at its
 * default so callers can fill it through the setters.
 */
package com.lorlanix.stm.common.models.realtime;

public final class RTBus {
	/**
	 * The bus code is set only by the Feature constructor and has no getter, so it is visible only
	 * in toString.
	 */
	private int codigoBus;
	private int variante;
	private String destinoDesc = "";
	private int eta;
	private double lat;
	private double lng;
	private boolean accesibilidad;
	private boolean real;
	private String destino = "";
	private String linea = "";
	private String horaDesc = "";
	
	/**
	 * Needs non-null properties and geometry and at least two coordinates; otherwise it throws.
	 * Accessibility, destino and horaDesc are not read from the feature and keep their defaults of
	 * false and empty.
	 */
	public RTBus(Feature feature) {
		Properties properties = feature.getProperties();
		
		this.codigoBus = properties.getCodigoBus();
		this.variante = properties.getVariante();
		this.destinoDesc = properties.getDestinoDesc();
		this.linea = properties.getLinea();
		this.eta = properties.getEta();
		// Coordinates are ordered as [longitude, latitude]
		this.lat = feature.getGeometry().getCoordinates().get(1);
		this.lng = feature.getGeometry().getCoordinates().get(0);
		// The flag marks buses built from feed data. The no-argument constructor leaves it false
		// unless setReal is called.
		this.real = true;
	}
	
	public int getVariante() {
		return variante;
	}
	
	public String getDestinoDesc() {
		return destinoDesc;
	}
	
	public int getEta() {
		return eta;
	}
	
	public double getLat() {
		return lat;
	}
	
	public void setLat$Application_freeRelease(double lat) {
		this.lat = lat;
	}
	
	public double getLng() {
		return lng;
	}
	
	public void setLng$Application_freeRelease(double lng) {
		this.lng = lng;
	}
	
	public boolean getAccesibilidad() {
		return accesibilidad;
	}
	
	public void setAccesibilidad(boolean accesibilidad) {
		this.accesibilidad = accesibilidad;
	}
	
	public boolean getReal() {
		return real;
	}
	
	public void setReal(boolean real) {
		this.real = real;
	}
	
	public String getDestino() {
		return destino;
	}
	
	public void setDestino(String destino) {
		this.destino = destino;
	}
	
	public String getLinea() {
		return linea;
	}
	
	public void setLinea(String linea) {
		this.linea = linea;
	}
	
	public String getHoraDesc() {
		return horaDesc;
	}
	
	public void setHoraDesc(String horaDesc) {
		this.horaDesc = horaDesc;
	}
	
	public void setDestinoDesc(String destinoDesc) {
		this.destinoDesc = destinoDesc;
	}
	
	public void setEta$Application_freeRelease(int eta) {
		this.eta = eta;
	}
	
	public void setVariante$Application_freeRelease(int variante) {
		this.variante = variante;
	}
	
	/**
	 * horaDesc is the only field left out of the printed text.
	 */
	@Override
	public String toString() {
		return "RTBus{" +
				"codigoBus=" + codigoBus +
				", variante=" + variante +
				", destinoDesc=" + destinoDesc +
				", mEta=" + eta +
				", mLat=" + lat +
				", mLng=" + lng +
				", accesibilidad=" + accesibilidad +
				", real=" + real +
				", destino='" + destino + '\'' +
				", linea='" + linea + '\'' +
				'}';
	}
	
	/**
	 * All fields stay at their initial values: numbers 0, coordinates 0.0, both flags false and
	 * strings empty.
	 */
	public RTBus() {}
	
}
