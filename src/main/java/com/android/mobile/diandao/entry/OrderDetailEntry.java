/*
 * Binds BaseEntry's payload to one OrderDetailDataEntry, unlike OrderEntry's list.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.OrderDetailDataEntry;

public class OrderDetailEntry extends BaseEntry<OrderDetailDataEntry>{
    private static final long serialVersionUID = 1L;
}
