package com.umeng.socialize.controller;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.StatusCode;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Umeng social SDK (4.x) share service, which can't be had here. Sharing is a
// share service: openShare stands in for the share board and the platform app, logs what is
// shared on the first platform given content, and reports success at once through the listener.
public class UMSocialService {

    private final SocializeConfig mConfig = new SocializeConfig();

    private final List<BaseShareContent> mShareMedia = new ArrayList<BaseShareContent>();

    public SocializeConfig getConfig() {
        return mConfig;
    }

    /** Content for one platform; a later one for the same platform replaces it. */
    public void setShareMedia(BaseShareContent content) {
        for (int i = mShareMedia.size() - 1; i >= 0; i--) {
            if (mShareMedia.get(i).getTargetPlatform() == content.getTargetPlatform()) {
                mShareMedia.remove(i);
            }
        }
        mShareMedia.add(content);
    }

    public void openShare(Context context, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        if (mShareMedia.isEmpty()) {
            return;
        }
        BaseShareContent mContent = mShareMedia.get(0);
        Log.i("UMSocialService", "shared " + mContent);
        listener.onComplete(mContent.getTargetPlatform(), StatusCode.ST_CODE_SUCCESSED);
    }
}
