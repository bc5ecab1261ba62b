/*
 * Supplies drawable IDs by key: only "share" resolves, to R.drawable.share; any other key yields
 * 0, meaning no resource.
 */
package com.android.mobile.diandao.umen;

import com.android.mobile.diandao.R;
import com.kk.rnumsdk.KKAppResource;

public class DDAppResourceDefault implements KKAppResource {
    @Override
    public int getDrawableResourceId(String key) {
        switch (key) {
            case "share":
                return R.drawable.share;
            default:
                return 0;
        }
    }
}
