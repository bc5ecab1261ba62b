/*
 * Binds BaseEntry's payload to a List of CancelReasonDataEntry items, not one object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CancelReasonDataEntry;

import java.util.List;

public class CancelReasonEntry extends BaseEntry<List<CancelReasonDataEntry>> {
    private static final long serialVersionUID = 1L;
}
