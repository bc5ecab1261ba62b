package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the Umeng social SDK (4.x), which can't be had here: one share service per
// descriptor.
public class UMServiceFactory {

    private static final Map<String, UMSocialService> mServices = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService mService = mServices.get(descriptor);
        if (mService == null) {
            mService = new UMSocialService();
            mServices.put(descriptor, mService);
        }
        return mService;
    }
}
