/*
 * Fieldless serializable entry that holds no state beyond its serial id.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 
 * 定位回调中调用百度poi数据结构所需要封装的实体类
 * 
 * 
 */
public class CurrentPositionPoiRegionsEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

}
