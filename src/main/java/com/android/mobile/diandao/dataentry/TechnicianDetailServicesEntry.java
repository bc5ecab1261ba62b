/*
 * Extends ServiceDetailDataEntry with one addin string, which is stored as given and stays null
 * until set.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 技师服务项目 (字段同服务详情, 另有addin)
 */
public class TechnicianDetailServicesEntry extends ServiceDetailDataEntry {

	private static final long serialVersionUID = 1L;

	private String addin;

	public String getAddin() {
		return addin;
	}

	public void setAddin(String addin) {
		this.addin = addin;
	}

}
