/*
 * Binds BaseEntry's payload to a List of SelectAddressDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.SelectAddressDataEntry;

import java.util.List;

public class SelectAddressEntry extends BaseEntry<List<SelectAddressDataEntry>> {
    private static final long serialVersionUID = 1L;
}
