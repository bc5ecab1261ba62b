/*
 * A serializable service filter option that holds a service name, a service id and a flag
 * recording whether the option is clicked. The flag starts false and changes only through its
 * setter. toString prints the name and the id.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class DirectBookFilterDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * options.
	 */
	private static final long serialVersionUID = 1L;

	private String serName;// 服务名称
	private String serID;// 服务编号
	/**
	 * The explicit false is the same as the boolean default.
	 */
	private boolean isDirectBookFilterDataEntryOnClick = false;

	public String getSerName() {
		return serName;
	}

	public void setSerName(String serName) {
		this.serName = serName;
	}

	public String getSerID() {
		return serID;
	}

	public void setSerID(String serID) {
		this.serID = serID;
	}

	public boolean isDirectBookFilterDataEntryOnClick() {
		return isDirectBookFilterDataEntryOnClick;
	}

	public void setDirectBookFilterDataEntryOnClick(
			boolean isDirectBookFilterDataEntryOnClick) {
		this.isDirectBookFilterDataEntryOnClick = isDirectBookFilterDataEntryOnClick;
	}

	@Override
	public String toString() {
		return "DirectBookFilterDataEntry [serName=" + serName + ", serID="
				+ serID + "]";
	}

	 
	
}
