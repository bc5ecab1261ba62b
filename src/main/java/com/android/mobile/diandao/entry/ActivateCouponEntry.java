/*
 * Binds BaseEntry's payload to OKDataEntry, the payload type several entries here share.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.OKDataEntry;

public class ActivateCouponEntry extends BaseEntry<OKDataEntry> {
    private static final long serialVersionUID = 1L;
}
