/*
 * A serializable value object for an appointment result, with seven String fields: order id, url,
 * distance, reach, surcharge, confirm token and limit distance. Distances and the surcharge are
 * kept as text, so callers must parse any numbers themselves. Nothing is checked on set, and unset
 * fields read as null. toString prints all seven fields, in declaration order.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class AppointDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it stops previously serialized
	 * instances from loading.
	 */
	private static final long serialVersionUID = 1L;

	private String order_id;
	private String url;
	private String distance;
	private String reach;
	private String surcharge;
	/**
	 * toString includes this value as it is stored.
	 */
	private String confirmToken;
	/**
	 * This is text, like distance, and nothing here compares the two values.
	 */
	private String limit_distance;
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getReach() {
		return reach;
	}
	public void setReach(String reach) {
		this.reach = reach;
	}
	public String getSurcharge() {
		return surcharge;
	}
	public void setSurcharge(String surcharge) {
		this.surcharge = surcharge;
	}
	public String getConfirmToken() {
		return confirmToken;
	}
	public void setConfirmToken(String confirmToken) {
		this.confirmToken = confirmToken;
	}
	public String getLimit_distance() {
		return limit_distance;
	}
	public void setLimit_distance(String limit_distance) {
		this.limit_distance = limit_distance;
	}
	@Override
	public String toString() {
		return "AppointDataEntry [order_id=" + order_id + ", url=" + url
				+ ", distance=" + distance + ", reach=" + reach
				+ ", surcharge=" + surcharge + ", confirmToken=" + confirmToken
				+ ", limit_distance=" + limit_distance + "]";
	}
}
