/*
 * A serializable record of one coupon, with 23 fields mixing text, int and long types. It holds
 * limit rules, timing, value and identifiers, each behind a plain getter and setter with no
 * checks. Times appear in two forms: init_time and end_time as longs, limit_starttime and
 * limit_endtime as Strings, and no code here converts between them. Primitive fields read 0 when
 * never set, so an unset value cannot be told apart from a real zero, while String fields read
 * null. toString prints all 23 fields in declaration order.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class CouponListEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * coupons.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This is text, unlike init_time and end_time, which are longs, so it cannot be compared with
	 * them without parsing.
	 */
	private String limit_starttime;
	/**
	 * An int user id, unlike id and batch_num, which are longs, so values above Integer.MAX_VALUE
	 * do not fit here.
	 */
	private int uid;
	private String limit_pay;
	/**
	 * This flag is a String, so it is tested by comparing text, and null means it was never set.
	 */
	private String if_limit;
	private String old_num;
	/**
	 * A long time value that reads 0 when unset.
	 */
	private long init_time;
	/**
	 * An int status that defaults to 0, which is the same value a never-set coupon reports.
	 */
	private int status;
	private String limit_desc;
	private String limit_ser;
	/**
	 * An int, while value is also an int, so comparing the two needs no conversion.
	 */
	private int limit_price;
	/**
	 * The coupon id is a long and defaults to 0 when absent.
	 */
	private long id;
	private String limit_date;
	private String limit_city;
	private String limit_new_user;
	private String limit_sername;
	/**
	 * Like init_time, this is a long time value, and 0 means unset.
	 */
	private long end_time;
	private String limit_endtime;
	/**
	 * An int amount for the coupon, 0 when never set.
	 */
	private int value;
	/**
	 * A day count held as an int, separate from end_time, and nothing here keeps the two
	 * consistent.
	 */
	private int end_day;
	/**
	 * A long, so it matches id in width.
	 */
	private long batch_num;
	private String coupon_name;
	private String limit_source;
	/**
	 * An int flag whose default of 0 is also what an unset coupon reports.
	 */
	private int noMasseur;
	public String getLimit_starttime() {
		return limit_starttime;
	}
	public void setLimit_starttime(String limit_starttime) {
		this.limit_starttime = limit_starttime;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public String getLimit_pay() {
		return limit_pay;
	}
	public void setLimit_pay(String limit_pay) {
		this.limit_pay = limit_pay;
	}
	public String getIf_limit() {
		return if_limit;
	}
	public void setIf_limit(String if_limit) {
		this.if_limit = if_limit;
	}
	public String getOld_num() {
		return old_num;
	}
	public void setOld_num(String old_num) {
		this.old_num = old_num;
	}
	public long getInit_time() {
		return init_time;
	}
	public void setInit_time(long init_time) {
		this.init_time = init_time;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getLimit_desc() {
		return limit_desc;
	}
	public void setLimit_desc(String limit_desc) {
		this.limit_desc = limit_desc;
	}
	public String getLimit_ser() {
		return limit_ser;
	}
	public void setLimit_ser(String limit_ser) {
		this.limit_ser = limit_ser;
	}
	public int getLimit_price() {
		return limit_price;
	}
	public void setLimit_price(int limit_price) {
		this.limit_price = limit_price;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getLimit_date() {
		return limit_date;
	}
	public void setLimit_date(String limit_date) {
		this.limit_date = limit_date;
	}
	public String getLimit_city() {
		return limit_city;
	}
	public void setLimit_city(String limit_city) {
		this.limit_city = limit_city;
	}
	public String getLimit_new_user() {
		return limit_new_user;
	}
	public void setLimit_new_user(String limit_new_user) {
		this.limit_new_user = limit_new_user;
	}
	public String getLimit_sername() {
		return limit_sername;
	}
	public void setLimit_sername(String limit_sername) {
		this.limit_sername = limit_sername;
	}
	public long getEnd_time() {
		return end_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public String getLimit_endtime() {
		return limit_endtime;
	}
	public void setLimit_endtime(String limit_endtime) {
		this.limit_endtime = limit_endtime;
	}
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value = value;
	}
	public int getEnd_day() {
		return end_day;
	}
	public void setEnd_day(int end_day) {
		this.end_day = end_day;
	}
	public long getBatch_num() {
		return batch_num;
	}
	public void setBatch_num(long batch_num) {
		this.batch_num = batch_num;
	}
	public String getCoupon_name() {
		return coupon_name;
	}
	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}
	public String getLimit_source() {
		return limit_source;
	}
	public void setLimit_source(String limit_source) {
		this.limit_source = limit_source;
	}
	public int getNoMasseur() {
		return noMasseur;
	}
	public void setNoMasseur(int noMasseur) {
		this.noMasseur = noMasseur;
	}
	/**
	 * Uses string concatenation, so null String fields print as the word null and primitives print
	 * their numeric values.
	 */
	@Override
	public String toString() {
		return "CouponListEntry [limit_starttime=" + limit_starttime + ", uid="
				+ uid + ", limit_pay=" + limit_pay + ", if_limit=" + if_limit
				+ ", old_num=" + old_num + ", init_time=" + init_time
				+ ", status=" + status + ", limit_desc=" + limit_desc
				+ ", limit_ser=" + limit_ser + ", limit_price=" + limit_price
				+ ", id=" + id + ", limit_date=" + limit_date + ", limit_city="
				+ limit_city + ", limit_new_user=" + limit_new_user
				+ ", limit_sername=" + limit_sername + ", end_time=" + end_time
				+ ", limit_endtime=" + limit_endtime + ", value=" + value
				+ ", end_day=" + end_day + ", batch_num=" + batch_num
				+ ", coupon_name=" + coupon_name + ", limit_source="
				+ limit_source + ", noMasseur=" + noMasseur + "]";
	}
	
	

	
	
}
