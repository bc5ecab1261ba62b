/*
 * A serializable type with no fields or methods beyond its version id.
 */
package com.android.mobile.diandao.entry;

import java.io.Serializable;

public class CurrentPositionPoiRegionsEntry implements Serializable {

	private static final long serialVersionUID = 1L;

}
