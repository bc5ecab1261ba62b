/*
 * Carries one direct-booking record as a plain serializable bean: every field is private and
 * reached only through a getter and setter that store or return the value unchanged, with no
 * checks or conversion. The fields follow the keys in DBDirectBookConstant except mID, and
 * Database implementations insert, query and delete whole instances, keyed by tid or city ID.
 * Until a setter runs, String fields read back as null, int fields as 0 and double fields as 0.0,
 * so a partly filled record cannot be told apart from one whose stored value is really zero.
 */
package com.android.mobile.diandao.db;

import java.io.Serializable;

public class DBDirectBookInfo implements Serializable {
	/**
	 * Fixed at 1 so Java serialization still reads streams written before compatible changes such
	 * as added fields; renaming, removing or retyping a field can still break reading older data.
	 */
	private static final long serialVersionUID = 1L;
	private String mTimestamp;
	private String mCityID;

	private String mNativePlace;
	private String mSid;
	private int mBookTag;
	private String mSex;
	private String mTrueName;
	private String mOtherPic;
	private String mPfPic;
	private int mTdTag;
	private String mBorthdate;
	private String mPortrait;
	/**
	 * Kept separately from mDistance; the two setters never touch each other, so a caller that
	 * changes one must set the other itself if both are meant to agree.
	 */
	private double mSortDistance;
	private int mTmTag;
	private String mLocalID;
	/**
	 * mLevelTag is a String while mBookTag, mTdTag and mTmTag are ints, so callers must not assume
	 * every tag field shares one type.
	 */
	private String mLevelTag;
	private double mDistance;
	private String mLevel;
	private String mDescribe;
	/**
	 * Longitude and latitude are held together in one String and are not parsed here, so any
	 * format rule is kept by whoever sets it.
	 */
	private String mLngLat;
	private String mWorkYear;
	private String mAmPic;
	private String mEdu;
	private String mTid;
	private String mNickName;
	private String mTecStar;
	private String mCostTag;
	private int mOverStep;
	private int mWarning;
	private int mHasScrapping;

	public String getTimestamp() {
		return mTimestamp;
	}

	public void setTimestamp(String timestamp) {
		this.mTimestamp = timestamp;
	}

	public String getCityID() {
		return mCityID;
	}

	public void setCityID(String cityID) {
		this.mCityID = cityID;
	}

	public String getNativePlace() {
		return mNativePlace;
	}

	public void setNativePlace(String native_place) {
		this.mNativePlace = native_place;
	}

	public String getSid() {
		return mSid;
	}

	public void setSid(String sid) {
		this.mSid = sid;
	}

	public int getBookTag() {
		return mBookTag;
	}

	public void setBookTag(int book_tag) {
		this.mBookTag = book_tag;
	}

	public String getSex() {
		return mSex;
	}

	public void setSex(String sex) {
		this.mSex = sex;
	}

	public String getTrueName() {
		return mTrueName;
	}

	public void setTrueName(String true_name) {
		this.mTrueName = true_name;
	}

	public String getOtherPic() {
		return mOtherPic;
	}

	public void setOtherPic(String other_pic) {
		this.mOtherPic = other_pic;
	}

	public String getPfPic() {
		return mPfPic;
	}

	public void setPfPic(String pf_pic) {
		this.mPfPic = pf_pic;
	}

	public int getTdTag() {
		return mTdTag;
	}

	public void setTdTag(int td_tag) {
		this.mTdTag = td_tag;
	}

	public String getBorthdate() {
		return mBorthdate;
	}

	public void setBorthdate(String borthdate) {
		this.mBorthdate = borthdate;
	}

	public String getPortrait() {
		return mPortrait;
	}

	public void setPortrait(String c_portrait) {
		this.mPortrait = c_portrait;
	}

	public double getSortDistance() {
		return mSortDistance;
	}

	public void setSortDistance(double distances) {
		this.mSortDistance = distances;
	}

	public int getTmTag() {
		return mTmTag;
	}

	public void setTmTag(int tm_tag) {
		this.mTmTag = tm_tag;
	}

	public String getLocalID() {
		return mLocalID;
	}

	public void setLocalID(String localization_id) {
		this.mLocalID = localization_id;
	}

	public String getLevelTag() {
		return mLevelTag;
	}

	public void setLevelTag(String levelTag) {
		this.mLevelTag = levelTag;
	}

	public double getDistance() {
		return mDistance;
	}

	public void setDistance(double distance) {
		this.mDistance = distance;
	}

	public String getLevel() {
		return mLevel;
	}

	public void setLevel(String level) {
		this.mLevel = level;
	}

	public String getDescribe() {
		return mDescribe;
	}

	public void setDescribe(String describe) {
		this.mDescribe = describe;
	}

	public String getLngLat() {
		return mLngLat;
	}

	public void setLngLat(String lngLat) {
		this.mLngLat = lngLat;
	}

	public String getWorkYear() {
		return mWorkYear;
	}

	public void setWorkYear(String workYear) {
		this.mWorkYear = workYear;
	}

	public String getAmPic() {
		return mAmPic;
	}

	public void setAmPic(String am_pic) {
		this.mAmPic = am_pic;
	}

	public String getEdu() {
		return mEdu;
	}

	public void setEdu(String edu) {
		this.mEdu = edu;
	}

	public String getTid() {
		return mTid;
	}

	public void setTid(String tid) {
		this.mTid = tid;
	}

	public String getNickName() {
		return mNickName;
	}

	public void setNickName(String nick_name) {
		this.mNickName = nick_name;
	}

	public String getTecStar() {
		return mTecStar;
	}

	public void setTecStar(String tec_star) {
		this.mTecStar = tec_star;
	}

	public String getCostTag() {
		return mCostTag;
	}

	public void setCostTag(String cost_tag) {
		this.mCostTag = cost_tag;
	}

	public int getHasScrapping() {
		return mHasScrapping;
	}

	public void setHasScrapping(int has_scrapping) {
		this.mHasScrapping = has_scrapping;
	}

	public int getOverStep() {
		return mOverStep;
	}

	public void setOverStep(int over_step) {
		this.mOverStep = over_step;
	}

	public int getWarning() {
		return mWarning;
	}

	public void setWarning(int warning) {
		this.mWarning = warning;
	}
}
