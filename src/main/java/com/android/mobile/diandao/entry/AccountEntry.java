/*
 * Fixes BaseEntry's payload type to one AccountDataEntry, so getData returns it without a cast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.AccountDataEntry;

/**
 * =================================================
 * 资金账户
 * <p>
 * ==================================================
 */

public class AccountEntry extends BaseEntry<AccountDataEntry> {
    private static final long serialVersionUID = 1L;
}
