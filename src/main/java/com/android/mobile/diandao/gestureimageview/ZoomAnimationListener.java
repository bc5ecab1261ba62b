/*
 * Callback for zoom steps with scale and center, then completion.
 */
package com.android.mobile.diandao.gestureimageview;

public interface ZoomAnimationListener {
    public void onZoom(float scaleFactor, float centerX, float centerY);
    public void onComplete();
}
