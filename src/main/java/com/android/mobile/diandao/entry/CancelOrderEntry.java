/*
 * Binds BaseEntry's payload to the shared OKDataEntry result type.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.OKDataEntry;

public class CancelOrderEntry extends BaseEntry<OKDataEntry> {
    private static final long serialVersionUID = 1L;
}
