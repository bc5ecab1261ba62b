/*
 * A serializable cancellation reason that pairs note text and an id with a selection flag, so a
 * list of reasons can track which ones are chosen. The boolean accessors follow the bean naming
 * pattern isSelected and setSelected. toString prints all three fields.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class CancelReasonInfo implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * instances.
	 */
	private static final long serialVersionUID = 1L;

	private String cancel_note;// 反馈内容
	private String cancel_id;// 反馈编号
	/**
	 * A boolean field starts as false, so a new reason is unselected until setSelected(true) is
	 * called.
	 */
	private boolean isSelected;// 是否选中

	public String getCancel_note() {
		return cancel_note;
	}

	public void setCancel_note(String cancel_note) {
		this.cancel_note = cancel_note;
	}

	public String getCancel_id() {
		return cancel_id;
	}

	public void setCancel_id(String cancel_id) {
		this.cancel_id = cancel_id;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	@Override
	public String toString() {
		return "CancelReasonInfo [cancel_note=" + cancel_note + ", cancel_id="
				+ cancel_id + ", isSelected=" + isSelected + "]";
	}

}
