/*
 * Binds the payload to ShareDataEntry, as ShareCallbackEntry does.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ShareDataEntry;

public class ShareEntry extends BaseEntry<ShareDataEntry> {
    private static final long serialVersionUID = 1L;
}
