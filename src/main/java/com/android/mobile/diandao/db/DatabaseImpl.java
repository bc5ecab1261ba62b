/*
 * Keeps two local SQLite tables, one of service items and one of direct-booking records, and maps
 * each row to and from DBServiceItemInfo or DBDirectBookInfo objects column by column. Schema
 * setup runs through onCreate and onUpgrade, which the SQLiteOpenHelper base calls when the
 * database is opened with no schema or an older version. Each public do* method then opens the
 * database itself, runs one insert, delete or query, and closes it before returning. Column names
 * come from DBServiceItemConstant and DBDirectBookConstant, so the CREATE TABLE text, the
 * ContentValues built on insert and the cursor reads on query must all name the same columns. The
 * mDB field is the only state the methods share, and each call overwrites it on entry.
 */
package com.android.mobile.diandao.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Database interface on top of SQLiteOpenHelper, so the helper creates, versions
 * and caches the connection while this class supplies the schema and the per-table reads and
 * writes.
 */
public class DatabaseImpl extends SQLiteOpenHelper implements Database {
	/**
	 * Holds the handle from the latest getWritableDatabase or getReadableDatabase call. Each
	 * method reassigns it on entry and closes it before returning, so it holds no open connection
	 * between calls, and the next call reopens one through the helper.
	 */
	private SQLiteDatabase mDB;

	/**
	 * File name of the database; the constructor always passes this to the helper, whatever name
	 * the caller supplies.
	 */
	public static final String DBNAME = "DIANDAOMASSAGEDB";
	/**
	 * Passed to the helper as the schema version, which decides when onUpgrade runs. onUpgrade
	 * tests the literal 22 rather than this constant, so raising this value alone does not make
	 * onUpgrade drop the tables.
	 */
	public static final int DBVERSION = 22; // 数据库版本号
	/**
	 * Table name used by the service-item methods; the CREATE and DROP statements spell the same
	 * name out as a literal, so both places have to agree.
	 */
	public static final String SERVICEITEMINFOTABLE = "SERVICEITEMINFO";
	/**
	 * Table name used by the direct-booking methods; it is likewise repeated as a literal in
	 * onCreate, onUpgrade and the insert fallback.
	 */
	public static final String DIRECTBOOKINFOTABLE = "DIRECTBOOKINFO";

