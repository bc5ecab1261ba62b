package com.android.mobile.diandao;

import server.BackendServer;

/**
 * Starts the backend stand-in (stubs/server) once for the JVM and points the app at it: the
 * settings that HttpUtil's base URLs and CurrentPositionParser's geocoder host read.
 */
public final class Backend {
    private Backend() {
    }

    public static void start() {
        BackendServer s = server();
        System.setProperty("diandao.baseurl", s.baseUrl() + "android/");
        System.setProperty("diandao.imgurl", s.baseUrl() + "img/");
        System.setProperty("diandao.linkurl", s.baseUrl() + "m/");
        System.setProperty("diandao.geocoder", s.baseUrl());
    }

    /** The running stand-in, e.g. server().lastCode(phone) for the code a user reads in the SMS. */
    static BackendServer server() {
        return BackendServer.start(0);
    }

    /** What the backend is doing: "busy ..." while a request is being answered. */
    public static String activity() {
        return server().activity();
    }
}
