/*
 * Binds BaseEntry's payload to one TechnicianDetailDataEntry, returned uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.TechnicianDetailDataEntry;

public class TechnicianDetailEntry extends BaseEntry<TechnicianDetailDataEntry> {
    private static final long serialVersionUID = 1L;
}
