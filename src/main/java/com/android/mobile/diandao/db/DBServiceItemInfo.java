/*
 * Carries one service-item record as a serializable bean. Every attribute except params is a
 * String stored and returned unchanged by its accessors, including price, time and count values
 * such as mSerPrice, mSerTimeInt, mMinNum and mMaxNum, so any numeric parsing happens in callers.
 * The params attribute is held as a ServiceItemParamsEntry object and converted to and from JSON
 * text through Gson. Database implementations insert, query and delete whole instances, keyed by
 * service ID, serID or city ID.
 */
package com.android.mobile.diandao.db;

import com.android.mobile.diandao.dataentry.ServiceItemParamsEntry;
import com.google.gson.Gson;

import java.io.Serializable;

public class DBServiceItemInfo implements Serializable {
	/**
	 * Fixed at 1, so default Java serialization tolerates added fields in older streams;
	 * serializing an instance also writes params, so the default mechanism needs that object's
	 * class to be serializable as well.
	 */
	private static final long serialVersionUID = 1L;
	private String mTimestamp;
	private String mCityID;
	private String mServiceID;
	private String mImg;
	private String mServiceSymptom;
	private String mServiceName;
	private String mSerCrowd;
	private String mServiceSummary;
	private String mSerID;
	private String mStpri;
	private String mServiceContent;
	private String mPose;
	private String mLocalID;
	private String mServiceTaboo;
	private String mSuitable;
	private String mStatus;
	private String mSerPrice;
	private String mIsq;
	private String mPicUrl;
	private String mEfficacy;
	private String mDiscount;
	private String mContent;
	private String mSettlePrice;
	private String mSerTime;
	private String mSerName;
	private String mShowFlag;
	private String mSerContent;
	private String mServicePosition;
	private String mAddTime;
	private String mPuttingID;
	private String mSerTimeInt;

	private String mServiceExplain;

	private String mFirst;
	private String mMinNum;
	private String mMaxNum;
	private String mIndex;
	private String mIsCheckTech;
	/**
	 * The only field not kept as a String and the only one with two setters: setParamsObj stores
	 * the object reference as given, while setParams(String) replaces it with a freshly parsed
	 * object.
	 */
	private ServiceItemParamsEntry params;// 参数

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

	public String getServiceID() {
		return mServiceID;
	}

	public void setServiceID(String serviceID) {
		this.mServiceID = serviceID;
	}

	public String getImg() {
		return mImg;
	}

	public void setImg(String img) {
		this.mImg = img;
	}

	public String getServiceSymptom() {
		return mServiceSymptom;
	}

	public void setServiceSymptom(String serviceSymptom) {
		this.mServiceSymptom = serviceSymptom;
	}

	public String getServiceName() {
		return mServiceName;
	}

	public void setServiceName(String serviceName) {
		this.mServiceName = serviceName;
	}

	public String getSerCrowd() {
		return mSerCrowd;
	}

	public void setSerCrowd(String serCrowd) {
		this.mSerCrowd = serCrowd;
	}

	public String getServiceSummary() {
		return mServiceSummary;
	}

	public void setServiceSummary(String serviceSummary) {
		this.mServiceSummary = serviceSummary;
	}

	public String getSerID() {
		return mSerID;
	}

	public void setSerID(String serID) {
		this.mSerID = serID;
	}

	public String getStpri() {
		return mStpri;
	}

	public void setStpri(String stpri) {
		this.mStpri = stpri;
	}

	public String getServiceContent() {
		return mServiceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.mServiceContent = serviceContent;
	}

	public String getPose() {
		return mPose;
	}

	public void setPose(String pose) {
		this.mPose = pose;
	}

	public String getLocalID() {
		return mLocalID;
	}

	public void setLocalID(String localID) {
		this.mLocalID = localID;
	}

	public String getServiceTaboo() {
		return mServiceTaboo;
	}

	public void setServiceTaboo(String serviceTaboo) {
		this.mServiceTaboo = serviceTaboo;
	}

	public String getSuitable() {
		return mSuitable;
	}

	public void setSuitable(String suitable) {
		this.mSuitable = suitable;
	}

	public String getStatus() {
		return mStatus;
	}

	public void setStatus(String status) {
		this.mStatus = status;
	}

	public String getSerPrice() {
		return mSerPrice;
	}

