/*
 * Action bean named setcity, carrying a city name and a replace flag, both exposed only through
 * getters.
 */
package com.android.mobile.diandao.mode;

public class CityBean extends ActionBean {

	public CityBean() {
		super("setcity");
	}

	private String name;

	private boolean replace;

	public String getName() {
		return name;
	}

	public boolean getReplace() {
		return replace;
	}
}
