/*
 * Request body for Gson with a subsystem and a company value. Each field is sent as "-1" unless it
 * is set.
 */
package com.lorlanix.stm.common.models.realtime;

import com.google.gson.annotations.SerializedName;

public final class BusByCompanyBody {
	
	@SerializedName("subsistema")
	private String subsystem = "-1";
	
	@SerializedName("empresa")
	private String empresa = "-1";
	
	public String getSubsistema() {
		return subsystem;
	}
	
	public void setSubsistema(String subsystem) {
		this.subsystem = subsystem;
	}
	
	public String getEmpresa() {
		return empresa;
	}
	
	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}
	
}
