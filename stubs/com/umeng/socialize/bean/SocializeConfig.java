package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

// Stand-in for the Umeng social SDK (4.x) service settings, which can't be had here: no platform
// app that signs in (SSO) is installed, so no request code has a handler.
public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