	public void setSerPrice(String serPrice) {
		this.mSerPrice = serPrice;
	}

	public String getIsq() {
		return mIsq;
	}

	public void setIsq(String isq) {
		this.mIsq = isq;
	}

	public String getPicUrl() {
		return mPicUrl;
	}

	public void setPicUrl(String picUrl) {
		this.mPicUrl = picUrl;
	}

	public String getEfficacy() {
		return mEfficacy;
	}

	public void setEfficacy(String efficacy) {
		this.mEfficacy = efficacy;
	}

	public String getDiscount() {
		return mDiscount;
	}

	public void setDiscount(String discount) {
		this.mDiscount = discount;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getSettlePrice() {
		return mSettlePrice;
	}

	public void setSettlePrice(String settlePrice) {
		this.mSettlePrice = settlePrice;
	}

	public String getSerTime() {
		return mSerTime;
	}

	public void setSerTime(String serTime) {
		this.mSerTime = serTime;
	}

	public String getSerName() {
		return mSerName;
	}

	public void setSerName(String serName) {
		this.mSerName = serName;
	}

	public String getShowFlag() {
		return mShowFlag;
	}

	public void setShowFlag(String showFlag) {
		this.mShowFlag = showFlag;
	}

	public String getSerContent() {
		return mSerContent;
	}

	public void setSerContent(String serContent) {
		this.mSerContent = serContent;
	}

	public String getServicePosition() {
		return mServicePosition;
	}

	public void setServicePosition(String servicePosition) {
		this.mServicePosition = servicePosition;
	}

	public String getAddTime() {
		return mAddTime;
	}

	public void setAddTime(String addTime) {
		this.mAddTime = addTime;
	}

	public String getPuttingID() {
		return mPuttingID;
	}

	public void setPuttingID(String puttingID) {
		this.mPuttingID = puttingID;
	}

	public String getSerTimeInt() {
		return mSerTimeInt;
	}

	public void setSerTimeInt(String serTimeInt) {
		this.mSerTimeInt = serTimeInt;
	}

	public String getServiceExplain() {
		return mServiceExplain;
	}

	/**
	 * From here on the setters take parameters named like the fields, so the this. prefix is what
	 * makes them assign the field rather than the parameter to itself.
	 */
	public void setServiceExplain(String mServiceExplain) {
		this.mServiceExplain = mServiceExplain;
	}

	public String getFirst() {
		return mFirst;
	}

	public void setFirst(String mFirst) {
		this.mFirst = mFirst;
	}

	public String getMinNum() {
		return mMinNum;
	}

	public void setMinNum(String mMinNum) {
		this.mMinNum = mMinNum;
	}

	public String getMaxNum() {
		return mMaxNum;
	}

	public void setMaxNum(String mMaxNum) {
		this.mMaxNum = mMaxNum;
	}

	public String getIndex() {
		return mIndex;
	}

	public void setIndex(String mIndex) {
		this.mIndex = mIndex;
	}

	public String getIsCheckTech() {
		return mIsCheckTech;
	}

	public void setIsCheckTech(String mIsCheckTech) {
		this.mIsCheckTech = mIsCheckTech;
	}

	public ServiceItemParamsEntry getParams() {
		return params;
	}

	/**
	 * Serializes params to JSON with a new Gson instance per call; when params is null Gson yields
	 * the text null rather than a null reference, so callers checking for null will not see it.
	 * Example: a record whose params was never set returns the four-character string null.
	 */
	public String getParamsStr() {
		return new Gson().toJson(params, ServiceItemParamsEntry.class);
	}

	/**
	 * Parses the JSON text into a new ServiceItemParamsEntry, discarding the previous object; a
	 * null argument leaves params null, and text Gson cannot parse makes it throw before the field
	 * is assigned, so the old params stays in place. Calling getParamsStr and passing its result
	 * here gives an equal copy as far as Gson maps the entry's fields.
	 */
	public void setParams(String params) {
		this.params = new Gson().fromJson(params,
				ServiceItemParamsEntry.class);
	}

	/**
	 * Keeps the caller's object itself, so later changes the caller makes to it show through
	 * getParams and getParamsStr.
	 */
	public void setParamsObj(ServiceItemParamsEntry params) {
		this.params = params;
	}

}
