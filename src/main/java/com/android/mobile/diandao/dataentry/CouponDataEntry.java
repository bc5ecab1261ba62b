package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 
 * 优惠券
 * 
 * 
 */
public class CouponDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;
	private CouponStateEntry stat;
	/**
	 * Held by reference and null until setList is called; the getter returns that same list.
	 */
	private List<CouponListEntry> list;

	/**
	 * @return the stat
	 */
	public CouponStateEntry getStat() {
		return stat;
	}

	/**
	 * @param stat
	 *            the stat to set
	 */
	public void setStat(CouponStateEntry stat) {
		this.stat = stat;
	}

	/**
	 * @return the list
	 */
	public List<CouponListEntry> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<CouponListEntry> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CouponDataEntry [stat=" + stat + ", list=" + list + "]";
	}

}
