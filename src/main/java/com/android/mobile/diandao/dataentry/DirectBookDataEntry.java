package com.android.mobile.diandao.dataentry;

/**
 * 
 * 直接预约按摩师实体类
 * 
 * 
 */
public class DirectBookDataEntry extends BaseDataEntry {

	/**
	 * Fixed at 1L; changing it breaks deserializing earlier instances.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Many names match BookTechDataEntry, but types differ: distance is a double here and a String
	 * there.
	 */
	private String tid;
	private String truename;// 真实姓名
	private String nickname;// 昵称
	private String portrait;// 头像
	private String sex;// 性别
	private String borthdate;// 生日
	private String edu;// 学历
	private String native_place;// 籍贯
	private String level;// 等级
	/**
	 * Text, not a number; no parsing is done here.
	 */
	private String workyear;// 工作年限
	/**
	 * distance and sort_distance are separate values; setting one does not update the other. Both
	 * read 0.0 when unset.
	 */
	private double distance;// 距离
	private String sid;
	private String am_pic;
	/** 推荐技师缩略图 */
	private String pf_pic;
	private String other_pic;
	/**
	 * Any int is accepted; no range is enforced.
	 */
	private int book_tag;// 尽快预约（蓝色和灰色）
	private double sort_distance;

	private String lnglat;
	private String local_id;
	private String level_tag;
	private String tecstar;
	private String cost_tag;
	/**
	 * td_tag and tm_tag are plain ints with no meaning defined in this class; unset reads 0.
	 */
	private int td_tag;
	private int tm_tag;
	private String describe;
	/**
	 * The setter takes any int, so values other than 0 and 1 pass unchecked.
	 */
	private int has_scrapping;// 是否有刮痧标 （1代表有 0代表没有）
	/**
	 * Unset reads 0, the same as the not-exceeded value, so a missing value looks like "within
	 * range".
	 */
	private int overstep;// 超出接单范围（0.代表没有超出接单范围 1.代表超出了接单范围）
	/**
	 * Any int is accepted; this class defines no valid values.
	 */
	private int warning;// 警告

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * @return the truename
	 */
	public String getTruename() {
		return truename;
	}

