/*
 * Bean nested inside CurrentPositionEntry that carries the list of nearby places; the list is null
 * until setPois is called.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 逆地理编码结果内容
 */
public class CurrentPositionResultEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private List<CurrentPositionPoisEntry> pois;

	public List<CurrentPositionPoisEntry> getPois() {
		return pois;
	}

	public void setPois(List<CurrentPositionPoisEntry> pois) {
		this.pois = pois;
	}

}
