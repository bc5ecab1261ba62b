/*
 * Turns ImageDownloader's result message into a result for the page through sendResult. The image
 * version is stored only on success; other message codes are ignored.
 */
package com.android.mobile.diandao;

import android.os.Handler;
import android.os.Message;

import unnamed.ImageDownloader;

/**
 * HomeActivity's main-thread handler; also receives ImageDownloader's result for updateimg.
 */
class HomeHandler extends Handler {
    private final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ImageDownloader.DOWNLOAD_SUCCESS) {
            //启动图片已保存, 记下其版本号
            activity.prefs.edit().putInt(HomeActivity.imgVersionKey, activity.imgVersion).commit();
            activity.sendResult("true");
        } else if (msg.what == ImageDownloader.DOWNLOAD_FAILED) {
            activity.sendResult("false");
        }
    }
}
