package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;

// Stand-in for the Umeng social SDK (4.x) listeners, which can't be had here.
public class SocializeListeners {

    /** Told when a share starts and how it ended (eCode StatusCode.ST_CODE_SUCCESSED on success). */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode);
    }
}
