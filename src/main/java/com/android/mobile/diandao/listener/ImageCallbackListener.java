/*
 * Callback handing over a loaded Bitmap together with an ImageView.
 */
package com.android.mobile.diandao.listener;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallbackListener {

    public void doImageLoad(ImageView imageView, Bitmap bitmap);

}
