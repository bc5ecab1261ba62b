package com.android.mobile.diandao.dataentry;

/**
 * 
 * 取消订单实体类
 * 
 * 
 */
public class CancelReasonDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String cancel_note;
	private String cancel_id;

	/**
	 * @return the cancel_note
	 */
	public String getCancel_note() {
		return cancel_note;
	}

	/**
	 * @param cancel_note
	 *            the cancel_note to set
	 */
	public void setCancel_note(String cancel_note) {
		this.cancel_note = cancel_note;
	}

	/**
	 * @return the cancel_id
	 */
	public String getCancel_id() {
		return cancel_id;
	}

	/**
	 * @param cancel_id
	 *            the cancel_id to set
	 */
	public void setCancel_id(String cancel_id) {
		this.cancel_id = cancel_id;
	}

	/**
	 * The label reads CancelReasonEntry, not the class name, so log searches must use that text.
	 */
	@Override
	public String toString() {
		return "CancelReasonEntry [cancel_note=" + cancel_note + ", cancel_id="
				+ cancel_id + "]";
	}

}
