/*
 * Holds the full description of one service: numeric settings such as id, category_id, counts,
 * minutes and two prices, several descriptive strings, and a nested ServiceItemParamsEntry. Every
 * accessor stores or returns its value unchanged, and nothing links min_num to max_num or price to
 * store_price. No toString is overridden, so printing an instance uses the base class's behaviour.
 */
package com.android.mobile.diandao.dataentry;

public class ServiceDetailDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

	/**
	 * The int and double fields default to 0 and 0.0 when never set, so a missing value cannot be
	 * told apart from a real zero.
	 */
	private int id;
	private int therapyid;
	private String astrict;
	private int cityid;
	private int first;
	/**
	 * Nothing checks that min_num is at most max_num, so a min of 3 and a max of 1 are kept as
	 * given.
	 */
	private int max_num;
	private int min_num;
	private int minutes;
	private String name;
	/**
	 * price and store_price are doubles, so comparing or subtracting them carries binary rounding:
	 * 0.3 minus 0.1 gives 0.19999999999999998.
	 */
	private double price;
	private String remark;
	private int service_count;
	private String thumbnail;
	private String unit;
	private int category_id;
	private int complex;
	/**
	 * thumbnail and picurl are separate strings, and setting one does not fill the other.
	 */
	private String picurl;
	private String pose;
	private double store_price;

	/**
	 * These six text fields, service_content through service_symptom, are each stored as set; the
	 * accessors for service_symptom come after those for params.
	 */
	private String service_content;
	private String service_explain;
	private String service_position;
	private String service_summary;
	private String service_taboo;
	private String service_symptom;

	/**
	 * The nested object is held by reference, so getParams returns the stored instance, edits made
	 * through it change this entry, and it is null until set.
	 */
	private ServiceItemParamsEntry params;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTherapyid() {
		return therapyid;
	}

	public void setTherapyid(int therapyid) {
		this.therapyid = therapyid;
	}

	public String getAstrict() {
		return astrict;
	}

	public void setAstrict(String astrict) {
		this.astrict = astrict;
	}

	public int getCityid() {
		return cityid;
	}

	public void setCityid(int cityid) {
		this.cityid = cityid;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getMax_num() {
		return max_num;
	}

	public void setMax_num(int max_num) {
		this.max_num = max_num;
	}

	public int getMin_num() {
		return min_num;
	}

	public void setMin_num(int min_num) {
		this.min_num = min_num;
	}

	public int getMinutes() {
		return minutes;
	}

	public void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getService_count() {
		return service_count;
	}

	public void setService_count(int service_count) {
		this.service_count = service_count;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getCategory_id() {
		return category_id;
	}

	public void setCategory_id(int category_id) {
		this.category_id = category_id;
	}

	public int getComplex() {
		return complex;
	}

	public void setComplex(int complex) {
		this.complex = complex;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getPose() {
		return pose;
	}

	public void setPose(String pose) {
		this.pose = pose;
	}

	public double getStore_price() {
		return store_price;
	}

	public void setStore_price(double store_price) {
		this.store_price = store_price;
	}

	public String getService_content() {
		return service_content;
	}

	public void setService_content(String service_content) {
		this.service_content = service_content;
	}

	public String getService_explain() {
		return service_explain;
	}

	public void setService_explain(String service_explain) {
		this.service_explain = service_explain;
	}

	public String getService_position() {
		return service_position;
	}

	public void setService_position(String service_position) {
		this.service_position = service_position;
	}

	public String getService_summary() {
		return service_summary;
	}

	public void setService_summary(String service_summary) {
		this.service_summary = service_summary;
	}

	public String getService_taboo() {
		return service_taboo;
	}

	public void setService_taboo(String service_taboo) {
		this.service_taboo = service_taboo;
	}

	public ServiceItemParamsEntry getParams() {
		return params;
	}

	public void setParams(ServiceItemParamsEntry params) {
		this.params = params;
	}

	public String getService_symptom() {
		return service_symptom;
	}

	public void setService_symptom(String service_symptom) {
		this.service_symptom = service_symptom;
	}

}
