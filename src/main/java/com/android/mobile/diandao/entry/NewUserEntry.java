/*
 * Binds BaseEntry's payload to a single NewUserDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.NewUserDataEntry;

public class NewUserEntry extends BaseEntry<NewUserDataEntry> {

    private static final long serialVersionUID = 1L;
}
