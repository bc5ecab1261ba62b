/*
 * Binds BaseEntry's payload to a List of OrderDataEntry items.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.OrderDataEntry;

import java.util.List;

public class OrderEntry extends BaseEntry<List<OrderDataEntry>> {
    private static final long serialVersionUID = 1L;
}
