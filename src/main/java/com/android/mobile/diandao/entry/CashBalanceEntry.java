/*
 * Binds BaseEntry's payload to a single CashBalanceDataEntry object, returned uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CashBalanceDataEntry;

public class CashBalanceEntry extends BaseEntry<CashBalanceDataEntry> {
    private static final long serialVersionUID = 1L;
}
