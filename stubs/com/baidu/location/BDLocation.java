/*
 * Holds just four values; the Baidu SDK's fix also carries radius, time and more.
 */
package com.baidu.location;

// Stand-in for the Baidu location SDK's fix, which can't be had here.
public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final String mStreet;

    BDLocation(double latitude, double longitude, String city, String street) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mCity = city;
        this.mStreet = street;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getStreet() {
        return mStreet;
    }
}
