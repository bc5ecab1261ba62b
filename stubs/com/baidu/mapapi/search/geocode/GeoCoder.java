/*
 * In this stub, a reverse geocode calls the web geocoder named by diandao.geocoder over HTTP on a
 * new thread, and the result fills only the address and the error code. The Baidu SDK's result
 * also lists nearby places and address parts. destroy here only drops the listener.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Stand-in for the Baidu map SDK's geocoder, which can't be had here: asks the reverse geocoder
// (Baidu's web API, or the one the setting diandao.geocoder names) on a background thread and
// answers on the main thread.
public class GeoCoder {

    private OnGetGeoCoderResultListener mListener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.mListener = listener;
    }

    /** Releases the geocoder: an answer still on its way no longer reaches the listener. */
    public void destroy() {
        mListener = null;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final Handler mMainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ReverseGeoCodeResult mResult = doReverseGeoCode(option.mLocation);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGetReverseGeoCodeResult(mResult);
                        }
                    }
                });
            }
        }).start();
        return true;
    }

    /** The formatted address, or else the first place's address; status other than 0 finds nothing. */
    private static ReverseGeoCodeResult doReverseGeoCode(LatLng location) {
        ReverseGeoCodeResult mResult = new ReverseGeoCodeResult();
        try {
            URL mUrl = new URL(System.getProperty("diandao.geocoder", "http://api.map.baidu.com/")
                    + "geocoder/v2/?ak=&location=" + location.latitude + "," + location.longitude + "&output=json&pois=1");
            HttpURLConnection mConnection = (HttpURLConnection) mUrl.openConnection();
            mConnection.setConnectTimeout(10000);
            mConnection.setReadTimeout(10000);
            ByteArrayOutputStream mBytes = new ByteArrayOutputStream();
            InputStream mInput = mConnection.getInputStream();
            try {
                byte[] mBuffer = new byte[4096];
                for (int n; (n = mInput.read(mBuffer)) > 0; ) {
                    mBytes.write(mBuffer, 0, n);
                }
            } finally {
                mInput.close();
                mConnection.disconnect();
            }
            JSONObject mJson = new JSONObject(mBytes.toString("UTF-8"));
            JSONObject mData = mJson.optJSONObject("result");
            if (mJson.optInt("status", -1) != 0 || mData == null) {
                return mResult;
            }
            String mAddress = mData.optString("formatted_address");
            JSONArray mPois = mData.optJSONArray("pois");
            if (mAddress.isEmpty() && mPois != null && mPois.length() > 0) {
                mAddress = mPois.getJSONObject(0).optString("addr");
            }
            if (!mAddress.isEmpty()) {
                mResult.mAddress = mAddress;
                mResult.error = SearchResult.ERRORNO.NO_ERROR;
            }
        } catch (IOException e) {
            mResult.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } catch (JSONException e) {
            mResult.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return mResult;
    }
}
