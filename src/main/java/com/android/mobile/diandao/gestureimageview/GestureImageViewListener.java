/*
 * Callbacks reporting position and touch as x/y percentages, plus scale changes.
 */
package com.android.mobile.diandao.gestureimageview;

public interface GestureImageViewListener {
    public void onPosition(float xPercent, float yPercent);
    public void onScale(float scale);
    public void onTouch(float xPercent, float yPercent);
}
