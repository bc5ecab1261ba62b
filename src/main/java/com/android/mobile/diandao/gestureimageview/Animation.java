/*
 * One step of an animation on a GestureImageView; FlingAnimation returns true to keep running.
 */
package com.android.mobile.diandao.gestureimageview;

public interface Animation {
    public boolean update(GestureImageView view, long now);
}
