/*
 * Binds BaseEntry's payload to a single LoginDataEntry object.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.LoginDataEntry;

public class LoginEntry extends BaseEntry<LoginDataEntry> {
    private static final long serialVersionUID = 1L;
}
