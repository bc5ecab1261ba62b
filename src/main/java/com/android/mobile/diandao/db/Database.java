/*
 * Declares storage operations for both record types: insert, look up and delete DBDirectBookInfo
 * by tid or city ID and DBServiceItemInfo by serID or city ID, list or clear everything, with
 * boolean results reporting the outcome.
 */
package com.android.mobile.diandao.db;

import java.util.List;

public interface Database {

	public boolean doInsertDirectBookInfo(DBDirectBookInfo data);

	public DBDirectBookInfo doQueryDBDirectBookInfoByTid(String tid);

	public DBDirectBookInfo doQueryDBDirectBookInfoByCityID(String cityID);

	public List<DBDirectBookInfo> doQueryDBDirectBookInfos();

	public boolean doClearDirectBookInfos();

	public boolean doDeleteDirectBookInfoByTid(String tid);

	public boolean doDeleteDirectBookInfoByCityID(String cityID);

	public boolean doInsertServiceItemInfo(DBServiceItemInfo data);

	/**
	 * Returns a list, unlike the single-record serID lookup, so one service ID may match several
	 * items.
	 */
	public List<DBServiceItemInfo> doQueryDBServiceItemInfosBySID(
			String serviceID);

	public List<DBServiceItemInfo> doQueryDBServiceItemInfos();

	public DBServiceItemInfo doQueryDBServiceItemInfoBySerID(String serID);

	public DBServiceItemInfo doQueryDBServiceItemInfoByCityID(String cityID);

	public boolean doClearServiceItemInfos();

	public boolean doDeleteServiceItemInfoBySerID(String serID);

	public boolean doDeleteServiceItemInfoByCityID(String cityID);

}
