/*
 * Binds BaseEntry's payload to a single SelfTimeControlDataEntry, returned uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.SelfTimeControlDataEntry;

public class SelfTimeControlEntry extends BaseEntry<SelfTimeControlDataEntry> {
    private static final long serialVersionUID = 1L;
}
