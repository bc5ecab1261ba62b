/*
 * Tests the WebView side of the app under Robolectric. It covers the splash choosing the guide or
 * the home page, the home page's JavaScript interface, splash image updates, the settings menu the
 * page builds, the GPS prompt, and a push message that becomes a notification whose tap opens the
 * home page on a URL. call() invokes the bridge as page script would and returns the javascript:
 * URL the app loaded in reply; calledWith() unpacks the JSON carried in that URL. Tests that use
 * call() first store the HomeActivity in the home field.
 */
package com.android.mobile.diandao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.mobile.diandao.util.HttpUtil;
import com.umeng.message.PushAgent;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The WebView generation: splash, guide, the home page's JS bridge, push to the home page. */
@RunWith(AppTestRunner.class)
public class WebViewAppTest {
    /**
     * Set by a test before call() is used; call() finds the WebView in it.
     */
    private HomeActivity home;

    /**
     * Builds a fresh splash and advances the main looper 1.5 s so its delayed hand-off runs. It
     * requires the splash to have finished, then returns the intent it started, or null if there
     * was none.
     */
    private Intent afterSplash() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheGuideOnFirstStartThenTheHomePage() {
        Backend.start();
        Intent guide = afterSplash();
        assertEquals(LoadingActivity.class.getName(), guide.getComponent().getClassName());
        // leaving the guide unfinished shows it again
        assertEquals(LoadingActivity.class.getName(), afterSplash().getComponent().getClassName());
        // The guide is built from the exact intent the splash sent. Once its start button is
        // pressed, the next splash goes to the home page instead of the guide.
        Activity loading = Robolectric.buildActivity(LoadingActivity.class, guide).setup().get();
        loading.findViewById(R.id.startButton).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    /** Calls the page's interface as the page does, and gives what the page was called back with. */
    private String call(String json) throws Exception {
        WebView webView = home.findViewById(R.id.webView);
        // The interface's type is not referenced in this test, so jsCallMethod is looked up by
        // name and handed the raw JSON string, malformed text included.
        Object bridge = shadowOf(webView).getJavascriptInterface("DDAndroidInterface");
        bridge.getClass().getMethod("jsCallMethod", String.class).invoke(bridge, json);
        // Idling runs the posted work so the reply load has happened. If a call loads nothing, the
        // URL returned is the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    private static JSONObject calledWith(String url, String callback) throws Exception {
        // The reply has the form javascript:cb("...") with a JSON string literal as its argument.
        // Wrapping the text between the first '(' and the final ')' as {"a":...} lets JSONObject
        // unescape the literal. getString then gives the inner JSON text, which is parsed again
        // into the object returned.
        assertTrue(url, url.startsWith("javascript:" + callback + "(\""));
        return new JSONObject(new JSONObject("{\"a\":" + url.substring(url.indexOf('(') + 1, url.length() - 1) + "}").getString("a"));
    }

    @Test
    public void pageActionsReachTheDeviceAndCallThePageBack() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JSONObject info = calledWith(call("{\"action\":\"getuserinfo\",\"callback\":\"info\"}"), "info");
        assertEquals(1, info.getInt("VersionCode"));
        assertTrue(info.getString("IMEI").startsWith("DD_IMEI_"));
        // setcity with replace:true changes both the title bar's city text and the city_name that
        // later getuserinfo replies report.
        call("{\"action\":\"setcity\",\"name\":\"上海\",\"replace\":true}");
        assertEquals("上海", ((TextView) home.findViewById(R.id.cityText)).getText().toString());
        assertEquals("上海", calledWith(call("{\"action\":\"getuserinfo\",\"callback\":\"info\"}"), "info").getString("city_name"));
        // clearcaches answers with a single-quoted 'true' rather than a JSON string, so the whole
        // URL is compared.
        assertEquals("javascript:done('true')", call("{\"action\":\"clearcaches\",\"callback\":\"done\"}"));
        JSONObject location = calledWith(call("{\"action\":\"getLocation\",\"callback\":\"loc\"}"), "loc");
        assertEquals(39.9087, location.getDouble("latitude"), 1e-9);
        assertEquals("北京市", location.getString("city"));
    }

