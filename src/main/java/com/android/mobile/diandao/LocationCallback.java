/*
 * Answers the page's location request by calling the JavaScript function named in the bean with
 * the fix as JSON. Each fix delivered to this listener produces one call.
 */
package com.android.mobile.diandao;

import com.android.mobile.diandao.mode.LocationBean;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a location fix to the page: javascript:callback('{"latitude":..,"longitude":..,"city":..,"street":..}').
 */
class LocationCallback implements BDLocationListener {
    private final HomeActivity activity;
    private final LocationBean bean;

    LocationCallback(HomeActivity activity, LocationBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        JSONObject data = new JSONObject();
        try {
            data.put("latitude", location.getLatitude());
            data.put("longitude", location.getLongitude());
            data.put("city", location.getCity());
            data.put("street", location.getStreet());
            // The JSON text is quoted again with JSONObject.quote, so the page function gets one
            // string argument to parse, not an object. A null city or street leaves that key out.
            activity.webViewManager.loadUrl("javascript:" + bean.getCallback() + "(" + JSONObject.quote(data.toString()) + ")");
        } catch (JSONException e) {
            // A JSONException, for example from a NaN coordinate, is only logged, and the page
            // gets no call.
            e.printStackTrace();
        }
    }
}
