/*
 * Gets one device fix through the platform LocationManager and reports it through
 * DDLocationCallback. It checks the activity, then the permissions, then for an enabled provider;
 * each failure calls onError and returns. A cached fix is returned at once. Otherwise it listens
 * on the main looper with a timeout, and the fix and the timeout each cancel the other.
 * createLocationMap turns a fix into a React Native map.
 */
package com.android.mobile.diandao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

/**
 * 一次性获取设备位置: 有最近的位置时直接返回, 否则等第一次定位, 15 秒内没有结果则报错.
 */
public class DDLocation {

    /**
     * Milliseconds: 15000 = 15 s of waiting for a first fix when there is no cached one.
     */
    private static final long TIMEOUT = 15000;

    public void getLocation(Activity activity, final DDLocationCallback callback) {
        if (activity == null) {
            callback.onError("没有宿主界面");
            return;
        }
        // Either fine or coarse permission is enough; the request fails only when both are
        // missing.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onError("没有定位权限");
            return;
        }
        final LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // GPS is preferred. For example, with GPS off and network on, the network provider is
        // picked.
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null) {
            callback.onError("定位服务未开启");
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            callback.onComplete(last);
            return;
        }
        // The timeout runs on the main looper, the same looper that delivers updates below, so a
        // fix and the timeout never run at the same time.
        final Handler handler = new Handler(Looper.getMainLooper());
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Clears the pending timeout so only this fix is reported. The handler holds
                // nothing else, so removeCallbacksAndMessages(null) removes just the timeout.
                manager.removeUpdates(this);
                handler.removeCallbacksAndMessages(null);
                callback.onComplete(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // minTime 0 and minDistance 0 take the first update available, and that update ends the
        // request.
        manager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing updates stops a late fix from also calling onComplete after this error.
                manager.removeUpdates(listener);
                callback.onError("定位超时");
            }
        }, TIMEOUT);
    }

    public WritableMap createLocationMap(Location location) {
        WritableMap map = Arguments.createMap();
        map.putDouble("latitude", location.getLatitude());
        map.putDouble("longitude", location.getLongitude());
        map.putDouble("accuracy", location.getAccuracy());
        // getTime is in epoch milliseconds, put as a double because WritableMap has no long
        // putter.
        map.putDouble("timestamp", location.getTime());
        return map;
    }
}
