/*
 * Bean for a reverse geocoding reply: an int status, which is 0 until set, and a nested result
 * holding the nearby places.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 逆地理编码结果 (status为0表示成功)
 */
public class CurrentPositionEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private int status;
	private CurrentPositionResultEntry result;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public CurrentPositionResultEntry getResult() {
		return result;
	}

	public void setResult(CurrentPositionResultEntry result) {
		this.result = result;
	}

}
