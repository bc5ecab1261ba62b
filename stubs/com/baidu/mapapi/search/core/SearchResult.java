package com.baidu.mapapi.search.core;

// Stand-in for the Baidu map SDK's search result, which can't be had here.
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, NETWORK_ERROR
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
