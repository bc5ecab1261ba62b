package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

// Stand-in for the Umeng social SDK (4.x) share service, which can't be had here.
public class UMSocialService {

    private final SocializeConfig mConfig = new SocializeConfig();

    public SocializeConfig getConfig() {
        return mConfig;
    }
}
