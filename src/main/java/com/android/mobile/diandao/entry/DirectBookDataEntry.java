/*
 * A serializable profile of one technician together with the booking state shown for them, in 28
 * fields with plain getters and setters. Identity, personal details and picture paths are Strings,
 * while the distances are doubles and the booking flags are ints. Two distances are kept apart:
 * distance and sort_distance are set separately, and neither setter touches the other. Unset ints
 * read 0, doubles 0.0 and Strings null. toString prints all 28 fields in declaration order.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class DirectBookDataEntry implements Serializable {

	/**
	 * Java serialization checks this id when reading, so changing it breaks loading of stored
	 * profiles.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The technician id is a String, so ids are compared with equals rather than as numbers.
	 */
	private String tid;// 技师ID
	private String truename;// 技师名字
	private String nickname;// 技师名字
	private String portrait;// 缩略图
	private String sex;// 性别：
	/**
	 * The birth date is kept as unparsed text.
	 */
	private String borthdate;// 生日
	private String edu;// 学历ID
	private String native_place;// 籍贯
	private String level;// 等级ID
	/**
	 * The working years are text, not an int, so a numeric comparison needs a parse.
	 */
	private String workyear;
	/**
	 * A primitive double, so it reads 0.0 until set, which looks the same as a real zero distance.
	 */
	private double distance;// 距离 不需要使用对象 ，数据随时变动
	private String sid;// 服务内容ID
	private String am_pic;// 标准照图片路径
	private String pf_pic;// 个人风采
	private String other_pic;// 个人风采
	/**
	 * Both coordinates sit in one String; nothing here splits or parses it.
	 */
	private String lnglat;// 根据纬度、经度计算距离 ，数据随时变动
	private String local_id;// 场地信息
	private String level_tag;
	private String tecstar; // 手法
	private String cost_tag;// 输出比例
	/**
	 * Defaults to 0 when not set.
	 */
	private int td_tag;// 今日可预约
	/**
	 * An int that sits next to td_tag and is likewise 0 when unset.
	 */
	private int tm_tag;
	
	private String describe;// 文字描述
	/**
	 * Held as an int rather than a boolean, so any value is accepted, not just two states.
	 */
	private int has_scrapping;// 是否允许刮痧
	/**
	 * An int flag that defaults to 0 when not sent.
	 */
	private int overstep;// 是否超出预约范围
	/**
	 * This is an int, and the setter does not restrict it to the values listed.
	 */
	private int book_tag;// 1：预约02：直接预约 2：都可以
	/**
	 * The field is not transient, so Java serialization of this object still writes it.
	 */
	private double sort_distance;// 距离 这个参数不需要上传给服务器。每次改变是重新排序 ，数据随时变动
	/**
	 * The primitive default of 0 gives the documented default without any initializer.
	 */
	private int warning; // 是否弹窗提示 1：全提示 2：是非成功警告 默认0
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getTruename() {
		return truename;
	}
	public void setTruename(String truename) {
		this.truename = truename;
	}
	
	
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getPortrait() {
		return portrait;
	}
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBorthdate() {
		return borthdate;
	}
	public void setBorthdate(String borthdate) {
		this.borthdate = borthdate;
	}
	public String getEdu() {
		return edu;
	}
	public void setEdu(String edu) {
		this.edu = edu;
	}
	public String getNative_place() {
		return native_place;
	}
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getWorkyear() {
		return workyear;
	}
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}
	public double getDistance() {
		return distance;
	}
	/**
	 * Stored as given; negative or NaN values are not rejected.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	
	public String getAm_pic() {
		return am_pic;
	}
	public void setAm_pic(String am_pic) {
		this.am_pic = am_pic;
	}
	public String getPf_pic() {
		return pf_pic;
	}
	public void setPf_pic(String pf_pic) {
		this.pf_pic = pf_pic;
	}
	public String getOther_pic() {
		return other_pic;
	}
	public void setOther_pic(String other_pic) {
		this.other_pic = other_pic;
	}
	public String getLnglat() {
		return lnglat;
	}
	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}
	
	public String getLocal_id() {
		return local_id;
	}
	public void setLocal_id(String local_id) {
		this.local_id = local_id;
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
	public String getCost_tag() {
		return cost_tag;
	}
	public void setCost_tag(String cost_tag) {
		this.cost_tag = cost_tag;
	}
	
	public int getTd_tag() {
		return td_tag;
	}
	public void setTd_tag(int td_tag) {
		this.td_tag = td_tag;
	}
	public int getTm_tag() {
		return tm_tag;
	}
	public void setTm_tag(int tm_tag) {
		this.tm_tag = tm_tag;
	}

	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	
	
	public int getHas_scrapping() {
		return has_scrapping;
	}
	public void setHas_scrapping(int has_scrapping) {
		this.has_scrapping = has_scrapping;
	}
	public int getOverstep() {
		return overstep;
	}
	public void setOverstep(int overstep) {
		this.overstep = overstep;
	}
	public int getBook_tag() {
		return book_tag;
	}
	public void setBook_tag(int book_tag) {
		this.book_tag = book_tag;
	}
	public double getSort_distance() {
		return sort_distance;
	}
	/**
	 * Changing this value leaves distance as it was, so the two can differ after any update.
	 */
	public void setSort_distance(double sort_distance) {
		this.sort_distance = sort_distance;
	}

	public int getWarning() {
		return warning;
	}
	public void setWarning(int warning) {
		this.warning = warning;
	}
	/**
	 * Concatenation prints null Strings as the word null and doubles in Java's default decimal
	 * form.
	 */
	@Override
	public String toString() {
		return "DirectBookDataEntry [tid=" + tid + ", truename=" + truename
				+ ", nickname=" + nickname + ", portrait=" + portrait
				+ ", sex=" + sex + ", borthdate=" + borthdate + ", edu=" + edu
				+ ", native_place=" + native_place + ", level=" + level
				+ ", workyear=" + workyear + ", distance=" + distance
				+ ", sid=" + sid + ", am_pic=" + am_pic + ", pf_pic=" + pf_pic
				+ ", other_pic=" + other_pic + ", lnglat=" + lnglat
				+ ", local_id=" + local_id + ", level_tag=" + level_tag
				+ ", tecstar=" + tecstar + ", cost_tag=" + cost_tag
				+ ", td_tag=" + td_tag + ", tm_tag=" + tm_tag + ", describe="
				+ describe + ", has_scrapping=" + has_scrapping + ", overstep="
				+ overstep + ", book_tag=" + book_tag + ", sort_distance="
				+ sort_distance + ", warning=" + warning + "]";
	}
	
	 
	
}
