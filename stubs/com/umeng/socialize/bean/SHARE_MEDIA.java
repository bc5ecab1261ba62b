package com.umeng.socialize.bean;

// Stand-in for the Umeng social SDK (4.x) share platforms, which can't be had here.
public enum SHARE_MEDIA {
    WEIXIN, QQ
}
