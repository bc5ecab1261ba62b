/*
 * In this stub, each start() reports a single fix taken from the diandao.location setting, and
 * every option except the address switch is ignored; the Baidu SDK locates the device and repeats
 * fixes when the scan span is set.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Baidu location SDK, which can't be had here (a device): start() reports one fix
// on the main thread, from the setting diandao.location = "lat,lng,city,street".
public class LocationClient {

    public static final String DEFAULT_LOCATION = "39.9087,116.3975,北京市,东长安街";

    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.mOption = option;
    }

    public void start() {
        mStarted = true;
        String[] mParts = System.getProperty("diandao.location", DEFAULT_LOCATION).split(",", 4);
        boolean mAddress = mOption.mIsNeedAddress && mParts.length == 4;
        final BDLocation mLocation = new BDLocation(Double.parseDouble(mParts[0].trim()), Double.parseDouble(mParts[1].trim()),
                mAddress ? mParts[2].trim() : null, mAddress ? mParts[3].trim() : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // stopped before the fix came: nothing is reported
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener mListener : new ArrayList<BDLocationListener>(mListeners)) {
                    mListener.onReceiveLocation(mLocation);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
