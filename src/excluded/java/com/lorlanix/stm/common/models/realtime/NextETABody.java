package com.lorlanix.stm.common.models.realtime;

import java.util.List;

import unnamed.JsonName;

public final class NextETABody {
	
	/**
	 * parada starts at 0 and variante at null until set.
	 */
	@JsonName("parada")
	private int parada;
	
	@JsonName("variante")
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
