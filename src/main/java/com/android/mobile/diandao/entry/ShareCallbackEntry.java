/*
 * Binds the payload to ShareDataEntry, the type ShareEntry uses.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ShareDataEntry;

public class ShareCallbackEntry extends BaseEntry<ShareDataEntry> {
    private static final long serialVersionUID = 1L;
}