	/**
	 * The name and version arguments are ignored, because the super call always passes DBNAME and
	 * DBVERSION. Every instance therefore opens the same file at the same schema version, and only
	 * the context and cursor factory come from the caller.
	 */
	public DatabaseImpl(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, DBNAME, factory, DBVERSION);
	}

	/**
	 * The helper calls this when the database file has no schema yet. onUpgrade and the
	 * service-item insert fallback also call it directly, and the IF NOT EXISTS clauses make those
	 * repeat calls leave existing tables untouched instead of failing.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each service-item row starts with an integer primary key, which aliases the SQLite
		// rowid, and every other column is declared varchar. The inserts never supply the key, so
		// SQLite assigns it. Because varchar gives the columns text affinity, numbers put into
		// them are stored as text.
		db.execSQL("CREATE TABLE IF NOT EXISTS SERVICEITEMINFO ("
				+ DBServiceItemConstant.mID + " integer primary key,"
				+ DBServiceItemConstant.mTimestamp + " varchar,"
				+ DBServiceItemConstant.mCityID + " varchar,"
				+ DBServiceItemConstant.mServiceID + " varchar,"
				+ DBServiceItemConstant.mImg + " varchar,"
				+ DBServiceItemConstant.mServiceSymptom + " varchar,"
				+ DBServiceItemConstant.mServiceName + " varchar,"
				+ DBServiceItemConstant.mSerCrowd + " varchar,"
				+ DBServiceItemConstant.mServiceSummary + " varchar,"
				+ DBServiceItemConstant.mSerID + " varchar,"
				+ DBServiceItemConstant.mStpri + " varchar,"
				+ DBServiceItemConstant.mServiceContent + " varchar,"
				+ DBServiceItemConstant.mPose + " varchar,"
				+ DBServiceItemConstant.mLocalID + " varchar,"
				+ DBServiceItemConstant.mServiceTaboo + " varchar,"
				+ DBServiceItemConstant.mSuitable + " varchar,"
				+ DBServiceItemConstant.mStatus + " varchar,"
				+ DBServiceItemConstant.mSerPrice + " varchar,"
				+ DBServiceItemConstant.mIsq + " varchar,"
				+ DBServiceItemConstant.mPicUrl + " varchar,"
				+ DBServiceItemConstant.mEfficacy + " varchar,"
				+ DBServiceItemConstant.mDiscount + " varchar,"
				+ DBServiceItemConstant.mContent + " varchar,"
				+ DBServiceItemConstant.mSettlePrice + " varchar,"
				+ DBServiceItemConstant.mSerTime + " varchar,"
				+ DBServiceItemConstant.mSerName + " varchar,"
				+ DBServiceItemConstant.mShowFlag + " varchar,"
				+ DBServiceItemConstant.mSerContent + " varchar,"
				+ DBServiceItemConstant.mServicePosition + " varchar,"
				+ DBServiceItemConstant.mAddTime + " varchar,"
				+ DBServiceItemConstant.mPuttingID + " varchar,"
				+ DBServiceItemConstant.mSerTimeInt + " varchar,"
				+ DBServiceItemConstant.mServiceExplain + " varchar,"
				+ DBServiceItemConstant.mFirst + " varchar,"
				+ DBServiceItemConstant.mMinNum + " varchar,"
				+ DBServiceItemConstant.mMaxNum + " varchar,"
				+ DBServiceItemConstant.mIndex + " varchar,"
				+ DBServiceItemConstant.mIsCheckTech + " varchar,"
				+ DBServiceItemConstant.mParams + " varchar" + ");");

		// The direct-booking table has the same layout: an integer primary key assigned by SQLite,
		// then only varchar columns. This includes the columns the query methods read back with
		// getInt or getDouble, so those reads depend on the cursor converting stored text to a
		// number.
		db.execSQL("CREATE TABLE IF NOT EXISTS DIRECTBOOKINFO ("
				+ DBDirectBookConstant.mID + " integer primary key,"
				+ DBDirectBookConstant.mTimestamp + " varchar,"
				+ DBDirectBookConstant.mCityID + " varchar,"
				+ DBDirectBookConstant.mNativePlace + " varchar,"
				+ DBDirectBookConstant.mSid + " varchar,"
				+ DBDirectBookConstant.mBookTag + " varchar,"
				+ DBDirectBookConstant.mSex + " varchar,"
				+ DBDirectBookConstant.mTrueName + " varchar,"
				+ DBDirectBookConstant.mOtherPic + " varchar,"
				+ DBDirectBookConstant.mPfPic + " varchar,"
				+ DBDirectBookConstant.mTdTag + " varchar,"
				+ DBDirectBookConstant.mBorthdate + " varchar,"
				+ DBDirectBookConstant.mPortrait + " varchar,"
				+ DBDirectBookConstant.mSortDistance + " varchar,"
				+ DBDirectBookConstant.mTmTag + " varchar,"
				+ DBDirectBookConstant.mLocalID + " varchar,"
				+ DBDirectBookConstant.mLevelTag + " varchar,"
				+ DBDirectBookConstant.mDistance + " varchar,"
				+ DBDirectBookConstant.mLevel + " varchar,"
				+ DBDirectBookConstant.mDescribe + " varchar,"
				+ DBDirectBookConstant.mLngLat + " varchar,"
				+ DBDirectBookConstant.mWorkYear + " varchar,"
				+ DBDirectBookConstant.mAmPic + " varchar,"
				+ DBDirectBookConstant.mEdu + " varchar,"
				+ DBDirectBookConstant.mTid + " varchar,"
				+ DBDirectBookConstant.mNickName + " varchar,"
				+ DBDirectBookConstant.mTecStar + " varchar,"
				+ DBDirectBookConstant.mCostTag + " varchar,"
				+ DBDirectBookConstant.mHasScrapping + " varchar,"
				+ DBDirectBookConstant.mOverStep + " varchar,"
				+ DBDirectBookConstant.mWarning + " varchar" + ");");
	}

	/**
	 * Runs when the stored schema version is below DBVERSION. The helper has not yet written the
	 * new version during this callback, so needUpgrade(22) is true exactly when the old version is
	 * below 22. In that case both tables are dropped with all their cached rows, and onCreate
	 * rebuilds them. For a database already at 22 or higher nothing is dropped, and onCreate's IF
	 * NOT EXISTS keeps the existing tables and columns as they are.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 每次更改数据库版本号需添加建表和删表的sql
		if (db.needUpgrade(22)) {
			// Dropping has to come before onCreate. With the old tables still present, IF NOT
			// EXISTS would skip creation and leave out any newer columns, and getColumnIndex in
			// the query methods would then return -1 for those columns.
			db.execSQL("DROP TABLE IF EXISTS SERVICEITEMINFO");
			db.execSQL("DROP TABLE IF EXISTS DIRECTBOOKINFO");
		}
		// Runs whether or not the tables were dropped; when they were kept, this call creates
		// nothing.
		onCreate(db);
	}

	/**
	 * Copies each non-key field of the item into ContentValues under its column name and inserts
	 * one row. No uniqueness constraint exists beyond the key, so inserting the same item twice
	 * stores two rows with different rowids. The value from getParamsStr is what the query methods
	 * later pass to setParams.
	 */
	@Override
	public boolean doInsertServiceItemInfo(DBServiceItemInfo ServiceItemInfo) {
		// Opened writable here and closed in both branches below, so the connection never stays
		// open after this method returns normally.
		mDB = getWritableDatabase();
		// The id column is left out, so SQLite assigns the rowid; none of the query methods read
		// it back into an object.
		ContentValues mValues = new ContentValues();
		mValues.put(DBServiceItemConstant.mTimestamp,
				ServiceItemInfo.getTimestamp());
		mValues.put(DBServiceItemConstant.mCityID,
				ServiceItemInfo.getCityID());
		mValues.put(DBServiceItemConstant.mServiceID,
				ServiceItemInfo.getServiceID());
		mValues.put(DBServiceItemConstant.mImg, ServiceItemInfo.getImg());
		mValues.put(DBServiceItemConstant.mServiceSymptom,
				ServiceItemInfo.getServiceSymptom());
		mValues.put(DBServiceItemConstant.mServiceName,
				ServiceItemInfo.getServiceName());
		mValues.put(DBServiceItemConstant.mSerCrowd,
				ServiceItemInfo.getSerCrowd());
		mValues.put(DBServiceItemConstant.mServiceSummary,
				ServiceItemInfo.getServiceSummary());
		mValues.put(DBServiceItemConstant.mSerID, ServiceItemInfo.getSerID());
		mValues.put(DBServiceItemConstant.mStpri, ServiceItemInfo.getStpri());
		mValues.put(DBServiceItemConstant.mServiceContent,
				ServiceItemInfo.getServiceContent());
		mValues.put(DBServiceItemConstant.mPose, ServiceItemInfo.getPose());
		mValues.put(DBServiceItemConstant.mLocalID,
				ServiceItemInfo.getLocalID());
		mValues.put(DBServiceItemConstant.mServiceTaboo,
				ServiceItemInfo.getServiceTaboo());
		mValues.put(DBServiceItemConstant.mSuitable,
				ServiceItemInfo.getSuitable());
		mValues.put(DBServiceItemConstant.mStatus, ServiceItemInfo.getStatus());
		mValues.put(DBServiceItemConstant.mSerPrice,
				ServiceItemInfo.getSerPrice());
		mValues.put(DBServiceItemConstant.mIsq, ServiceItemInfo.getIsq());
		mValues.put(DBServiceItemConstant.mPicUrl, ServiceItemInfo.getPicUrl());
		mValues.put(DBServiceItemConstant.mEfficacy,
				ServiceItemInfo.getEfficacy());
		mValues.put(DBServiceItemConstant.mDiscount,
				ServiceItemInfo.getDiscount());
		mValues.put(DBServiceItemConstant.mContent, ServiceItemInfo.getContent());
		mValues.put(DBServiceItemConstant.mSettlePrice,
				ServiceItemInfo.getSettlePrice());
		mValues.put(DBServiceItemConstant.mSerTime, ServiceItemInfo.getSerTime());
		mValues.put(DBServiceItemConstant.mSerName, ServiceItemInfo.getSerName());
		mValues.put(DBServiceItemConstant.mShowFlag,
				ServiceItemInfo.getShowFlag());
		mValues.put(DBServiceItemConstant.mSerContent,
				ServiceItemInfo.getSerContent());
		mValues.put(DBServiceItemConstant.mServicePosition,
				ServiceItemInfo.getServicePosition());
		mValues.put(DBServiceItemConstant.mAddTime, ServiceItemInfo.getAddTime());
		mValues.put(DBServiceItemConstant.mPuttingID,
				ServiceItemInfo.getPuttingID());
		mValues.put(DBServiceItemConstant.mSerTimeInt,
				ServiceItemInfo.getSerTimeInt());
		mValues.put(DBServiceItemConstant.mServiceExplain,
				ServiceItemInfo.getServiceExplain());
		mValues.put(DBServiceItemConstant.mFirst, ServiceItemInfo.getFirst());
		mValues.put(DBServiceItemConstant.mMinNum, ServiceItemInfo.getMinNum());
		mValues.put(DBServiceItemConstant.mMaxNum, ServiceItemInfo.getMaxNum());
		mValues.put(DBServiceItemConstant.mIndex, ServiceItemInfo.getIndex());
		mValues.put(DBServiceItemConstant.mIsCheckTech, ServiceItemInfo.getIsCheckTech());
		// If the table lacks any of these columns, SQLiteDatabase.insert catches the resulting SQL
		// error and returns -1. That sends control into the fallback branch below, which rebuilds
		// the table so the retry can store the row.
		mValues.put(DBServiceItemConstant.mParams, ServiceItemInfo.getParamsStr());
		// insert returns the new rowid, or -1 when the row is rejected. Automatically assigned
		// rowids start at 1, so any positive result means the row was stored and the connection
		// can simply be closed.
		if (mDB.insert(SERVICEITEMINFOTABLE, null, mValues) > 0) {
			mDB.close();
		} else {
			// On a failed insert, the whole service-item table is dropped, which discards every
			// row stored so far. onCreate then rebuilds it with exactly the columns named in
			// mValues, so a table whose columns differ from the constants is replaced by one that
			// matches.
			mDB.execSQL("DROP TABLE IF EXISTS SERVICEITEMINFO");
			// onCreate creates both tables, but DIRECTBOOKINFO still exists, so IF NOT EXISTS
			// leaves it and its rows untouched.
			onCreate(mDB);
			// The retry's result is not read, so this branch closes the database and reaches the
			// return below whether or not the second insert stored the row.
			mDB.insert(SERVICEITEMINFOTABLE, null, mValues);
			mDB.close();
		}
		// Returned on both paths, so a caller cannot tell from this value whether the first insert
		// worked or the table was rebuilt.
		return true;
	}

	/**
	 * Removes every service item whose city column equals cityID, passing the value as a bound ?
	 * argument rather than building it into the SQL text. Returns true when at least one row was
	 * deleted.
	 */
	@Override
	public boolean doDeleteServiceItemInfoByCityID(
			String cityID) {
		mDB = getWritableDatabase();
		int result = mDB.delete(SERVICEITEMINFOTABLE,
				DBServiceItemConstant.mCityID + "= ?", new String[] { cityID });
		mDB.close();
		// Only the count of removed rows decides the result, so an unknown city and a city with no
		// cached rows both give false.
		return result > 0 ? true : false;
	}

	/**
	 * Works like the city delete but matches the SerID column, so every row sharing that value is
	 * removed, not just one.
	 */
	@Override
	public boolean doDeleteServiceItemInfoBySerID(String serID) {
		mDB = getWritableDatabase();
		int result = mDB.delete(SERVICEITEMINFOTABLE,
				DBServiceItemConstant.mSerID + "= ?", new String[] { serID });
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Deletes all service-item rows while keeping the table and its columns, so later inserts need
	 * no onCreate call. The result is false when no rows were removed, as on an already empty
	 * table.
	 */
	@Override
	public boolean doClearServiceItemInfos() {
		mDB = getWritableDatabase();
		int result = mDB.delete(SERVICEITEMINFOTABLE, null, null);
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Reads the rows whose city column equals the argument and maps each one in turn. Each pass
	 * replaces the previous object, so the method returns the object built from the last row the
	 * cursor yields, or null when nothing matches. For example, if two rows match, the first
	 * object is discarded and the second is returned.
	 */
	@Override
	public DBServiceItemInfo doQueryDBServiceItemInfoByCityID(
			String mCityID) {
		mDB = getReadableDatabase();
		Cursor cursor = mDB.query(SERVICEITEMINFOTABLE, null,
				DBServiceItemConstant.mCityID + "= ?", new String[] { mCityID },
				null, null, null);
		// Stays null when the cursor is empty: on a cursor with no rows, isAfterLast is already
		// true after moveToFirst, so the loop body never runs.
		DBServiceItemInfo ServiceItemInfo = null;
		if (cursor != null) {
			// The loop starts at moveToFirst and stops once isAfterLast is true, so it visits each
			// matching row exactly once.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				ServiceItemInfo = new DBServiceItemInfo();
				// Every field is looked up by column name through getColumnIndex, so the reads
				// depend only on each named column existing, not on the column order in the table.
				ServiceItemInfo.setTimestamp(cursor
						.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mTimestamp)));
				ServiceItemInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mCityID)));
				ServiceItemInfo.setServiceID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceID)));
				ServiceItemInfo.setImg(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mImg)));
				ServiceItemInfo
						.setServiceSymptom(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceSymptom)));
				ServiceItemInfo.setServiceName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceName)));
				ServiceItemInfo.setSerCrowd(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerCrowd)));
				ServiceItemInfo.setServiceSummary(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceSummary)));
				ServiceItemInfo.setSerID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerID)));
				ServiceItemInfo.setStpri(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStpri)));
				ServiceItemInfo
						.setServiceContent(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceContent)));
				ServiceItemInfo.setPose(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPose)));
				ServiceItemInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mLocalID)));
				ServiceItemInfo
						.setServiceTaboo(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceTaboo)));
				ServiceItemInfo.setSuitable(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSuitable)));
				ServiceItemInfo.setStatus(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStatus)));
				ServiceItemInfo.setSerPrice(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerPrice)));
				ServiceItemInfo.setIsq(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIsq)));
				ServiceItemInfo.setPicUrl(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPicUrl)));
				ServiceItemInfo.setEfficacy(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mEfficacy)));
				ServiceItemInfo.setDiscount(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mDiscount)));
				ServiceItemInfo.setContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mContent)));
				ServiceItemInfo
						.setSettlePrice(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mSettlePrice)));
				ServiceItemInfo.setSerTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTime)));
				ServiceItemInfo.setSerName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerName)));
				ServiceItemInfo.setShowFlag(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mShowFlag)));
				ServiceItemInfo.setSerContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerContent)));
				ServiceItemInfo
						.setServicePosition(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServicePosition)));
				ServiceItemInfo.setAddTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mAddTime)));
				ServiceItemInfo.setPuttingID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPuttingID)));
				ServiceItemInfo.setSerTimeInt(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTimeInt)));
				ServiceItemInfo.setServiceExplain(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceExplain)));
				ServiceItemInfo.setFirst(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mFirst)));
				ServiceItemInfo.setMinNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMinNum)));
				ServiceItemInfo.setMaxNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMaxNum)));
				ServiceItemInfo.setIndex(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIndex)));
				ServiceItemInfo.setIsCheckTech(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIsCheckTech)));
				// Only the parameters column is guarded here. If setParams throws, the object
				// built for this row is dropped and the variable is set to null.
				try {
					ServiceItemInfo.setParams(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mParams)));
				} catch (Exception e) {
					// The loop then continues, so a later matching row still produces a fresh
					// object. The method returns null from this path only when the failing row is
					// the last one read.
					ServiceItemInfo = null;
				}
			}
			// Closed only after every row has been read, and only when the query returned a
			// cursor.
			cursor.close();
		}
		// The returned object is fully filled before this point, so it does not need the cursor or
		// connection that are closed here.
		mDB.close();
		return ServiceItemInfo;
	}

	/**
	 * Looks up service items by the SerID column. Like the city lookup, it keeps only the object
	 * built from the last row the cursor yields, and returns null when no row matches.
	 */
	@Override
	public DBServiceItemInfo doQueryDBServiceItemInfoBySerID(
			String serID) {
		mDB = getReadableDatabase();
		Cursor cursor = mDB.query(SERVICEITEMINFOTABLE, null,DBServiceItemConstant.mSerID + "= ?", new String[] { serID },null, null, null);
		DBServiceItemInfo ServiceItemInfo = null;
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				ServiceItemInfo = new DBServiceItemInfo();
				ServiceItemInfo.setTimestamp(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mTimestamp)));
				ServiceItemInfo.setCityID(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mCityID)));
				ServiceItemInfo.setServiceID(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceID)));
				ServiceItemInfo.setImg(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mImg)));
				ServiceItemInfo.setServiceSymptom(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceSymptom)));
				ServiceItemInfo.setServiceName(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceName)));
				ServiceItemInfo.setSerCrowd(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerCrowd)));
				ServiceItemInfo.setServiceSummary(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceSummary)));
				ServiceItemInfo.setSerID(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerID)));
				ServiceItemInfo.setStpri(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mStpri)));
				ServiceItemInfo.setServiceContent(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceContent)));
				ServiceItemInfo.setPose(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mPose)));
				ServiceItemInfo.setLocalID(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mLocalID)));
				ServiceItemInfo.setServiceTaboo(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceTaboo)));
				ServiceItemInfo.setSuitable(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSuitable)));
				ServiceItemInfo.setStatus(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mStatus)));
				ServiceItemInfo.setSerPrice(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerPrice)));
				ServiceItemInfo.setIsq(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIsq)));
				ServiceItemInfo.setPicUrl(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mPicUrl)));
				ServiceItemInfo.setEfficacy(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mEfficacy)));
				ServiceItemInfo.setDiscount(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mDiscount)));
				ServiceItemInfo.setContent(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mContent)));
				ServiceItemInfo.setSettlePrice(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSettlePrice)));
				ServiceItemInfo.setSerTime(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerTime)));
				ServiceItemInfo.setSerName(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerName)));
				ServiceItemInfo.setShowFlag(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mShowFlag)));
				ServiceItemInfo.setSerContent(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerContent)));
				ServiceItemInfo.setServicePosition(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServicePosition)));
				ServiceItemInfo.setAddTime(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mAddTime)));
				ServiceItemInfo.setPuttingID(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mPuttingID)));
				ServiceItemInfo.setSerTimeInt(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mSerTimeInt)));
				ServiceItemInfo.setServiceExplain(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mServiceExplain)));
				ServiceItemInfo.setFirst(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mFirst)));
				ServiceItemInfo.setMinNum(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mMinNum)));
				ServiceItemInfo.setMaxNum(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mMaxNum)));
				ServiceItemInfo.setIndex(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIndex)));
				ServiceItemInfo.setIsCheckTech(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIsCheckTech)));
				// Unlike the city lookup, this call is not wrapped in try, so an exception from
				// setParams leaves the method here and reaches the caller.
				ServiceItemInfo.setParams(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mParams)));
			}
			cursor.close();
		}
		mDB.close();
		return ServiceItemInfo;
	}
	

	/**
	 * Returns every cached service item in the order the cursor yields them, with one new object
	 * per row. An empty table gives an empty list, never null.
	 */
	@Override
	public List<DBServiceItemInfo> doQueryDBServiceItemInfos() {
		mDB = getReadableDatabase();
		// Created before the query, so the method returns this list, possibly empty, even when no
		// cursor comes back.
		List<DBServiceItemInfo> ServiceItemInfos = new ArrayList<DBServiceItemInfo>();
		Cursor cursor = mDB.query(SERVICEITEMINFOTABLE, null, null, null, null,
				null, null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				DBServiceItemInfo ServiceItemInfo = new DBServiceItemInfo();
				ServiceItemInfo.setTimestamp(cursor
						.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mTimestamp)));
				ServiceItemInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mCityID)));
				ServiceItemInfo.setServiceID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceID)));
				ServiceItemInfo.setImg(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mImg)));
				ServiceItemInfo
						.setServiceSymptom(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceSymptom)));
				ServiceItemInfo.setServiceName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceName)));
				ServiceItemInfo.setSerCrowd(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerCrowd)));
				ServiceItemInfo
						.setServiceSummary(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceSummary)));
				ServiceItemInfo.setSerID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerID)));
				ServiceItemInfo.setStpri(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStpri)));
				ServiceItemInfo
						.setServiceContent(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceContent)));
				ServiceItemInfo.setPose(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPose)));
				ServiceItemInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mLocalID)));
				ServiceItemInfo
						.setServiceTaboo(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceTaboo)));
				ServiceItemInfo.setSuitable(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSuitable)));
				ServiceItemInfo.setStatus(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStatus)));
				ServiceItemInfo.setSerPrice(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerPrice)));
				ServiceItemInfo.setIsq(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIsq)));
				ServiceItemInfo.setPicUrl(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPicUrl)));
				ServiceItemInfo.setEfficacy(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mEfficacy)));
				ServiceItemInfo.setDiscount(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mDiscount)));
				ServiceItemInfo.setContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mContent)));
				ServiceItemInfo
						.setSettlePrice(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mSettlePrice)));
				ServiceItemInfo.setSerTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTime)));
				ServiceItemInfo.setSerName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerName)));
				ServiceItemInfo.setShowFlag(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mShowFlag)));
				ServiceItemInfo.setSerContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerContent)));
				ServiceItemInfo
						.setServicePosition(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServicePosition)));
				ServiceItemInfo.setAddTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mAddTime)));
				ServiceItemInfo.setPuttingID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPuttingID)));
				ServiceItemInfo.setSerTimeInt(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTimeInt)));
				ServiceItemInfo.setServiceExplain(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceExplain)));
				ServiceItemInfo.setFirst(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mFirst)));
				ServiceItemInfo.setMinNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMinNum)));
				ServiceItemInfo.setMaxNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMaxNum)));
				ServiceItemInfo.setIndex(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIndex)));
				ServiceItemInfo.setIsCheckTech(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIsCheckTech)));
				ServiceItemInfo.setParams(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mParams)));
				// Each object is added only after all its fields are set, so the list holds one
				// entry per row, including rows that share a city or SerID.
				ServiceItemInfos.add(ServiceItemInfo);
			}
			cursor.close();
		}
		mDB.close();
		return ServiceItemInfos;
	}

	/**
	 * The sid argument is matched against the ServiceID column rather than the SerID column used
	 * by doQueryDBServiceItemInfoBySerID. All matching rows are returned, and the list is empty
	 * when none match.
	 */
	@Override
	public List<DBServiceItemInfo> doQueryDBServiceItemInfosBySID(String sid) {
		mDB = getReadableDatabase();
		List<DBServiceItemInfo> ServiceItemInfos = new ArrayList<DBServiceItemInfo>();
		// SQL = on text columns with the default collation compares exactly, so sid must equal the
		// stored value character for character, including case.
		Cursor cursor = mDB.query(SERVICEITEMINFOTABLE, null,
				DBServiceItemConstant.mServiceID + "= ?", new String[] { sid }, null, null, null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				DBServiceItemInfo ServiceItemInfo = new DBServiceItemInfo();
				ServiceItemInfo.setTimestamp(cursor
						.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mTimestamp)));
				ServiceItemInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mCityID)));
				ServiceItemInfo.setServiceID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceID)));
				ServiceItemInfo.setImg(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mImg)));
				ServiceItemInfo
						.setServiceSymptom(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceSymptom)));
				ServiceItemInfo.setServiceName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceName)));
				ServiceItemInfo.setSerCrowd(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerCrowd)));
				ServiceItemInfo
						.setServiceSummary(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceSummary)));
				ServiceItemInfo.setSerID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerID)));
				ServiceItemInfo.setStpri(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStpri)));
				ServiceItemInfo
						.setServiceContent(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceContent)));
				ServiceItemInfo.setPose(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPose)));
				ServiceItemInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mLocalID)));
				ServiceItemInfo
						.setServiceTaboo(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServiceTaboo)));
				ServiceItemInfo.setSuitable(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSuitable)));
				ServiceItemInfo.setStatus(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mStatus)));
				ServiceItemInfo.setSerPrice(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerPrice)));
				ServiceItemInfo.setIsq(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIsq)));
				ServiceItemInfo.setPicUrl(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPicUrl)));
				ServiceItemInfo.setEfficacy(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mEfficacy)));
				ServiceItemInfo.setDiscount(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mDiscount)));
				ServiceItemInfo.setContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mContent)));
				ServiceItemInfo
						.setSettlePrice(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mSettlePrice)));
				ServiceItemInfo.setSerTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTime)));
				ServiceItemInfo.setSerName(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerName)));
				ServiceItemInfo.setShowFlag(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mShowFlag)));
				ServiceItemInfo.setSerContent(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerContent)));
				ServiceItemInfo
						.setServicePosition(cursor.getString(cursor
								.getColumnIndex(DBServiceItemConstant.mServicePosition)));
				ServiceItemInfo.setAddTime(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mAddTime)));
				ServiceItemInfo.setPuttingID(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mPuttingID)));
				ServiceItemInfo.setSerTimeInt(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mSerTimeInt)));
				ServiceItemInfo.setServiceExplain(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mServiceExplain)));
				ServiceItemInfo.setFirst(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mFirst)));
				ServiceItemInfo.setMinNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMinNum)));
				ServiceItemInfo.setMaxNum(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mMaxNum)));
				ServiceItemInfo.setIndex(cursor.getString(cursor
						.getColumnIndex(DBServiceItemConstant.mIndex)));
				ServiceItemInfo.setIsCheckTech(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mIsCheckTech)));
				ServiceItemInfo.setParams(cursor.getString(cursor.getColumnIndex(DBServiceItemConstant.mParams)));
				// Each matching row becomes its own entry; rows that repeat the same service ID
				// each appear in the list.
				ServiceItemInfos.add(ServiceItemInfo);
			}
			cursor.close();
		}
		mDB.close();
		return ServiceItemInfos;
	}

	/**
	 * Copies each non-key field of the record into ContentValues and inserts one row, with no
	 * check for an existing record with the same Tid or city. Unlike the service-item insert, a
	 * rejected row makes this method return false, and the table is never dropped.
	 */
	@Override
	public boolean doInsertDirectBookInfo(DBDirectBookInfo DirectBookInfo) {
		mDB = getWritableDatabase();
		// The id column is left out, so SQLite assigns the rowid; the query methods never copy it
		// into a DBDirectBookInfo.
		ContentValues mValues = new ContentValues();
		mValues.put(DBDirectBookConstant.mTimestamp,
				DirectBookInfo.getTimestamp());
		mValues.put(DBDirectBookConstant.mCityID, DirectBookInfo.getCityID());
		mValues.put(DBDirectBookConstant.mNativePlace,
				DirectBookInfo.getNativePlace());
		mValues.put(DBDirectBookConstant.mSid, DirectBookInfo.getSid());
		mValues.put(DBDirectBookConstant.mBookTag, DirectBookInfo.getBookTag());
		mValues.put(DBDirectBookConstant.mSex, DirectBookInfo.getSex());
		mValues.put(DBDirectBookConstant.mTrueName,
				DirectBookInfo.getTrueName());
		mValues.put(DBDirectBookConstant.mOtherPic,
				DirectBookInfo.getOtherPic());
		mValues.put(DBDirectBookConstant.mPfPic, DirectBookInfo.getPfPic());
		mValues.put(DBDirectBookConstant.mTdTag, DirectBookInfo.getTdTag());
		mValues.put(DBDirectBookConstant.mBorthdate,
				DirectBookInfo.getBorthdate());
		mValues.put(DBDirectBookConstant.mPortrait, DirectBookInfo.getPortrait());
		mValues.put(DBDirectBookConstant.mSortDistance,
				DirectBookInfo.getSortDistance());
		mValues.put(DBDirectBookConstant.mTmTag, DirectBookInfo.getTmTag());
		mValues.put(DBDirectBookConstant.mLocalID, DirectBookInfo.getLocalID());
		mValues.put(DBDirectBookConstant.mLevelTag,
				DirectBookInfo.getLevelTag());
		mValues.put(DBDirectBookConstant.mDistance, DirectBookInfo.getDistance());
		mValues.put(DBDirectBookConstant.mLevel, DirectBookInfo.getLevel());
		mValues.put(DBDirectBookConstant.mDescribe, DirectBookInfo.getDescribe());
		mValues.put(DBDirectBookConstant.mLngLat, DirectBookInfo.getLngLat());
		mValues.put(DBDirectBookConstant.mWorkYear,
				DirectBookInfo.getWorkYear());
		mValues.put(DBDirectBookConstant.mAmPic, DirectBookInfo.getAmPic());
		mValues.put(DBDirectBookConstant.mEdu, DirectBookInfo.getEdu());
		mValues.put(DBDirectBookConstant.mTid, DirectBookInfo.getTid());
		mValues.put(DBDirectBookConstant.mNickName, DirectBookInfo.getNickName());
		mValues.put(DBDirectBookConstant.mTecStar, DirectBookInfo.getTecStar());
		mValues.put(DBDirectBookConstant.mCostTag, DirectBookInfo.getCostTag());
		mValues.put(DBDirectBookConstant.mHasScrapping,
				DirectBookInfo.getHasScrapping());
		mValues.put(DBDirectBookConstant.mOverStep,
				DirectBookInfo.getOverStep());
		mValues.put(DBDirectBookConstant.mWarning, DirectBookInfo.getWarning());
		// insert returns -1 on failure and the new rowid, 1 or more, on success, so the comparison
		// below maps these to false and true.
		long result = mDB.insert(DIRECTBOOKINFOTABLE, null, mValues);
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Removes all booking records for the given city through a bound argument, and returns true
	 * when at least one row was deleted.
	 */
	@Override
	public boolean doDeleteDirectBookInfoByCityID(
			String cityID) {
		mDB = getWritableDatabase();
		int result = mDB.delete(DIRECTBOOKINFOTABLE,
				DBDirectBookConstant.mCityID + "= ?", new String[] { cityID });
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Removes every booking record whose Tid column equals tid; the result is false when none
	 * matched.
	 */
	@Override
	public boolean doDeleteDirectBookInfoByTid(String tid) {
		mDB = getWritableDatabase();
		int result = mDB.delete(DIRECTBOOKINFOTABLE,
				DBDirectBookConstant.mTid + "= ?", new String[] { tid });
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Empties the booking table while leaving its columns in place; the result is false when there
	 * was nothing to delete.
	 */
	@Override
	public boolean doClearDirectBookInfos() {
		mDB = getWritableDatabase();
		int result = mDB.delete(DIRECTBOOKINFOTABLE, null, null);
		mDB.close();
		return result > 0 ? true : false;
	}

	/**
	 * Builds a DBDirectBookInfo from each row whose city column matches and returns the one from
	 * the last row read, or null when none match. Text columns are read with getString, and the
	 * tag, flag and distance columns are read as numbers.
	 */
	@Override
	public DBDirectBookInfo doQueryDBDirectBookInfoByCityID(
			String mCityID) {
		mDB = getReadableDatabase();
		Cursor cursor = mDB.query(DIRECTBOOKINFOTABLE, null,
				DBDirectBookConstant.mCityID + "= ?",
				new String[] { mCityID }, null, null, null);
		// Remains null for an empty result, because the loop body never runs when the cursor has
		// no rows.
		DBDirectBookInfo DirectBookInfo = null;
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				DirectBookInfo = new DBDirectBookInfo();
				DirectBookInfo
						.setTimestamp(cursor
								.getString(cursor
										.getColumnIndex(DBDirectBookConstant.mTimestamp)));
				DirectBookInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCityID)));
				DirectBookInfo
						.setNativePlace(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNativePlace)));
				DirectBookInfo.setSid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSid)));
				// BookTag is read with getInt although its column is varchar, so the cursor
				// converts the stored text to a number. How a NULL or non-numeric value comes back
				// is left to the Cursor implementation.
				DirectBookInfo.setBookTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mBookTag)));
				DirectBookInfo.setSex(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSex)));
				DirectBookInfo
						.setTrueName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mTrueName)));
				DirectBookInfo
						.setOtherPic(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mOtherPic)));
				DirectBookInfo.setPfPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPfPic)));
				// TdTag, TmTag, HasScrapping, OverStep and Warning are read the same way with
				// getInt. Each comes back unchanged only if its stored text parses as an integer.
				DirectBookInfo.setTdTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTdTag)));
				DirectBookInfo
						.setBorthdate(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mBorthdate)));
				DirectBookInfo.setPortrait(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPortrait)));
				// SortDistance, and Distance below, are read with getDouble, so a value stored as
				// the text 1.5 comes back as the double 1.5.
				DirectBookInfo
						.setSortDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mSortDistance)));
				DirectBookInfo.setTmTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTmTag)));
				DirectBookInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLocalID)));
				DirectBookInfo
						.setLevelTag(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mLevelTag)));
				DirectBookInfo
						.setDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mDistance)));
				DirectBookInfo.setLevel(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLevel)));
				DirectBookInfo
						.setDescribe(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mDescribe)));
				DirectBookInfo.setLngLat(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLngLat)));
				DirectBookInfo.setWorkYear(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mWorkYear)));
				DirectBookInfo.setAmPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mAmPic)));
				DirectBookInfo.setEdu(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mEdu)));
				DirectBookInfo.setTid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTid)));
				DirectBookInfo
						.setNickName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNickName)));
				DirectBookInfo.setTecStar(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTecStar)));
				DirectBookInfo.setCostTag(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCostTag)));
				DirectBookInfo
						.setHasScrapping(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mHasScrapping)));
				DirectBookInfo
						.setOverStep(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mOverStep)));
				DirectBookInfo.setWarning(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mWarning)));
			}
			cursor.close();
		}
		mDB.close();
		return DirectBookInfo;
	}

	/**
	 * Uses the same mapping as the city lookup but filters on the Tid column. If several rows
	 * share a Tid, only the last one read is returned, and null means none matched.
	 */
	@Override
	public DBDirectBookInfo doQueryDBDirectBookInfoByTid(String mTid) {
		mDB = getReadableDatabase();
		Cursor cursor = mDB.query(DIRECTBOOKINFOTABLE, null,
				DBDirectBookConstant.mTid + "= ?",
				new String[] { mTid }, null, null, null);
		DBDirectBookInfo DirectBookInfo = null;
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				DirectBookInfo = new DBDirectBookInfo();
				DirectBookInfo
						.setTimestamp(cursor
								.getString(cursor
										.getColumnIndex(DBDirectBookConstant.mTimestamp)));
				DirectBookInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCityID)));
				DirectBookInfo
						.setNativePlace(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNativePlace)));
				DirectBookInfo.setSid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSid)));
				DirectBookInfo.setBookTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mBookTag)));
				DirectBookInfo.setSex(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSex)));
				DirectBookInfo
						.setTrueName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mTrueName)));
				DirectBookInfo
						.setOtherPic(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mOtherPic)));
				DirectBookInfo.setPfPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPfPic)));
				DirectBookInfo.setTdTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTdTag)));
				DirectBookInfo
						.setBorthdate(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mBorthdate)));
				DirectBookInfo.setPortrait(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPortrait)));
				DirectBookInfo
						.setSortDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mSortDistance)));
				DirectBookInfo.setTmTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTmTag)));
				DirectBookInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLocalID)));
				DirectBookInfo
						.setLevelTag(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mLevelTag)));
				DirectBookInfo
						.setDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mDistance)));
				DirectBookInfo.setLevel(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLevel)));
				DirectBookInfo
						.setDescribe(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mDescribe)));
				DirectBookInfo.setLngLat(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLngLat)));
				DirectBookInfo.setWorkYear(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mWorkYear)));
				DirectBookInfo.setAmPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mAmPic)));
				DirectBookInfo.setEdu(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mEdu)));
				DirectBookInfo.setTid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTid)));
				DirectBookInfo
						.setNickName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNickName)));
				DirectBookInfo.setTecStar(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTecStar)));
				DirectBookInfo.setCostTag(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCostTag)));
				DirectBookInfo
						.setHasScrapping(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mHasScrapping)));
				DirectBookInfo
						.setOverStep(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mOverStep)));
				DirectBookInfo.setWarning(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mWarning)));
			}
			cursor.close();
		}
		mDB.close();
		return DirectBookInfo;
	}

	/**
	 * Returns every booking record as a new list in the order the cursor yields them; an empty
	 * table gives an empty list rather than null.
	 */
	@Override
	public List<DBDirectBookInfo> doQueryDBDirectBookInfos() {
		mDB = getReadableDatabase();
		List<DBDirectBookInfo> DirectBookInfos = new ArrayList<DBDirectBookInfo>();
		Cursor cursor = mDB.query(DIRECTBOOKINFOTABLE, null, null, null, null,
				null, null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				DBDirectBookInfo DirectBookInfo = new DBDirectBookInfo();
				DirectBookInfo
						.setTimestamp(cursor
								.getString(cursor
										.getColumnIndex(DBDirectBookConstant.mTimestamp)));
				DirectBookInfo.setCityID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCityID)));
				DirectBookInfo
						.setNativePlace(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNativePlace)));
				DirectBookInfo.setSid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSid)));
				DirectBookInfo.setBookTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mBookTag)));
				DirectBookInfo.setSex(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mSex)));
				DirectBookInfo
						.setTrueName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mTrueName)));
				DirectBookInfo
						.setOtherPic(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mOtherPic)));
				DirectBookInfo.setPfPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPfPic)));
				DirectBookInfo.setTdTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTdTag)));
				DirectBookInfo
						.setBorthdate(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mBorthdate)));
				DirectBookInfo.setPortrait(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mPortrait)));
				DirectBookInfo
						.setSortDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mSortDistance)));
				DirectBookInfo.setTmTag(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mTmTag)));
				DirectBookInfo.setLocalID(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLocalID)));
				DirectBookInfo
						.setLevelTag(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mLevelTag)));
				DirectBookInfo
						.setDistance(cursor.getDouble(cursor
								.getColumnIndex(DBDirectBookConstant.mDistance)));
				DirectBookInfo.setLevel(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLevel)));
				DirectBookInfo
						.setDescribe(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mDescribe)));
				DirectBookInfo.setLngLat(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mLngLat)));
				DirectBookInfo.setWorkYear(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mWorkYear)));
				DirectBookInfo.setAmPic(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mAmPic)));
				DirectBookInfo.setEdu(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mEdu)));
				DirectBookInfo.setTid(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTid)));
				DirectBookInfo
						.setNickName(cursor.getString(cursor
								.getColumnIndex(DBDirectBookConstant.mNickName)));
				DirectBookInfo.setTecStar(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mTecStar)));
				DirectBookInfo.setCostTag(cursor.getString(cursor
						.getColumnIndex(DBDirectBookConstant.mCostTag)));
				DirectBookInfo
						.setHasScrapping(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mHasScrapping)));
				DirectBookInfo
						.setOverStep(cursor.getInt(cursor
								.getColumnIndex(DBDirectBookConstant.mOverStep)));
				DirectBookInfo.setWarning(cursor.getInt(cursor
						.getColumnIndex(DBDirectBookConstant.mWarning)));
				// Each object is added only after all its fields are filled, giving one entry per
				// row.
				DirectBookInfos.add(DirectBookInfo);
			}
			cursor.close();
		}
		mDB.close();
		// The connection was closed just above, so the caller works only with the objects already
		// copied into the list.
		return DirectBookInfos;
	}

}
