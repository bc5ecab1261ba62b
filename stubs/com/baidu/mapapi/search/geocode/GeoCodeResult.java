package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu map SDK's address-to-point result, which can't be had here (never asked
// for by the app).
public class GeoCodeResult extends SearchResult {
}
