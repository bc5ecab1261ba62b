/*
 * Binds BaseEntry's payload to a List of CertificationInformationDataEntry, so getData returns the
 * list uncast.
 */
package com.android.mobile.diandao.entry;

import com.android.mobile.diandao.dataentry.CertificationInformationDataEntry;

import java.util.List;

public class CertificationInformationEntry extends BaseEntry<List<CertificationInformationDataEntry>> {
    private static final long serialVersionUID = 1L;

}
