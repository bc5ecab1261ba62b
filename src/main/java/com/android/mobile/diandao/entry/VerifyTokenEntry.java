/*
 * Binds BaseEntry's payload to a single VerifyTokenDataEntry, returned uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.VerifyTokenDataEntry;

public class VerifyTokenEntry extends BaseEntry<VerifyTokenDataEntry> {
    private static final long serialVersionUID = 1L;
}
