package com.umeng.socialize.bean;

// Stand-in for the Umeng social SDK (4.x) share result codes, which can't be had here.
public class StatusCode {

    public static final int ST_CODE_SUCCESSED = 200;
}
