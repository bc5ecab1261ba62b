/*
 * Binds BaseEntry's payload to a List of SimpleServiceItemDataEntry, so getData needs no cast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.SimpleServiceItemDataEntry;

import java.util.List;

public class SimpleServiceItemEntry extends BaseEntry<List<SimpleServiceItemDataEntry>> {
    private static final long serialVersionUID = 1L;
}
