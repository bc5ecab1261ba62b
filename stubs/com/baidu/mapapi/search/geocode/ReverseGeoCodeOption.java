package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

// Stand-in for the Baidu map SDK's point-to-address request, which can't be had here.
public class ReverseGeoCodeOption {

    LatLng mLocation;

    public ReverseGeoCodeOption location(LatLng location) {
        this.mLocation = location;
        return this;
    }
}
