/*
 * Binds BaseEntry's payload to a List of HistoryAddressDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.HistoryAddressDataEntry;

import java.util.List;

public class HistoryAddressEntry extends BaseEntry<List<HistoryAddressDataEntry>> {
    private static final long serialVersionUID = 1L;
}
