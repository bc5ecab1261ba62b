/*
 * Base for beans that are tagged with an action name fixed at construction.
 */
package com.android.mobile.diandao.mode;

public abstract class ActionBean {
	private final String action;

	public ActionBean(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}
}
