/*
 * A full-screen dialog showing the launch layout; because it cannot be cancelled, back presses
 * leave it on screen until code dismisses it.
 */
package com.android.mobile.diandao.utils;

import android.app.Activity;
import android.app.Dialog;

import com.android.mobile.diandao.R;

/**
 * 启动页: 全屏显示, 不能取消, 直到 JS 调用 hide
 */
public class MySplashDialog extends Dialog {

    public MySplashDialog(Activity activity) {
        super(activity, R.style.SplashScreen_Fullscreen);
        setContentView(R.layout.launch_screen2);
        setCancelable(false);
    }
}
