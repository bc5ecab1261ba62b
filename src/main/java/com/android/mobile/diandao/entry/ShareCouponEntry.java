/*
 * Binds BaseEntry's payload to a single ShareCouponDataEntry, returned uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ShareCouponDataEntry;

public class ShareCouponEntry extends BaseEntry<ShareCouponDataEntry> {
    private static final long serialVersionUID = 1L;
}
