/*
 * Opens this app's page in an app store, or the system's settings page for this app. Both public
 * methods build an Intent from the package name of the stored context and pass it to
 * doStartActivity. That method starts the intent from the given activity when there is one, and
 * otherwise from the context in a new task.
 */
package com.android.mobile.diandao.opensettings;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;

/**
 * 打开应用商店的评价页和系统的应用设置页
 */
public class OpenSettingsModule {

    private Context mContext;

    public OpenSettingsModule(Context context) {
        this.mContext = context;
    }

    /**
     * 在应用商店(storePackage 为商店的包名, 空时由系统选择)打开本应用的详情页; 回调 1 为已打开, 0 为没有可用的商店.
     */
    public void openStoreEvaluate(Activity activity, String storePackage, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mContext.getPackageName()));
        if (!TextUtils.isEmpty(storePackage)) {
            intent.setPackage(storePackage);
        }
        try {
            doStartActivity(activity, intent);
            callback.invoke(1);
        } catch (ActivityNotFoundException e) {
            callback.invoke(0);
        }
    }

    /**
     * 打开本应用的系统设置页(权限设置)
     */
    public void openAppSettings(Activity activity) {
        doStartActivity(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", mContext.getPackageName(), null)));
    }

    private void doStartActivity(Activity activity, Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it the platform throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
