/*
 * A serializable result holding a single int, reachable, with a getter, a setter and a toString
 * that prints it.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class InPolygonDataEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Reads 0 when never set, which is the same value a response carrying 0 would give.
	 */
	private int reachable;

	public int getReachable() {
		return reachable;
	}
	public void setReachable(int reachable) {
		this.reachable = reachable;
	}
	@Override
	public String toString() {
		return "InPolygonDataEntry [reachable=" + reachable + "]";
	}
	
	
}
