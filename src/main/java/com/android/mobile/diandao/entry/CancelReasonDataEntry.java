/*
 * A serializable record of one cancellation reason, holding its note text and its id, both as
 * Strings with plain accessors. Unset fields are null, and toString prints both fields.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class CancelReasonDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * instances.
	 */
	private static final long serialVersionUID = 1L;

	private String cancel_note;// 反馈内容
	private String cancel_id;// 反馈编号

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

	@Override
	public String toString() {
		return "CancelReasonEntry [cancel_note=" + cancel_note + ", cancel_id="
				+ cancel_id + "]";
	}
		
	
}
