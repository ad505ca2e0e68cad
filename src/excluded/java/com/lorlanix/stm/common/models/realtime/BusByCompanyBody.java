package com.lorlanix.stm.common.models.realtime;

import unnamed.JsonName;

/**
 * Both fields hold "-1" until a setter changes them.
 */
public final class BusByCompanyBody {
	
	@JsonName("subsistema")
	private String subsystem = "-1";
	
	@JsonName("empresa")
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
