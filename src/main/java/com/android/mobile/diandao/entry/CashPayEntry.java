/*
 * Binds BaseEntry's payload to a single CashPayDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CashPayDataEntry;

public class CashPayEntry extends BaseEntry<CashPayDataEntry> {
    private static final long serialVersionUID = 1L;
}
