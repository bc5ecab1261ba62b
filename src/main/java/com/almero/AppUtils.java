/*
 * Converts between dp and px using the context's display density, and reads the default display's
 * width and height in pixels from the window service; all methods are static and keep no state.
 */
package com.almero;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class AppUtils {
    /**
     * 根据手机的分辨率将dp单位的尺寸转成对应的像素值px
     * Density dpi Constant
     * ldpi：120
     * mdpi：160
     * hdpi：240
     * xhdpi：320
     */
    public static int dp2px(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            // Any failure while reading the density, such as a null context, falls back to a
            // density of 1, so the input is only truncated.
            return (int) dpValue;
        }
        // Adding 0.5 before the int cast rounds half up for positive values: 5 dp at density 1.5
        // gives 7.5 + 0.5 = 8 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率将px(像素)单位的尺寸转为dp
     */
    public static int px2dp(Context context, float pxValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) pxValue;
        }
        // Same rounding in reverse: 10 px at density 1.5 gives 6.67 + 0.5, which truncates to 7
        // dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 返回手机分辨率(宽px值)
     */
    public static int getPhoneWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a window manager the metrics keep their zero defaults, so 0 is returned.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;
    }

    /**
     * 返回手机分辨率(高px值)
     */
    public static int getPhoneHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // As for the width, a missing window manager yields a height of 0.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }
}
