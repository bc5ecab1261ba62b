/*
 * Extends ServiceTagDataEntry with an int tag_id, so it keeps title, id and recommend as well.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 技师服务标签
 */
public class TechnicianDetailTagsEntry extends ServiceTagDataEntry {

	private static final long serialVersionUID = 1L;

	private int tag_id;

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

}
