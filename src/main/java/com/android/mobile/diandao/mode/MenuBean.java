/*
 * A bean for the "setmenu" action that holds a refresh-only flag, a visibility flag and a list of
 * DialogItemMode entries.
 */
package com.android.mobile.diandao.mode;

import java.util.ArrayList;
import java.util.List;

public class MenuBean extends ActionBean{

	public MenuBean() {
		super("setmenu");
	}

	private boolean refreshonly,isVisible;
	/**
	 * The list starts empty rather than null, but setList replaces it as given.
	 */
	private List<DialogItemMode> list = new ArrayList<DialogItemMode>();
	
	public boolean isRefreshonly() {
		return refreshonly;
	}
	public void setRefreshonly(boolean refreshonly) {
		this.refreshonly = refreshonly;
	}
	public boolean isVisible() {
		return isVisible;
	}
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	public List<DialogItemMode> getList() {
		return list;
	}
	public void setList(List<DialogItemMode> list) {
		this.list = list;
	}

	
	
}
