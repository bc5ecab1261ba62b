/*
 * Holds one service item as a flat set of string fields, written and read through plain getters
 * and setters with no checks, conversion or links between fields. Several groups of fields sit
 * side by side, so an instance may carry only the group its source filled, leaving the rest null.
 * The class is Serializable, so an instance can be passed or stored whole, and toString prints
 * every field for logging.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class SimpleServiceItemDataEntry implements Serializable{
	/**
	 * Fixed at 1, so serialization does not treat added fields as a version change, but changing a
	 * field's type makes reading older serialized copies fail.
	 */
	private static final long serialVersionUID = 1L;
	private String putting_id;	//技师与服务绑定ID
	/**
	 * Every field, including prices, times, counts and flags, is a String that starts as null, so
	 * callers parse numbers themselves; for example Integer.parseInt(null) throws
	 * NumberFormatException where it is parsed, not here.
	 */
	private String service_id;
	private String service_name;
	private String local_id;
	private String serTime;
	private String serTimeInt;
	/**
	 * serPrice, stpri, discount and settle_price are all kept as text and nothing here relates
	 * them, so any price arithmetic lives with the caller.
	 */
	private String serPrice;
	private String stpri;
	private String isq;
	private String img;
	private String discount;
	private String add_time;
	private String showflag;
	private String pose;
	private String settle_price;
	private String status;
	/**
	 * min_num and max_num are not compared with each other, so a minimum above the maximum is
	 * stored as given.
	 */
	private String min_num;
	private String max_num;
	private String index;
	//推荐服务的专用字段
	private String serID;
	private String serName;
	private String serContent;
	private String suitable;
	//服务项目分类Id
	private String scid;
	
	//服务项目分类下的服务明细
	private String content;
	private String picurl;
	private String efficacy;
	private String ser_crowd;
	private String sid;
	
	
	private String service_summary; //服务概要
	private String service_position; //服务部位
	/**
	 * The spelling servive_symptom carries into its getter and setter names, so any name-based
	 * mapping must use that exact spelling.
	 */
	private String servive_symptom ; //服务病症
	private String service_content  ; //服务内容
	private String service_taboo ; //服务禁忌
	
	/**
	 * Each accessor returns or replaces the stored reference directly, and every setter accepts
	 * null and empty strings without complaint.
	 */
	public String getPutting_id() {
		return putting_id;
	}

	public void setPutting_id(String putting_id) {
		this.putting_id = putting_id;
	}
	public String getService_id() {
		return service_id;
	}

	public void setService_id(String service_id) {
		this.service_id = service_id;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getLocal_id() {
		return local_id;
	}

	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	public String getSerTime() {
		return serTime;
	}

	public void setSerTime(String serTime) {
		this.serTime = serTime;
	}

	public String getSerTimeInt() {
		return serTimeInt;
	}

	public void setSerTimeInt(String serTimeInt) {
		this.serTimeInt = serTimeInt;
	}

	public String getSerPrice() {
		return serPrice;
	}

	public void setSerPrice(String serPrice) {
		this.serPrice = serPrice;
	}

	public String getStpri() {
		return stpri;
	}

	public void setStpri(String stpri) {
		this.stpri = stpri;
	}

	public String getIsq() {
		return isq;
	}

	public void setIsq(String isq) {
		this.isq = isq;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getShowflag() {
		return showflag;
	}

	public void setShowflag(String showflag) {
		this.showflag = showflag;
	}

	public String getPose() {
		return pose;
	}

	public void setPose(String pose) {
		this.pose = pose;
	}

	public String getSettle_price() {
		return settle_price;
	}

	public void setSettle_price(String settle_price) {
		this.settle_price = settle_price;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMin_num() {
		return min_num;
	}

	public void setMin_num(String min_num) {
		this.min_num = min_num;
	}

	public String getMax_num() {
		return max_num;
	}

	public void setMax_num(String max_num) {
		this.max_num = max_num;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getSerID() {
		return serID;
	}

	public void setSerID(String serID) {
		this.serID = serID;
	}

	public String getSerName() {
		return serName;
	}

	public void setSerName(String serName) {
		this.serName = serName;
	}

	public String getSerContent() {
		return serContent;
	}

	public void setSerContent(String serContent) {
		this.serContent = serContent;
	}

	public String getSuitable() {
		return suitable;
	}

	public void setSuitable(String suitable) {
		this.suitable = suitable;
	}

	public String getScid() {
		return scid;
	}

	public void setScid(String scid) {
		this.scid = scid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getEfficacy() {
		return efficacy;
	}

	public void setEfficacy(String efficacy) {
		this.efficacy = efficacy;
	}

	public String getSer_crowd() {
		return ser_crowd;
	}

	public void setSer_crowd(String ser_crowd) {
		this.ser_crowd = ser_crowd;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getService_summary() {
		return service_summary;
	}

	public void setService_summary(String service_summary) {
		this.service_summary = service_summary;
	}

	public String getService_position() {
		return service_position;
	}

	public void setService_position(String service_position) {
		this.service_position = service_position;
	}

	public String getServive_symptom() {
		return servive_symptom;
	}

	public void setServive_symptom(String servive_symptom) {
		this.servive_symptom = servive_symptom;
	}

	public String getService_content() {
		return service_content;
	}

	public void setService_content(String service_content) {
		this.service_content = service_content;
	}

	public String getService_taboo() {
		return service_taboo;
	}

	public void setService_taboo(String service_taboo) {
		this.service_taboo = service_taboo;
	}

	@Override
	public String toString() {
		// Lists every field in declaration order as name=value pairs, and null fields print as the
		// text null, so a fresh instance gives putting_id=null, service_id=null and so on. A new
		// field appears here only if added to this string by hand.
		return "SimpleServiceItemDataEntry [putting_id=" + putting_id
				+ ", service_id=" + service_id + ", service_name="
				+ service_name + ", local_id=" + local_id + ", serTime="
				+ serTime + ", serTimeInt=" + serTimeInt + ", serPrice="
				+ serPrice + ", stpri=" + stpri + ", isq=" + isq + ", img="
				+ img + ", discount=" + discount + ", add_time=" + add_time
				+ ", showflag=" + showflag + ", pose=" + pose
				+ ", settle_price=" + settle_price + ", status=" + status
				+ ", min_num=" + min_num + ", max_num=" + max_num + ", index="
				+ index + ", serID=" + serID + ", serName=" + serName
				+ ", serContent=" + serContent + ", suitable=" + suitable
				+ ", scid=" + scid + ", content=" + content + ", picurl="
				+ picurl + ", efficacy=" + efficacy + ", ser_crowd="
				+ ser_crowd + ", sid=" + sid + ", service_summary="
				+ service_summary + ", service_position=" + service_position
				+ ", servive_symptom=" + servive_symptom
				+ ", service_content=" + service_content + ", service_taboo="
				+ service_taboo + "]";
	}

	
	
}
