package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 
 * 点评数据实体类
 * 
 * 
 */
public class CommentDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;
	/**
	 * Stored and returned by reference, not copied, so later changes to the caller's list show
	 * through. Null until set.
	 */
	private List<CommentItemEntry> items;
	private CommentStateEntry stat;

	/**
	 * @return the items
	 */
	public List<CommentItemEntry> getItems() {
		return items;
	}

	/**
	 * @param items
	 *            the items to set
	 */
	public void setItems(List<CommentItemEntry> items) {
		this.items = items;
	}

	/**
	 * @return the stat
	 */
	public CommentStateEntry getStat() {
		return stat;
	}

	/**
	 * @param stat
	 *            the stat to set
	 */
	public void setStat(CommentStateEntry stat) {
		this.stat = stat;
	}

	@Override
	public String toString() {
		// Prints each item through its own toString.
		return "CommentDataEntry [items=" + items + ", stat=" + stat + "]";
	}

}
