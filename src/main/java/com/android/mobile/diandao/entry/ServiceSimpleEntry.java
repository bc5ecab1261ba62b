/*
 * Binds BaseEntry's payload to a List of ServiceSimpleDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ServiceSimpleDataEntry;

import java.util.List;

public class ServiceSimpleEntry extends BaseEntry<List<ServiceSimpleDataEntry>> {
    private static final long serialVersionUID = 1L;
}
