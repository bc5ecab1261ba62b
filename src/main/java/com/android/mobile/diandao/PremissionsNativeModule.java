/*
 * Requests media-read permissions through the current React activity and reports 1 for granted or
 * 0 for denied to a JS Callback. One static instance is kept. getPremissionsNativeModule creates
 * it once and then refreshes its activity and context on every call, so requests use the latest
 * activity. requestPermissions asks only for permissions not already held, and answers at once
 * with 1 when none are missing.
 */
package com.android.mobile.diandao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PremissionsNativeModule {
    private static PremissionsNativeModule premissionsNativeModule;
    public Context  reactContext;
    // A weak reference, so the static instance does not keep the activity alive.
    public WeakReference<Activity> reactActivity;

    public PremissionsNativeModule(Activity activity,Context reactContext) {
        this.reactContext = reactContext;
        this.reactActivity = new WeakReference<>(activity);
    }
    public static PremissionsNativeModule getPremissionsNativeModule(Activity activity,Context context){
        if (premissionsNativeModule ==null) {
            premissionsNativeModule = new PremissionsNativeModule(activity,context);
        }
        premissionsNativeModule.reactActivity =new WeakReference<>(activity);
        premissionsNativeModule.reactContext =context;
        return premissionsNativeModule;
    }

    public void checkWrtie(final Callback callback) {
        // From API 33, storage reads are split into per-media permissions, so video and images are
        // requested instead of READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.requestPermissions( new String[]{Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.READ_MEDIA_IMAGES},callback);
        } else {
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, callback);
        }
    }
    public void requestPermissions(String[] permissions,final Callback callback) {
        List<String> unGrantedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            // reactActivity must still hold a live activity. The cast below also needs that
            // activity to implement PermissionAwareActivity, or it throws ClassCastException.
            int permissionCheck = ActivityCompat.checkSelfPermission(this.reactActivity.get(), permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                unGrantedPermissions.add(permission);
            }
        }
        PermissionAwareActivity permissionAwareActivity = ((PermissionAwareActivity) this.reactActivity.get());
        final int requestCode = 1;
        if (!unGrantedPermissions.isEmpty()) {
            permissionAwareActivity.requestPermissions(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), requestCode, new PermissionListener() {
                @Override
                public boolean onRequestPermissionsResult(int code, String[] requested, int[] grantResults) {
                    // Results for any other request code are left unhandled by returning false.
                    if (code != requestCode) return false;
                    // Only the first result decides. On API 33 with both permissions missing, if
                    // video is granted but images denied, the callback still gets 1. An empty
                    // result array, as when the request is cancelled, gives 0.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                        callback.invoke(1);
                    else callback.invoke(0);
                    return true;
                }
            });
        } else {
            callback.invoke(1);
        }
    }
}
