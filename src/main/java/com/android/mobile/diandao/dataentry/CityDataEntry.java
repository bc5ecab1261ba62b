/*
 * Bean for one city the service covers, with its id, name and range as strings and a flag for the
 * city the user picked.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 开通城市 (selected只在本地使用)
 */
public class CityDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String local_id;
	private String local_name;
	private String range;
	/**
	 * The only primitive field, so an entry that never had it set reads as not selected rather
	 * than null.
	 */
	private boolean selected;

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public String getLocal_name() {
		return local_name;
	}

	public void setLocal_name(String local_name) {
		this.local_name = local_name;
	}

	public String getRange() {
		return range;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
