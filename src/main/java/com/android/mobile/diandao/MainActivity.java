/*
 * Hosts the React Native screen and keeps a weak static handle to the newest instance. Static code
 * can reach the activity through it without keeping it alive. showNotice works through that handle
 * and does nothing once the activity is gone or finishing.
 */
package com.android.mobile.diandao;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.mobile.diandao.util.HttpUtil;
import com.facebook.react.ReactActivity;

import java.lang.ref.WeakReference;

/**
 * React Native 的宿主界面(与原生的 ui.MainActivity 无关): 启动时显示启动页, 直到 JS 调用 hide;
 * 推送点击(MyPushActivity)带来的消息在 "msg" 里交给 JS.
 */
public class MainActivity extends ReactActivity {

    private static WeakReference<MainActivity> mActivity;

    /**
     * 当前的宿主界面, 没有时为 null
     */
    public static MainActivity getActivity() {
        return mActivity == null ? null : mActivity.get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, that is, before the React Native view is created.
        MyNativeModule.show(this);
        super.onCreate(savedInstanceState);
        // Set after super.onCreate. A newer instance replaces the older one, and getActivity
        // returns null once the instance is collected.
        mActivity = new WeakReference<>(this);
    }

    @Override
    public Bundle getLaunchOptions() {
        Bundle options = new Bundle();
        // When the intent has no msg extra, msg is put as null.
        options.putString("msg", getIntent().getStringExtra("msg"));
        return options;
    }

    /**
     * 用户还没同意使用协议(userDataRN 的 Agreement 不是 "1")时显示协议: 同意与 setAppPermissions
     * 一样记下同意并初始化友盟, 不同意则退出.
     */
    public static void showNotice() {
        final MainActivity activity = getActivity();
        // A missing Agreement value defaults to "", so the dialog is shown; only a stored "1"
        // skips it.
        if (activity == null || activity.isFinishing()
                || "1".equals(activity.getSharedPreferences("userDataRN", Context.MODE_PRIVATE).getString("Agreement", ""))) {
            return;
        }
        // runOnUiThread lets callers on any thread use showNotice, because the dialog must be
        // built on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.agreed_screen2);
                // Not cancelable, so back or a tap outside cannot close it; only the two buttons
                // can.
                dialog.setCancelable(false);
                ((WebView) dialog.findViewById(R.id.webViewAgreed)).loadUrl(HttpUtil.BASELINKURL + "aboutus/usage.html");
                dialog.findViewById(R.id.agreedButton2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new MyNativeModule(activity.getApplicationContext()).setAppPermissions(activity, null);
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.agreedBackButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
                dialog.show();
            }
        });
    }
}
