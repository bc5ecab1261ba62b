/*
 * Common Serializable base, so every data entry subclass can be serialized.
 */
package com.android.mobile.diandao.dataentry;

import java.io.Serializable;

public class BaseDataEntry implements Serializable {

	private static final long serialVersionUID = 1L;

}
