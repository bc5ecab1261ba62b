/*
 * Holds one reserved entry as a single long plus an array of longs. toString prints the array's
 * contents through Arrays.toString.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;
import java.util.Arrays;

/**
 * （自行控制时间实体类）服务预约 - 自行控制时间
 */
public class SelfTimeControlReservedEntry implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private long time1;
	
	private long[] time2;

	public long getTime1() {
		return time1;
	}

	public void setTime1(long time1) {
		this.time1 = time1;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this entry.
	 */
	public long[] getTime2() {
		return time2;
	}

	public void setTime2(long[] time2) {
		this.time2 = time2;
	}

	@Override
	public String toString() {
		// For example, time1 5 and time2 {1, 2} print as "SelfTimeControlReservedEntry [time1=5,
		// time2=[1, 2]]"; a null array prints as "null".
		return "SelfTimeControlReservedEntry [time1=" + time1 + ", time2="
				+ Arrays.toString(time2) + "]";
	}
}
