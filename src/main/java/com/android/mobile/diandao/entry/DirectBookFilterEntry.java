/*
 * Binds BaseEntry's payload to a List of DirectBookFilterDataEntry items, not one object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.DirectBookFilterDataEntry;

import java.util.List;

public class DirectBookFilterEntry extends BaseEntry<List<DirectBookFilterDataEntry>> {
    private static final long serialVersionUID = 1L;
}
