/*
 * Holds process-wide mutable statics that screens share instead of passing values through Intents:
 * booking mode flags, the gift top-up fail flag, coupon and pending-order selections, and cached
 * server replies. Nothing here is synchronized or saved, so the values last only while the process
 * lives and return to these initial values when it restarts.
 */
package com.android.mobile.diandao.util;

import com.android.mobile.diandao.dataentry.BookTechDataEntry;
import com.android.mobile.diandao.dataentry.CouponListEntry;
import com.android.mobile.diandao.entry.BannerItemEntry;
import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.entry.CouponEntry;
import com.android.mobile.diandao.entry.ProductEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 全局常量(进程内共享的界面状态与缓存)
 * 
 */
public class ConstantUtil {

	// 预约模式: 0 服务项目, 1 技师列表
	public static int mAppointPattern = 0;
	public static int mAppointPatternBack = 0;

	// 礼品卡充值失败返回标志
	public static int mGiftCashPayFailBack = 0;

	// 技师列表是否已请求
	public static int mRequestTechList = 0;

	// 当前选中的标签ID
	public static int mCurrentTagID = 0;

	// 预约时指定的技师ID(0 不指定)
	public static int mBookWithTeacher = 0;

	// 服务项目缓存(按城市ID)
	public static HashMap<String, ProductEntry> mProduct = new HashMap<String, ProductEntry>();

	// 轮播图缓存
	public static BannerItemEntry mBannerItemEntry;

	// 城市列表缓存
	public static CityEntry mCityEntry;

	// 当前选中的服务标签、技师筛选条件(equals 比较, 不能为 null)
	public static String mCurrentTag = "";
	public static String mCurrentFilterTag = "";

	// 优惠券: 显示文字("N张可用"/"N元")、ID、可用列表、缓存
	public static String mCouponValue = "";
	public static String mCouponID = "";
	/**
	 * The lists start empty rather than null, while the single cached entries stay null until they
	 * are filled.
	 */
	public static List<CouponListEntry> mCouponListEntrys = new ArrayList<CouponListEntry>();
	public static CouponEntry mCouponEntry;

	// 待支付订单: 金额(元)、套餐ID、预约时间(秒)
	public static String mCurrentNeedToPayValue = "";
	public static String mComboID = "";
	public static String mOrderTime = "";

	// 选择技师列表缓存(普通/优秀)
	public static List<BookTechDataEntry> mBTNormalListEntry = new ArrayList<BookTechDataEntry>();
	public static List<BookTechDataEntry> mBTGoodListEntry = new ArrayList<BookTechDataEntry>();

}
