/*
 * Binds BaseEntry's payload to one ActivateGiftDataEntry, which getData returns without casting.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ActivateGiftDataEntry;

public class ActivateGiftEntry extends BaseEntry<ActivateGiftDataEntry> {
    private static final long serialVersionUID = 1L;
}
