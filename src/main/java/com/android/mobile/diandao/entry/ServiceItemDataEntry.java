/*
 * Describes one bookable service item. Every instance field is a String, exposed through a getter
 * and setter that do no parsing or checks. Numeric-looking values such as prices, counts and the
 * sort index therefore arrive as text and must be converted by the caller. Some values appear
 * under two names, such as service_name and serName; these are separate fields that no setter
 * keeps equal. toString prints all fields for logging.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

/**
 * （服务项目实体类）
 */
public class ServiceItemDataEntry implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Separate from serID; setting one leaves the other unchanged, so callers must read the one
	 * their data source fills.
	 */
	private String service_id;
	private String img;
	private String service_symptom;
	private String service_name;
	private String ser_crowd;
	private String service_summary;
	private String serID;
	private String stpri;
	private String service_content;
	private String pose;
	/**
	 * Also a String on SelfTimeControlDataEntry, so the two can be matched with equals.
	 */
	private String local_id; //所属的地区
	private String service_taboo;
	private String suitable;
	private String status;
	/**
	 * Text, so a price that is shown or summed must be parsed first; Integer.parseInt throws
	 * NumberFormatException on null or non-numeric input.
	 */
	private String serPrice;
	private String isq;
	private String picurl;
	private String efficacy;
	private String discount;
	/**
	 * content, service_content and serContent are three independent fields.
	 */
	private String content;
	/**
	 * Not tied to serPrice or stpri here; each is set and read on its own.
	 */
	private String settle_price; //结算价格
	private String serTime;
	private String serName;
	private String showflag;
	private String serContent;
	private String service_position;
	private String add_time;
	private String putting_id; //加价ID
	/**
	 * Held as a String like serTime; the two are independent fields.
	 */
	private String serTimeInt;
	private String service_explain;
	private String first;
	
	/**
	 * No check keeps min_num at or below max_num. A caller limiting a quantity must parse both;
	 * for example, "1" and "3" bound it to the range 1 to 3.
	 */
	private String min_num; //服务最小购买数量
	private String max_num; //服务最大购买数量
	/**
	 * Sorting by this text orders "10" before "9", so parse it first to get numeric order.
	 */
	private String index; //排序
	private String is_check_tech;
	
	public String getService_id() {
		return service_id;
	}
	public void setService_id(String service_id) {
		this.service_id = service_id;
	}
	public String getImg() {
		return img;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getService_symptom() {
		return service_symptom;
	}
	public void setService_symptom(String service_symptom) {
		this.service_symptom = service_symptom;
	}
	public String getService_name() {
		return service_name;
	}
	public void setService_name(String service_name) {
		this.service_name = service_name;
	}
	public String getSer_crowd() {
		return ser_crowd;
	}
	public void setSer_crowd(String ser_crowd) {
		this.ser_crowd = ser_crowd;
	}
	public String getService_summary() {
		return service_summary;
	}
	public void setService_summary(String service_summary) {
		this.service_summary = service_summary;
	}
	public String getSerID() {
		return serID;
	}
	public void setSerID(String serID) {
		this.serID = serID;
	}
	public String getStpri() {
		return stpri;
	}
	public void setStpri(String stpri) {
		this.stpri = stpri;
	}
	public String getService_content() {
		return service_content;
	}
	public void setService_content(String service_content) {
		this.service_content = service_content;
	}
	public String getPose() {
		return pose;
	}
	public void setPose(String pose) {
		this.pose = pose;
	}
	public String getLocal_id() {
		return local_id;
	}
	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}
	public String getService_taboo() {
		return service_taboo;
	}
	public void setService_taboo(String service_taboo) {
		this.service_taboo = service_taboo;
	}
	public String getSuitable() {
		return suitable;
	}
	public void setSuitable(String suitable) {
		this.suitable = suitable;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getSerPrice() {
		return serPrice;
	}
	public void setSerPrice(String serPrice) {
		this.serPrice = serPrice;
	}
	public String getIsq() {
		return isq;
	}
	public void setIsq(String isq) {
		this.isq = isq;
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
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getSettle_price() {
		return settle_price;
	}
	public void setSettle_price(String settle_price) {
		this.settle_price = settle_price;
	}
	public String getSerTime() {
		return serTime;
	}
	public void setSerTime(String serTime) {
		this.serTime = serTime;
	}
	public String getSerName() {
		return serName;
	}
	public void setSerName(String serName) {
		this.serName = serName;
	}
	public String getShowflag() {
		return showflag;
	}
	public void setShowflag(String showflag) {
		this.showflag = showflag;
	}
	public String getSerContent() {
		return serContent;
	}
	public void setSerContent(String serContent) {
		this.serContent = serContent;
	}
	public String getService_position() {
		return service_position;
	}
	public void setService_position(String service_position) {
		this.service_position = service_position;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getPutting_id() {
		return putting_id;
	}
	public void setPutting_id(String putting_id) {
		this.putting_id = putting_id;
	}
	public String getSerTimeInt() {
		return serTimeInt;
	}
	public void setSerTimeInt(String serTimeInt) {
		this.serTimeInt = serTimeInt;
	}
	public String getService_explain() {
		return service_explain;
	}
	public void setService_explain(String service_explain) {
		this.service_explain = service_explain;
	}
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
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
	public String getIs_check_tech() {
		return is_check_tech;
	}
	public void setIs_check_tech(String is_check_tech) {
		this.is_check_tech = is_check_tech;
	}
	@Override
	public String toString() {
		// Null fields print as "null", so missing data stays visible in logs.
		return "ServiceItemDataEntry [service_id=" + service_id + ", img="
				+ img + ", service_symptom=" + service_symptom
				+ ", service_name=" + service_name + ", ser_crowd=" + ser_crowd
				+ ", service_summary=" + service_summary + ", serID=" + serID
				+ ", stpri=" + stpri + ", service_content=" + service_content
				+ ", pose=" + pose + ", local_id=" + local_id
				+ ", service_taboo=" + service_taboo + ", suitable=" + suitable
				+ ", status=" + status + ", serPrice=" + serPrice + ", isq="
				+ isq + ", picurl=" + picurl + ", efficacy=" + efficacy
				+ ", discount=" + discount + ", content=" + content
				+ ", settle_price=" + settle_price + ", serTime=" + serTime
				+ ", serName=" + serName + ", showflag=" + showflag
				+ ", serContent=" + serContent + ", service_position="
				+ service_position + ", add_time=" + add_time
				+ ", putting_id=" + putting_id + ", serTimeInt=" + serTimeInt
				+ ", service_explain=" + service_explain + ", first=" + first
				+ ", min_num=" + min_num + ", max_num=" + max_num + ", index="
				+ index + ", is_check_tech=" + is_check_tech + "]";
	}
}
