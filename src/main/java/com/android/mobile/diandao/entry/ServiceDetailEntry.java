/*
 * Binds BaseEntry's payload to one ServiceDetailDataEntry, not a list.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ServiceDetailDataEntry;

public class ServiceDetailEntry extends BaseEntry<ServiceDetailDataEntry> {

    private static final long serialVersionUID = 1L;
}
