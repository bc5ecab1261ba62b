/*
 * Carries one order review as seven String fields with plain getters and setters, no parsing and
 * no checks. toString prints all seven for logging.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

/**
 * （订单评论实体类）
 */
public class OrderDetailCommentEntry implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//评论类型
	private String type;
	private String ty; //服务态度
	private String zy; //专业程度
	private String td; //总体评价
	/**
	 * Kept as text, so showing it as a rating needs a parse, and a null or non-numeric value fails
	 * at that point.
	 */
	private String star; //星数
	private String content; //评语内容
	/**
	 * A String, unlike the long times in OrderDataEntry, so it is shown or parsed exactly as
	 * supplied.
	 */
	private String addtime; //评论时间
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
		// Null fields print as "null" rather than being skipped.
		return "OrderDetailCommentEntry [type=" + type + ", ty=" + ty
				+ ", zy=" + zy + ", td=" + td + ", star=" + star + ", content="
				+ content + ", addtime=" + addtime + "]";
	}
}
