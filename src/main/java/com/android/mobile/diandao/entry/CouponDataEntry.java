/*
 * A serializable pairing of one CouponStateEntry summary with a list of CouponListEntry items.
 * Both are stored and handed back by reference without copying, and both are null until set.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CouponStateEntry;

import java.io.Serializable;
import java.util.List;

public class CouponDataEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private CouponStateEntry stat;
	/**
	 * Returned by getList as this same instance, so changes made through the result are shared.
	 */
	private List<CouponListEntry> list;
	public CouponStateEntry getStat() {
		return stat;
	}
	public void setStat(CouponStateEntry stat) {
		this.stat = stat;
	}
	public List<CouponListEntry> getList() {
		return list;
	}
	public void setList(List<CouponListEntry> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "CouponDataEntry [stat=" + stat + ", list=" + list + "]";
	}
	
	
}
