package com.umeng.socialize.sso;

import android.content.Intent;

// Stand-in for the Umeng social SDK (4.x) sign-in (SSO) handler, which can't be had here: no
// platform app answers, so the result is dropped.
public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
