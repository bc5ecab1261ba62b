/*
 * Holds a long time1 and a long array time2; the accessors store and return the array reference
 * itself, so changes to its elements are shared.
 */
package com.android.mobile.diandao.dataentry;

import java.util.Arrays;

public class SelfTimeControlReservedEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private long time1;
	private long[] time2;

	public long getTime1() {
		return time1;
	}

	public void setTime1(long time1) {
		this.time1 = time1;
	}

	public long[] getTime2() {
		return time2;
	}

	public void setTime2(long[] time2) {
		this.time2 = time2;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the elements, such as [5, 7], where plain concatenation would
		// print only the array's identity; a null array prints as null.
		return "SelfTimeControlReservedEntry [time1=" + time1 + ", time2="
				+ Arrays.toString(time2) + "]";
	}

}
