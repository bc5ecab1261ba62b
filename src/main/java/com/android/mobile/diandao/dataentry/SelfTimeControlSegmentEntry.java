/*
 * Bean for one bookable segment holding the int offsets end and lurking_end, both 0 until set; for
 * example, 36000 would mean 10:00.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 当日可预约时段 (距当日零点的秒数)
 */
public class SelfTimeControlSegmentEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private int end;
	private int lurking_end;

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getLurking_end() {
		return lurking_end;
	}

	public void setLurking_end(int lurking_end) {
		this.lurking_end = lurking_end;
	}

}
