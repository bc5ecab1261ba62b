/*
 * Binds BaseEntry's payload to one CommentDataEntry, not a list.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CommentDataEntry;

public class CommentEntry extends BaseEntry<CommentDataEntry> {
    private static final long serialVersionUID = 1L;
}
