package com.android.mobile.diandao.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.util.HttpUtil;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** BaseParser's shared request path: Volley, the waiting dialog, Gson, the listener. */
@RunWith(AppTestRunner.class)
public class BaseParserTest {
    private Object[] answer;

    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void serverDownGivesTheListenerTheErrorAndNoEntry() throws Exception {
        Backend.start();
        String baseUrl = HttpUtil.BASEURL;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HttpUtil.BASEURL = "http://127.0.0.1:" + port + "/android/";
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new CityParser(activity, (act, msg, o) -> answer = new Object[] {act, msg, o}).doGetCity();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            await();
            assertEquals("CityAction", answer[0]);
            assertTrue(String.valueOf(answer[1]), String.valueOf(answer[1]).contains("NoConnectionError"));
            assertNull(answer[2]);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            HttpUtil.BASEURL = baseUrl;
        }
    }
}
