/*
 * Bean that adds no fields of its own beyond the version id.
 */
package com.android.mobile.diandao.dataentry;

/**
 * 技师证件 (客户端只读取条数)
 */
public class TechnicianDetailCertEntry extends BaseDataEntry {

	private static final long serialVersionUID = 1L;

}
