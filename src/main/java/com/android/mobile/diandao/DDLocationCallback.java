/*
 * Receives the single outcome of one DDLocation request: a fix, or a message for a failure or a
 * timeout.
 */
package com.android.mobile.diandao;

import android.location.Location;

/**
 * DDLocation 的一次定位结果
 */
public interface DDLocationCallback {
    void onComplete(Location location);

    void onError(String errorMessage);
}
