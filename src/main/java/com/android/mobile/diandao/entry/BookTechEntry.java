/*
 * Binds BaseEntry's payload to a List of BookTechDataEntry items, not one object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.BookTechDataEntry;

import java.util.List;

public class BookTechEntry extends BaseEntry<List<BookTechDataEntry>> {
    private static final long serialVersionUID = 1L;
}
