package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu map SDK's point-to-address result, which can't be had here.
public class ReverseGeoCodeResult extends SearchResult {

    String mAddress;

    public String getAddress() {
        return mAddress;
    }
}
