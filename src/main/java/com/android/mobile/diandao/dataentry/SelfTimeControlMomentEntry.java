/*
 * Pairs a String time_name with an int time_str through plain accessors and a toString that prints
 * both; an unset time_str reads 0 and an unset time_name prints as null.
 */
package com.android.mobile.diandao.dataentry;

public class SelfTimeControlMomentEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String time_name;
	private int time_str;

	public String getTime_name() {
		return time_name;
	}

	public void setTime_name(String time_name) {
		this.time_name = time_name;
	}

	public int getTime_str() {
		return time_str;
	}

	public void setTime_str(int time_str) {
		this.time_str = time_str;
	}

	@Override
	public String toString() {
		return "SelfTimeControlMomentEntry [time_name=" + time_name
				+ ", time_str=" + time_str + "]";
	}

}
