/*
 * Subclass of ServiceDetailDataEntry that adds no fields, giving list items their own type.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 服务项目 (列表中的服务, 字段同服务详情)
 */
public class ServiceSimpleDataEntry extends ServiceDetailDataEntry {

	private static final long serialVersionUID = 1L;

}
