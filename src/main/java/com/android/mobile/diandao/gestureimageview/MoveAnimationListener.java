/*
 * Callback receiving the x and y offset of a move step.
 */
package com.android.mobile.diandao.gestureimageview;

public interface MoveAnimationListener {
    public void onMove(float diffX, float diffY);
}
