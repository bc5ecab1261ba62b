/*
 * Marker bean for a successful reply; it declares no fields of its own.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 操作成功 (data为任意JSON对象)
 */
public class OKDataEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

}