    @Test
    public void updatedSplashImageIsSavedAndShownByTheNextSplash() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The image URL lies under the backend's image base. The reply comes only after the
        // download finishes off the main thread, so the loop alternates real sleeps and looper
        // idles for up to 10 s.
        String done = call("{\"action\":\"updateimg\",\"url\":\"" + HttpUtil.BASEIMGURL + "splash.png\",\"imgVersion\":3,\"callback\":\"img\"}");
        for (long end = System.currentTimeMillis() + 10000; !done.startsWith("javascript:img(") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            done = shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl();
        }
        assertEquals("javascript:img('{\"result\":\"true\"}')", done);
        // Once saved, getuserinfo reports the imgVersion that was passed, 3.
        assertEquals(3, calledWith(call("{\"action\":\"getuserinfo\",\"callback\":\"info\"}"), "info").getInt("img_version"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The splash loads the saved image in the background. The loop waits on its splashBitmap
        // field, then idles so the image view has been given the bitmap before its width is read.
        for (long end = System.currentTimeMillis() + 10000; welcome.splashBitmap == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(96, ((BitmapDrawable) welcome.splashView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void menuGpsAndUnknownOrBadCallsFromThePage() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View settings = home.findViewById(R.id.settingsImg);
        // setmenu with refreshonly shows the menu button. A second setmenu gives one item, and
        // choosing it loads javascript:onShare(), its callback.
        call("{\"action\":\"setmenu\",\"isVisible\":true,\"refreshonly\":true}");
        assertEquals(View.VISIBLE, settings.getVisibility());
        call("{\"action\":\"setmenu\",\"isVisible\":true,\"list\":[{\"title\":\"分享\",\"callback\":\"onShare\"}]}");
        settings.performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = home.findViewById(R.id.webView);
        assertEquals("javascript:onShare()", shadowOf(webView).getLastLoadedUrl());
        call("{\"action\":\"setmenu\",\"isVisible\":false}");
        // isVisible:false hides the button as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, settings.getVisibility());

        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider turned off, opengps shows an alert carrying this message.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        call("{\"action\":\"opengps\"}");
        assertEquals("请打开GPS开关，以便定位", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // An unknown action and cut-off JSON both load nothing, so the last URL is still the one
        // the menu item loaded.
        assertEquals("javascript:onShare()", call("{\"action\":\"nosuch\",\"callback\":\"x\"}"));
        assertEquals("javascript:onShare()", call("{\"action\":\"clearcaches\",\"callback\""));
    }

    @Test
    public void pushMessageNotifiesAndItsTapOpensTheHomePageOnItsUrl() throws Exception {
        Backend.start();
        Robolectric.buildActivity(HomeActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).deliver("{\"body\":{\"custom\":\"新活动\"},\"extra\":{\"url\":\"http://m.diandao.org/act\"}}");
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric doesn't run a started service by itself, so PushService is built with the
        // delivered intent and onHandleIntent is called directly.
        Robolectric.buildService(PushService.class, delivered).create().get().onHandleIntent(delivered);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("新活动", shadowOf(notification).getContentText().toString());
        // shown on Android 8.0+ (its channel exists) and made on 12+ (an immutable intent)
        assertTrue(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel(notification.getChannelId()) != null
                && (shadowOf(notification.contentIntent).getFlags() & android.app.PendingIntent.FLAG_IMMUTABLE) != 0);
        // The saved intent inside the content PendingIntent is what a tap would send. Building
        // HomeActivity with it and idling makes the WebView load the message's url extra.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        HomeActivity opened = Robolectric.buildActivity(HomeActivity.class, tap).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://m.diandao.org/act", shadowOf((WebView) opened.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
