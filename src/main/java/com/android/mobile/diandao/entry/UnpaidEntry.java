/*
 * Binds BaseEntry's type parameter to a list of UnpaidDataEntry, with one entry per unpaid order.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.UnpaidDataEntry;

import java.util.List;

/**
 * 未支付的订单列表
 */
public class UnpaidEntry extends BaseEntry<List<UnpaidDataEntry>> {
    private static final long serialVersionUID = 1L;
}
