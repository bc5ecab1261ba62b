/*
 * Carries the detail record for one technician: profile text fields, two nested lists and an order
 * total, filled through setters and read back through getters with no validation. Nothing derives
 * one field from another, and the only logic is toString, which joins all fields for logging. It
 * is Serializable, so writing a whole instance succeeds only when the nested lists and their
 * elements are serializable too.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.TechnicianDetailAddinItemsEntry;
import com.android.mobile.diandao.dataentry.TechnicianDetailCertEntry;

import java.io.Serializable;
import java.util.List;

public class TechnicianDetailDataEntry implements Serializable{

	/**
	 * Kept at 1, so reading an older serialized copy does not fail on added fields, but a changed
	 * field type does.
	 */
	private static final long serialVersionUID = 1L;
	
	private String native_place; //籍贯
	private String sid;	// 码
	private String phone; //手机号
	private String sex; //性别
	private String truename ; //真实姓名
	/**
	 * These picture lists stay single strings, so splitting on commas is left to the caller, which
	 * must handle null as well as empty text.
	 */
	private String other_pic ; //其它图片，逗号分隔
	private String pf_pic ; //形象图片，逗号分隔
	private String borthdate ; //出生日期
	private String portrait ; //头像路径
	private String local_id ; //所属服务点
	private String level ; //技师等级
	private String describe ; //获取技师服务点描述
	private String lnglat ; //经纬度
	private String isjob ; //是否在职
	private String workyear ; //工作年限
	private String am_pic ; //标准形象图
	private String edu ; //学历
	private String tid ; //图片服务器文件夹名
	private String level_tag  ; //技师标签
	/**
	 * Held as text rather than a number, so showing stars means parsing it, and a null value
	 * reaches the caller unchanged.
	 */
	private String tecstar ; //技师评星：0.0
	private List<TechnicianDetailCertEntry> certs ; //证件信息
	/**
	 * An int rather than a String, so an unset total reads as 0 and cannot be told apart from a
	 * real zero.
	 */
	private int total ; //订单历史信息
	private List<TechnicianDetailAddinItemsEntry> addin_items; //其他钟排信息
	
	public String getNative_place() {
		return native_place;
	}
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	public String getOther_pic() {
		return other_pic;
	}
	public void setOther_pic(String other_pic) {
		this.other_pic = other_pic;
	}
	public String getPf_pic() {
		return pf_pic;
	}
	public void setPf_pic(String pf_pic) {
		this.pf_pic = pf_pic;
	}
	public String getBorthdate() {
		return borthdate;
	}
	public void setBorthdate(String borthdate) {
		this.borthdate = borthdate;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getLocal_id() {
		return local_id;
	}
	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getLnglat() {
		return lnglat;
	}
	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}
	public String getIsjob() {
		return isjob;
	}
	public void setIsjob(String isjob) {
		this.isjob = isjob;
	}
	public String getWorkyear() {
		return workyear;
	}
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}
	public String getAm_pic() {
		return am_pic;
	}
	public void setAm_pic(String am_pic) {
		this.am_pic = am_pic;
	}
	public String getEdu() {
		return edu;
	}
	public void setEdu(String edu) {
		this.edu = edu;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getLevel_tag() {
		return level_tag;
	}
	public void setLevel_tag(String level_tag) {
		this.level_tag = level_tag;
	}
	public String getTecstar() {
		return tecstar;
	}
	public void setTecstar(String tecstar) {
		this.tecstar = tecstar;
	}
	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes show up in this
	 * object; it is null if never set.
	 */
	public List<TechnicianDetailCertEntry> getCerts() {
		return certs;
	}
	/**
	 * Keeps the caller's list by reference, so later edits to that list also change this object.
	 */
	public void setCerts(List<TechnicianDetailCertEntry> certs) {
		this.certs = certs;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	/**
	 * Same sharing as certs: the stored list is returned as is, or null when never set.
	 */
	public List<TechnicianDetailAddinItemsEntry> getAddin_items() {
		return addin_items;
	}
	public void setAddin_items(List<TechnicianDetailAddinItemsEntry> addin_items) {
		this.addin_items = addin_items;
	}
	
	@Override
	public String toString() {
		// Prints certs and addin_items through the lists' own toString, which calls each element's
		// toString; a null list prints as the text null.
		return "TechnicianDetailDataEntry [native_place=" + native_place
				+ ", sid=" + sid + ", phone=" + phone + ", sex=" + sex
				+ ", truename=" + truename + ", other_pic=" + other_pic
				+ ", pf_pic=" + pf_pic + ", borthdate=" + borthdate
				+ ", portrait=" + portrait + ", local_id=" + local_id
				+ ", level=" + level + ", describe=" + describe + ", lnglat="
				+ lnglat + ", isjob=" + isjob + ", workyear=" + workyear
				+ ", am_pic=" + am_pic + ", edu=" + edu + ", tid=" + tid
				+ ", level_tag=" + level_tag + ", tecstar=" + tecstar
				+ ", certs=" + certs + ", total=" + total + ", addin_items="
				+ addin_items + "]";
	}
	
	
	
}
