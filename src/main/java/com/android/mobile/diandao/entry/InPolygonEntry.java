/*
 * Binds BaseEntry's payload to a single InPolygonDataEntry, returned without casting.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.InPolygonDataEntry;

public class InPolygonEntry extends BaseEntry<InPolygonDataEntry> {

    private static final long serialVersionUID = 1L;

}
