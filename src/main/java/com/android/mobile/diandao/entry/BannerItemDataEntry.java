/*
 * A serializable triple of Strings, jump, show and title, each with a getter and setter. There is
 * no toString override, so printing an instance gives Object's default class-and-hash form.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class BannerItemDataEntry implements Serializable{

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of older
	 * serialized forms.
	 */
	private static final long serialVersionUID = 1L;
	private String jump; 	
	private String show;
	private String title;
	 public String getShow() {
		return show;
	}
	public String getJump() {
		return jump;
	}
	public String getTitle() {
		return title;
	}
	
	public void setShow(String show) {
		this.show = show;
	}
	public void setJump(String jump) {
		this.jump = jump;
	}
	public void setTitle(String title) {
		this.title = title;
	}

}
