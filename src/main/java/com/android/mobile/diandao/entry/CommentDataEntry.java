/*
 * A serializable pairing of a list of CommentItemEntry objects with one CommentStateEntry summary.
 * Both are stored and returned by reference, so a caller that changes the returned list also
 * changes this object. toString prints the list through the list's own toString.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CommentItemEntry;
import com.android.mobile.diandao.dataentry.CommentStateEntry;

import java.io.Serializable;
import java.util.List;

public class CommentDataEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is null until setItems is called; an empty list and an unset list are different states.
	 */
	private List<CommentItemEntry> items;
	private CommentStateEntry stat;
	
	public List<CommentItemEntry> getItems() {
		return items;
	}
	/**
	 * The caller's list is stored itself, not copied.
	 */
	public void setItems(List<CommentItemEntry> items) {
		this.items = items;
	}
	public CommentStateEntry getStat() {
		return stat;
	}
	public void setStat(CommentStateEntry stat) {
		this.stat = stat;
	}
	@Override
	public String toString() {
		return "CommentDataEntry [items=" + items + ", stat=" + stat + "]";
	}
	
}
