/*
 * Exercises the request path that parsers share. Each test builds a plain Activity and fires a
 * CityParser or AppointParser request at Backend. The listener lambda stores its three arguments
 * in answer, and await() polls until answer is set. The cases are a GET, a logged-in POST, a POST
 * with a token the backend rejects, and a closed port, where the waiting dialog must show during
 * the request and be gone when the error arrives.
 */
package com.android.mobile.diandao.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.entry.AppointEntry;
import com.android.mobile.diandao.entry.CityEntry;
import com.android.mobile.diandao.util.HttpUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** BaseParser's shared request path: Volley, the waiting dialog, Gson, the listener. */
@RunWith(AppTestRunner.class)
public class BaseParserTest {
    /**
     * The listener's arguments in order: action name, message and entry. It stays null until the
     * answer is delivered.
     */
    private Object[] answer;

    /**
     * Volley works on its own threads and posts the answer to the main looper, which Robolectric
     * runs only when idled. So the loop idles and sleeps in turn, giving up after 10 s with answer
     * still null.
     */
    private void await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void getHandsTheListenerTheFilledEntry() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new CityParser(activity, (act, msg, o) -> answer = new Object[] {act, msg, o}).doGetCity();
        await();
        assertEquals("CityAction", answer[0]);
        CityEntry cities = (CityEntry) answer[2];
        assertEquals("北京", cities.getData().get(0).getLocal_name());
        assertEquals("1", cities.getData().get(0).getLocal_id());
    }

    @Test
    public void postHandsTheListenerTheFilledEntry() throws Exception {
        Backend.start();
        Backend.login("13800000101");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sends the MobileToken saved by Backend.login for the same number, with a start time of
        // 10:00 local time on the next day.
        new AppointParser(activity, (act, msg, o) -> answer = new Object[] {act, msg, o}).doAppoint("国贸大厦", "1", "11",
                "A座1201", "39.9087,116.4594", 39.9087, 116.4594, "13800000101", null, "", "1",
                LocalDate.now().plusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond(),
                "国贸大厦", "0", false, null, "", ShareSaveUtil.doGetString(activity, "MobileToken", ""), "0", "101", false);
        await();
        assertEquals("AppointAction", answer[0]);
        assertNotNull(((AppointEntry) answer[2]).getData().getOrder_id());
    }

    @Test
    public void postWithAnUnknownTokenGetsTheErrorEnvelope() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new AppointParser(activity, (act, msg, o) -> answer = new Object[] {act, msg, o}).doAppoint("国贸大厦", "1", "11",
                "A座1201", "39.9087,116.4594", 39.9087, 116.4594, "13800000009", null, "", "1",
                System.currentTimeMillis() / 1000 + 86400, "国贸大厦", "0", false, null, "", "bogus", "0", "101", false);
        await();
        assertEquals("AppointAction", answer[0]);
        AppointEntry entry = (AppointEntry) answer[2];
        assertNull(entry.getData());
        assertEquals("登录已失效，请重新登录", entry.getError().getMessage());
    }

    @Test
    public void serverDownGivesTheListenerTheErrorAndNoEntry() throws Exception {
        Backend.start();
        String baseUrl = HttpUtil.BASEURL;
        int port;
        // Binding port 0 makes the OS pick a free port. Closing the socket leaves nothing
        // listening there, so the connection is refused and Volley reports NoConnectionError.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // BASEURL is a static field shared by every test, so the finally block puts the old value
        // back.
        HttpUtil.BASEURL = "http://127.0.0.1:" + port + "/android/";
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new CityParser(activity, (act, msg, o) -> answer = new Object[] {act, msg, o}).doGetCity();
            // The waiting dialog is already showing right after the request is sent, before any
            // answer arrives.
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
