/*
 * Holds one selectable moment as a display name and an int value, with getters, setters and a
 * toString for logs.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

/**
 * （自行控制时间moment实体类）服务预约 - 自行控制时间moment对应
 */
public class SelfTimeControlMomentEntry implements Serializable{

	private static final long serialVersionUID = 1L;

	private String time_name;
	/**
	 * An int, so it reads as 0 when never set, which is indistinguishable from a real 0.
	 */
	private int time_str;

	
	public String getTime_name() {
		return time_name;
	}

	public void setTime_name(String time_name) {
		this.time_name = time_name;
	}

	public int getTime_str() {
		return time_str;
	}

	public void setTime_str(int time_str) {
		this.time_str = time_str;
	}

	@Override
	public String toString() {
		return "SelfTimeControlMomentEntry [time_name=" + time_name
				+ ", time_str=" + time_str + "]";
	}

}
