/*
 * Binds BaseEntry's payload to a List of GiftDetailDataEntry items, not one.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.GiftDetailDataEntry;

import java.util.List;

public class GiftDetailEntry extends BaseEntry<List<GiftDetailDataEntry>> {

    private static final long serialVersionUID = 1L;
}
