/*
 * Binds BaseEntry's payload type to a single AppointDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.AppointDataEntry;

public class AppointEntry extends BaseEntry<AppointDataEntry> {
    private static final long serialVersionUID = 1L;
}
