/*
 * Holds one comment attached to an order as seven strings, type, ty, zy, td, star, content and
 * addtime, each read and written through plain accessors and printed together by toString.
 */
package com.android.mobile.diandao.dataentry;

public class OrderDetailCommentEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String type;
	private String ty;
	private String zy;
	private String td;

	/**
	 * star is a String rather than a number, so any numeric use needs parsing that copes with null
	 * or non-numeric text.
	 */
	private String star;
	private String content;
	private String addtime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTy() {
		return ty;
	}

	public void setTy(String ty) {
		this.ty = ty;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getTd() {
		return td;
	}

	public void setTd(String td) {
		this.td = td;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	@Override
	public String toString() {
		// Fields print in declaration order, with ty, zy and td straight after type; unset ones
		// print as null.
		return "OrderDetailCommentEntry [type=" + type + ", ty=" + ty + ", zy="
				+ zy + ", td=" + td + ", star=" + star + ", content="
				+ content + ", addtime=" + addtime + "]";
	}

}
