/*
 * Binds BaseEntry's payload to a single CouponDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CouponDataEntry;

public class CouponEntry extends BaseEntry<CouponDataEntry> {

    private static final long serialVersionUID = 1L;
}
