/*
 * Binds BaseEntry's payload to a List of DirectBookDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.DirectBookDataEntry;

import java.util.List;

public class DirectBookEntry extends BaseEntry<List<DirectBookDataEntry>> {
    private static final long serialVersionUID = 1L;
}
