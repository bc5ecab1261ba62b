/*
 * Receives each fling frame's offset, then a call when the fling stops.
 */
package com.android.mobile.diandao.gestureimageview;

public interface FlingAnimationListener {
    public void onMove(float moveX, float moveY);
    public void onComplete();
}
