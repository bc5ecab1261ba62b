package com.android.mobile.diandao.dataentry;

/**
 * 
 * 约按摩师实体类
 * 
 * 
 */
public class BookTechDataEntry extends BaseDataEntry {

	/**
	 * Fixed at 1L; changing it breaks reading instances serialized before the change.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is a String stored as received, with no checks; unset ones read as null. There
	 * is no toString override, so logging shows only the default Object form.
	 */
	private String am_pic;
	/**
	 * The spelling borthdate is shared with the accessors and with DirectBookDataEntry; rename
	 * them together or the names stop matching.
	 */
	private String borthdate;
	private String cost_tag;
	/**
	 * Text here, but DirectBookDataEntry holds distance as a double, so moving a value between the
	 * two classes needs a parse that can fail on non-numeric text.
	 */
	private String distance;

	private String edu;
	private String level;
	private String level_tag;
	/**
	 * A single string; this class neither splits it nor checks its form.
	 */
	private String lnglat;
	private String local_id;
	private String native_place;
	private String new_order;
	private String nickname;
	private String other_pic;
	private String pf_pic;
	private String portrait;
	private String sid;
	private String tc_dist;
	private String tc_status;
	private String tecstar;
	private String tid;
	private String truename;
	/**
	 * Kept as text; no numeric check or default is applied, so an empty or null fee passes through
	 * unchanged.
	 */
	private String visitfee;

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
	 * @return the distance
	 */
	public String getDistance() {
		return distance;
	}

	/**
	 * @param distance
	 *            the distance to set
	 */
	public void setDistance(String distance) {
		this.distance = distance;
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
	 * @return the new_order
	 */
	public String getNew_order() {
		return new_order;
	}

	/**
	 * @param new_order
	 *            the new_order to set
	 */
	public void setNew_order(String new_order) {
		this.new_order = new_order;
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
	 * @return the tc_dist
	 */
	public String getTc_dist() {
		return tc_dist;
	}

	/**
	 * @param tc_dist
	 *            the tc_dist to set
	 */
	public void setTc_dist(String tc_dist) {
		this.tc_dist = tc_dist;
	}

	/**
	 * @return the tc_status
	 */
	public String getTc_status() {
		return tc_status;
	}

	/**
	 * @param tc_status
	 *            the tc_status to set
	 */
	public void setTc_status(String tc_status) {
		this.tc_status = tc_status;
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
	 * @return the tid
	 */
	public String getTid() {
		return tid;
	}

	/**
	 * @param tid
	 *            the tid to set
	 */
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
	 * @return the visitfee
	 */
	public String getVisitfee() {
		return visitfee;
	}

	/**
	 * @param visitfee
	 *            the visitfee to set
	 */
	public void setVisitfee(String visitfee) {
		this.visitfee = visitfee;
	}

}
