/*
 * Bean for the full detail of one order as the server returns it. Apart from the int tag_id, every
 * scalar is a String, so statuses, times, fees, counts and coordinates must be parsed by whoever
 * uses them, and a missing value reads as null rather than zero. Two values nest further beans:
 * comment holds an OrderDetailCommentEntry and combos holds a list of OrderDetailCombosEntry.
 */
package com.android.mobile.diandao.dataentry;

import java.util.List;

/**
 * 订单详情 (金额单位为分, 时间单位为秒, 数值均为字符串)
 */
public class OrderDetailDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * Kept apart from status_str; nothing here derives one from the other, so code that changes
	 * status must update status_str as well to keep the two in step.
	 */
	private String status;
	private String status_str;
	private String send_status;
	private String sub_status;
	/**
	 * sub_order_time, sub_time_len and service_timelen are three separate strings; any time
	 * arithmetic needs each one parsed first, and a null one must be handled before parsing.
	 */
	private String sub_order_time;
	private String sub_time_len;
	private String service_timelen;
	private String address;
	private String sub_tel;
	private String tel;
	private String message;
	private String service_name;
	private String sub_num;
	private String serPrice;
	/**
	 * price, coupon_fee, wallet_fee and remote_fee are independent strings and no sum is checked
	 * here. For comparison, AppointPayActivity splits a 10000 total with a 2000 coupon and a 3000
	 * balance into 2000, 3000 and 5000.
	 */
	private String price;
	private String coupon_fee;
	private String wallet_fee;
	private String remote_fee;
	private String order_type;
	private String tech_name;
	private String tech_face;
	private String tech_phone;
	private String sub_tid;
	private String source;
	/**
	 * The coordinates are strings here, unlike the doubles in SelectAddressLocationEntry, so they
	 * need parsing before any map or distance use.
	 */
	private String lat;
	private String lng;
	/**
	 * The only primitive field, so it reads 0 rather than null when never set.
	 */
	private int tag_id;
	/**
	 * Stays null until setComment runs, so callers must check it before reading the nested entry.
	 */
	private OrderDetailCommentEntry comment;
	/**
	 * The list is stored as given and may be null or empty; code that iterates it needs both
	 * checks.
	 */
	private List<OrderDetailCombosEntry> combos;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_str() {
		return status_str;
	}

	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}

	public String getSend_status() {
		return send_status;
	}

	public void setSend_status(String send_status) {
		this.send_status = send_status;
	}

	public String getSub_status() {
		return sub_status;
	}

	public void setSub_status(String sub_status) {
		this.sub_status = sub_status;
	}

	public String getSub_order_time() {
		return sub_order_time;
	}

	public void setSub_order_time(String sub_order_time) {
		this.sub_order_time = sub_order_time;
	}

	public String getSub_time_len() {
		return sub_time_len;
	}

	public void setSub_time_len(String sub_time_len) {
		this.sub_time_len = sub_time_len;
	}

	public String getService_timelen() {
		return service_timelen;
	}

	public void setService_timelen(String service_timelen) {
		this.service_timelen = service_timelen;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSub_tel() {
		return sub_tel;
	}

	public void setSub_tel(String sub_tel) {
		this.sub_tel = sub_tel;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getService_name() {
		return service_name;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public String getSub_num() {
		return sub_num;
	}

	public void setSub_num(String sub_num) {
		this.sub_num = sub_num;
	}

	public String getSerPrice() {
		return serPrice;
	}

	public void setSerPrice(String serPrice) {
		this.serPrice = serPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCoupon_fee() {
		return coupon_fee;
	}

	public void setCoupon_fee(String coupon_fee) {
		this.coupon_fee = coupon_fee;
	}

	public String getWallet_fee() {
		return wallet_fee;
	}

	public void setWallet_fee(String wallet_fee) {
		this.wallet_fee = wallet_fee;
	}

	public String getRemote_fee() {
		return remote_fee;
	}

	public void setRemote_fee(String remote_fee) {
		this.remote_fee = remote_fee;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getTech_name() {
		return tech_name;
	}

	public void setTech_name(String tech_name) {
		this.tech_name = tech_name;
	}

	public String getTech_face() {
		return tech_face;
	}

	public void setTech_face(String tech_face) {
		this.tech_face = tech_face;
	}

	public String getTech_phone() {
		return tech_phone;
	}

	public void setTech_phone(String tech_phone) {
		this.tech_phone = tech_phone;
	}

	public String getSub_tid() {
		return sub_tid;
	}

	public void setSub_tid(String sub_tid) {
		this.sub_tid = sub_tid;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public int getTag_id() {
		return tag_id;
	}

	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}

	public OrderDetailCommentEntry getComment() {
		return comment;
	}

	public void setComment(OrderDetailCommentEntry comment) {
		this.comment = comment;
	}

	public List<OrderDetailCombosEntry> getCombos() {
		return combos;
	}

	public void setCombos(List<OrderDetailCombosEntry> combos) {
		this.combos = combos;
	}

}
