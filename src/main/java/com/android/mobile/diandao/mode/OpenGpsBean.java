/*
 * Action bean named opengps; it carries no fields of its own.
 */
package com.android.mobile.diandao.mode;

public class OpenGpsBean extends ActionBean {

	public OpenGpsBean() {
		super("opengps");
	}
}
