/*
 * Request body that Gson serializes with a stop number and a list of variant numbers.
 */
package com.lorlanix.stm.common.models.realtime;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class NextETABody {
	
	/**
	 * Defaults to 0 unless set.
	 */
	@SerializedName("parada")
	private int parada;
	
	@SerializedName("variante")
	private List<Integer> variante;
	
	public int getParada() {
		return parada;
	}
	
	public void setParada(int parada) {
		this.parada = parada;
	}
	
	public List<Integer> getVariante() {
		return variante;
	}
	
	public void setVariante(List<Integer> variante) {
		this.variante = variante;
	}
	
}
