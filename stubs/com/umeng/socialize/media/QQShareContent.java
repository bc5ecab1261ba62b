package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

// Stand-in for the Umeng social SDK (4.x) QQ share content, which can't be had here.
public class QQShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
