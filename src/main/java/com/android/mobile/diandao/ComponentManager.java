/*
 * Wraps a Baidu LocationClient that is created lazily by init, and start calls init itself, so
 * start alone is enough. The client has one inner listener, which forwards each fix to whatever
 * listener is set when the fix arrives. setListener can therefore be called before or after start,
 * and a new listener gets later fixes.
 */
package com.android.mobile.diandao;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位组件: 页面的 getLocation 由 start 发起, 结果交给 setListener 设置的监听者。
 */
public class ComponentManager {
    private final Context context;
    private LocationClient locationClient;
    private BDLocationListener listener;

    public ComponentManager(Context context) {
        this.context = context;
    }

    public void init() {
        // The guard makes init repeatable: a second call creates no second client and registers no
        // second inner listener.
        if (locationClient != null) {
            return;
        }
        locationClient = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");//返回的定位结果是百度经纬度
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // With no listener set, a fix is dropped.
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void setListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        init();
        locationClient.start();
    }

    public void stop() {
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
