/*
 * Binds BaseEntry's payload to a List of CityDataEntry items.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CityDataEntry;

import java.util.List;

public class CityEntry extends BaseEntry<List<CityDataEntry>> {
    private static final long serialVersionUID = 1L;
}
