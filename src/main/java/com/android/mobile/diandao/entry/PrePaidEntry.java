/*
 * Binds BaseEntry's payload to a single PrePaidDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.PrePaidDataEntry;

public class PrePaidEntry extends BaseEntry<PrePaidDataEntry> {
    private static final long serialVersionUID = 1L;
}
