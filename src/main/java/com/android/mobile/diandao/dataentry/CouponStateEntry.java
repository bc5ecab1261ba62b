/*
 * Bean that declares no fields of its own beyond the version id.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 优惠券统计 (客户端不读取其内容)
 */
public class CouponStateEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

}
