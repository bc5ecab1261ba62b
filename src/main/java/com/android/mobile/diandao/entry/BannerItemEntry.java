/*
 * Binds BaseEntry's payload to a List of BannerItemDataEntry rather than a single object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.BannerItemDataEntry;

import java.util.List;

public class BannerItemEntry extends BaseEntry<List<BannerItemDataEntry>> {
    private static final long serialVersionUID = 1L;
}
