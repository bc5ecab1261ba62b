/*
 * Binds BaseEntry's payload to a single ProductDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.ProductDataEntry;

public class ProductEntry extends BaseEntry<ProductDataEntry> {
    private static final long serialVersionUID = 1L;
}
