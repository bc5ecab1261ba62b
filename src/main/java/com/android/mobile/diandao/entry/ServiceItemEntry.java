/*
 * Binds BaseEntry's payload to a List of ServiceItemDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ServiceItemDataEntry;

import java.util.List;

public class ServiceItemEntry extends BaseEntry<List<ServiceItemDataEntry>> {
    private static final long serialVersionUID = 1L;
}
