/*
 * Holds a shareable coupon's value as an int and its batch number as a long, with getters, setters
 * and a toString.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

/**
 * （分享卡券数据实体类）
 */
public class ShareCouponDataEntry implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//价值
	private int value;
	//批次号
	private long pici;
	
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	/**
	 * A long, so batch numbers beyond the int limit of 2,147,483,647 are kept intact.
	 */
	public long getPici() {
		return pici;
	}
	public void setPici(long pici) {
		this.pici = pici;
	}
	
	@Override
	public String toString() {
		// Unset fields print as 0, because both are primitives.
		return "ShareCouponDataEntry [value=" + value + ", pici=" + pici + "]";
	}
}
