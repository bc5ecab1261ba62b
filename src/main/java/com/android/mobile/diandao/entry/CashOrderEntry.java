/*
 * Binds BaseEntry's payload to a single CashOrderDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CashOrderDataEntry;

public class CashOrderEntry extends BaseEntry<CashOrderDataEntry> {
    private static final long serialVersionUID = 1L;
}
