package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

// Stand-in for the Umeng social SDK (4.x) share content of one platform, which can't be had here:
// the title, text, link and picture that a share sends.
public abstract class BaseShareContent {

    private String mTitle, mShareContent, mTargetUrl, mShareImage;

    public abstract SHARE_MEDIA getTargetPlatform();

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setShareContent(String content) {
        this.mShareContent = content;
    }

    public void setTargetUrl(String url) {
        this.mTargetUrl = url;
    }

    public void setShareImage(String imageUrl) {
        this.mShareImage = imageUrl;
    }

    @Override
    public String toString() {
        return getTargetPlatform() + " [" + mTitle + "] " + mShareContent + " " + mTargetUrl + " " + mShareImage;
    }
}
