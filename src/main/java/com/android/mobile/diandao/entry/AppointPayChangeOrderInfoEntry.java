/*
 * Binds BaseEntry's payload to one AppointPayChangeOrderInfoDataEntry, typed so getData needs no
 * cast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.AppointPayChangeOrderInfoDataEntry;

public class AppointPayChangeOrderInfoEntry extends BaseEntry<AppointPayChangeOrderInfoDataEntry> {
    private static final long serialVersionUID = 1L;
}
