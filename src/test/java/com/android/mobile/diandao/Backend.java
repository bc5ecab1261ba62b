package com.android.mobile.diandao;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.android.mobile.diandao.ui.LoginActivity;

import org.robolectric.Robolectric;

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
    public static BackendServer server() {
        return BackendServer.start(0);
    }

    /** What the backend is doing: "busy ..." while a request is being answered. */
    public static String activity() {
        return server().activity();
    }

    /** Runs the main looper until the backend has been quiet for a while (its answers delivered). */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        long quiet = 0;
        String last = "";
        while (System.currentTimeMillis() < end && quiet < 600) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            String now = activity();
            quiet = now.equals(last) && !now.startsWith("busy") ? quiet + 50 : 0;
            last = now;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs the phone in as a user does, through LoginActivity with the code the stand-in "sent";
     * returns that screen (its result is what a caller of LoginActivity receives).
     */
    public static LoginActivity login(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_tel_no)).setText(phone);
        login.findViewById(R.id.btn_get_veri_code).performClick();
        settle();
        ((EditText) login.findViewById(R.id.edit_veri_code)).setText(server().lastCode(phone));
        login.findViewById(R.id.btn_OK).performClick();
        settle();
        return login;
    }
}