	/**
	 * @param truename
	 *            the truename to set
	 */
	public void setTruename(String truename) {
		this.truename = truename;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the portrait
	 */
	public String getPortrait() {
		return portrait;
	}

	/**
	 * @param portrait
	 *            the portrait to set
	 */
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	/**
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}

	/**
	 * @param sex
	 *            the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}

	/**
	 * @return the borthdate
	 */
	public String getBorthdate() {
		return borthdate;
	}

	/**
	 * @param borthdate
	 *            the borthdate to set
	 */
	public void setBorthdate(String borthdate) {
		this.borthdate = borthdate;
	}

	/**
	 * @return the edu
	 */
	public String getEdu() {
		return edu;
	}

	/**
	 * @param edu
	 *            the edu to set
	 */
	public void setEdu(String edu) {
		this.edu = edu;
	}

	/**
	 * @return the native_place
	 */
	public String getNative_place() {
		return native_place;
	}

	/**
	 * @param native_place
	 *            the native_place to set
	 */
	public void setNative_place(String native_place) {
		this.native_place = native_place;
	}

	/**
	 * @return the level
	 */
	public String getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * @return the workyear
	 */
	public String getWorkyear() {
		return workyear;
	}

	/**
	 * @param workyear
	 *            the workyear to set
	 */
	public void setWorkyear(String workyear) {
		this.workyear = workyear;
	}

	/**
	 * @return the distance
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	/**
	 * @return the sid
	 */
	public String getSid() {
		return sid;
	}

	/**
	 * @param sid
	 *            the sid to set
	 */
	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * @return the am_pic
	 */
	public String getAm_pic() {
		return am_pic;
	}

	/**
	 * @param am_pic
	 *            the am_pic to set
	 */
	public void setAm_pic(String am_pic) {
		this.am_pic = am_pic;
	}

	/**
	 * @return the pf_pic
	 */
	public String getPf_pic() {
		return pf_pic;
	}

	/**
	 * @param pf_pic
	 *            the pf_pic to set
	 */
	public void setPf_pic(String pf_pic) {
		this.pf_pic = pf_pic;
	}

	/**
	 * @return the other_pic
	 */
	public String getOther_pic() {
		return other_pic;
	}

	/**
	 * @param other_pic
	 *            the other_pic to set
	 */
	public void setOther_pic(String other_pic) {
		this.other_pic = other_pic;
	}

	/**
	 * @return the lnglat
	 */
	public String getLnglat() {
		return lnglat;
	}

	/**
	 * @param lnglat
	 *            the lnglat to set
	 */
	public void setLnglat(String lnglat) {
		this.lnglat = lnglat;
	}

	/**
	 * @return the local_id
	 */
	public String getLocal_id() {
		return local_id;
	}

	/**
	 * @param local_id
	 *            the local_id to set
	 */
	public void setLocal_id(String local_id) {
		this.local_id = local_id;
	}

	/**
	 * @return the level_tag
	 */
	public String getLevel_tag() {
		return level_tag;
	}

	/**
	 * @param level_tag
	 *            the level_tag to set
	 */
	public void setLevel_tag(String level_tag) {
		this.level_tag = level_tag;
	}

	/**
	 * @return the tecstar
	 */
	public String getTecstar() {
		return tecstar;
	}

	/**
	 * @param tecstar
	 *            the tecstar to set
	 */
	public void setTecstar(String tecstar) {
		this.tecstar = tecstar;
	}

	/**
	 * @return the cost_tag
	 */
	public String getCost_tag() {
		return cost_tag;
	}

	/**
	 * @param cost_tag
	 *            the cost_tag to set
	 */
	public void setCost_tag(String cost_tag) {
		this.cost_tag = cost_tag;
	}

	/**
	 * @return the td_tag
	 */
	public int getTd_tag() {
		return td_tag;
	}

	/**
	 * @param td_tag
	 *            the td_tag to set
	 */
	public void setTd_tag(int td_tag) {
		this.td_tag = td_tag;
	}

	/**
	 * @return the tm_tag
	 */
	public int getTm_tag() {
		return tm_tag;
	}

	/**
	 * @param tm_tag
	 *            the tm_tag to set
	 */
	public void setTm_tag(int tm_tag) {
		this.tm_tag = tm_tag;
	}

	/**
	 * @return the describe
	 */
	public String getDescribe() {
		return describe;
	}

	/**
	 * @param describe
	 *            the describe to set
	 */
	public void setDescribe(String describe) {
		this.describe = describe;
	}

	/**
	 * @return the has_scrapping
	 */
	public int getHas_scrapping() {
		return has_scrapping;
	}

	/**
	 * @param has_scrapping
	 *            the has_scrapping to set
	 */
	public void setHas_scrapping(int has_scrapping) {
		this.has_scrapping = has_scrapping;
	}

	/**
	 * @return the overstep
	 */
	public int getOverstep() {
		return overstep;
	}

	/**
	 * @param overstep
	 *            the overstep to set
	 */
	public void setOverstep(int overstep) {
		this.overstep = overstep;
	}

	/**
	 * @return the book_tag
	 */
	public int getBook_tag() {
		return book_tag;
	}

	/**
	 * @param book_tag
	 *            the book_tag to set
	 */
	public void setBook_tag(int book_tag) {
		this.book_tag = book_tag;
	}

	/**
	 * @return the sort_distance
	 */
	public double getSort_distance() {
		return sort_distance;
	}

	/**
	 * @param sort_distance
	 *            the sort_distance to set
	 */
	public void setSort_distance(double sort_distance) {
		this.sort_distance = sort_distance;
	}

	/**
	 * @return the warning
	 */
	public int getWarning() {
		return warning;
	}

	/**
	 * @param warning
	 *            the warning to set
	 */
	public void setWarning(int warning) {
		this.warning = warning;
	}

	/**
	 * Covers all 28 fields. A new field must be added here by hand to appear in logs.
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
