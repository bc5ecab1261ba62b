/*
 * Static wrappers around the app's Database, in which each call opens a new DatabaseImpl with the
 * fixed name and version and runs a single query, clear or insert on it. doInsertDirectBookInfo
 * copies one technician entry field by field into a DBDirectBookInfo and stamps it with the city
 * ID and today's date, which is the value the same-day cache rule depends on.
 */
package com.android.mobile.diandao.util;

import android.content.Context;

import com.android.mobile.diandao.dataentry.DirectBookDataEntry;
import com.android.mobile.diandao.db.DBDirectBookInfo;
import com.android.mobile.diandao.db.Database;
import com.android.mobile.diandao.db.DatabaseImpl;

import java.util.List;

/**
 * 
 * 技师列表本地缓存 (当天有效)
 * 
 */
public class DatabaseUtil {

	/**
	 * Not cached, so every public method builds its own instance.
	 */
	private static Database doGetDatabase(Context mContext) {
		return new DatabaseImpl(mContext, DatabaseImpl.DBNAME, null, DatabaseImpl.DBVERSION);
	}

	/**
	 * Looks up the stored record for one city ID.
	 */
	public static DBDirectBookInfo doQueryDBDirectBookInfoByCityID(Context mContext, String mCityID) {
		return doGetDatabase(mContext).doQueryDBDirectBookInfoByCityID(mCityID);
	}

	public static List<DBDirectBookInfo> doQueryDBDirectBookInfos(Context mContext) {
		return doGetDatabase(mContext).doQueryDBDirectBookInfos();
	}

	/**
	 * Removes every cached technician row; the result comes straight from DatabaseImpl.
	 */
	public static boolean doClearDirectBookInfos(Context mContext) {
		return doGetDatabase(mContext).doClearDirectBookInfos();
	}

	// 保存一条技师信息, 记下城市和当天日期
	public static boolean doInsertDirectBookInfo(Context mContext, String mCityID, DirectBookDataEntry mEntry) {
		DBDirectBookInfo mInfo = new DBDirectBookInfo();
		// Date only, with no time part, so all inserts on the same calendar day get the same
		// stamp.
		mInfo.setTimestamp(DateTimeUtil.doFormatNowDate("yyyy-MM-dd"));
		mInfo.setCityID(mCityID);
		// The entry's getters follow the server's snake-case names and the record uses camel case,
		// so a new column needs its own copy line here.
		mInfo.setNativePlace(mEntry.getNative_place());
		mInfo.setSid(mEntry.getSid());
		mInfo.setBookTag(mEntry.getBook_tag());
		mInfo.setSex(mEntry.getSex());
		mInfo.setTrueName(mEntry.getTruename());
		mInfo.setOtherPic(mEntry.getOther_pic());
		mInfo.setPfPic(mEntry.getPf_pic());
		mInfo.setTdTag(mEntry.getTd_tag());
		mInfo.setBorthdate(mEntry.getBorthdate());
		mInfo.setPortrait(mEntry.getPortrait());
		mInfo.setSortDistance(mEntry.getSort_distance());
		mInfo.setTmTag(mEntry.getTm_tag());
		mInfo.setLocalID(mEntry.getLocal_id());
		mInfo.setLevelTag(mEntry.getLevel_tag());
		mInfo.setDistance(mEntry.getDistance());
		mInfo.setLevel(mEntry.getLevel());
		mInfo.setDescribe(mEntry.getDescribe());
		mInfo.setLngLat(mEntry.getLnglat());
		mInfo.setWorkYear(mEntry.getWorkyear());
		mInfo.setAmPic(mEntry.getAm_pic());
		mInfo.setEdu(mEntry.getEdu());
		mInfo.setTid(mEntry.getTid());
		mInfo.setNickName(mEntry.getNickname());
		mInfo.setTecStar(mEntry.getTecstar());
		mInfo.setCostTag(mEntry.getCost_tag());
		mInfo.setHasScrapping(mEntry.getHas_scrapping());
		mInfo.setOverStep(mEntry.getOverstep());
		mInfo.setWarning(mEntry.getWarning());
		// Returns whatever the database insert reports.
		return doGetDatabase(mContext).doInsertDirectBookInfo(mInfo);
	}

}
