/*
 * Tests the About screen, the in-app web page activity and push messages under Robolectric.
 * tofus() stores 北京 as the chosen city and opens MainActivity so its grid is filled from Backend.
 * tapTofu() clicks a grid entry by title and builds the NormalWebViewActivity it starts. push()
 * feeds a message through the push agent to UPushService and can mark the app as in the
 * background. notificationTap() checks the posted notification and returns the intent its tap
 * would send.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.service.UPushService;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.umeng.message.PushAgent;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** About, the web pages and push messages (PLAN job 12). */
@RunWith(AppTestRunner.class)
public class AboutWebPushJobsTest {

    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void aboutOpensTheAgreementPageAtTheStandInAndDialsTheServicePhone() {
        Backend.start();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The agreement button starts NormalWebViewActivity. Built from that intent, the page
        // shows its title and loads a page under the backend's base URL.
        about.findViewById(R.id.btn_use_agreement).performClick();
        Activity page = Robolectric.buildActivity(NormalWebViewActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("使用协议", ((TextView) page.findViewById(R.id.text_new_user_city_title)).getText().toString());
        assertEquals(Backend.server().baseUrl() + "m/aboutus/usage.html",
                shadowOf((WebView) page.findViewById(R.id.webView_normal_show)).getLastLoadedUrl());
        about.findViewById(R.id.btn_customer_service_tel).performClick();
        // The service phone button starts an intent whose data is a tel: URI; only that data is
        // checked.
        assertEquals("tel:4000000000", shadowOf(about).getNextStartedActivity().getDataString());
    }

    /** The appoint tab's tofus from the backend, as the user sees them after picking 北京. */
    private static GridView tofus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // City name and ID are written to shared preferences before MainActivity is built, so it
        // starts with city 1.
        ShareSaveUtil.doEditString(app, "CityName", "北京");
        ShareSaveUtil.doEditString(app, "CityID", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling lets the tofu request answer before the grid is read.
        Backend.settle();
        return (GridView) main.findViewById(R.id.my_gridview);
    }

    private static NormalWebViewActivity tapTofu(GridView grid, String title) {
        // Each entry's view is made afresh through the adapter's getView and clicked when its
        // title matches, so no layout or shown children are needed. The start is then read from
        // the app's queue.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tofu = grid.getAdapter().getView(i, null, grid);
            if (((TextView) tofu.findViewById(R.id.text_tofu_title)).getText().toString().equals(title)) {
                tofu.performClick();
            }
        }
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NormalWebViewActivity.class, page).setup().get();
    }

    @Test
    public void webPageWhoseUrlCarriesIOSVC6OpensTheCoupons() throws Exception {
        Backend.start();
        NormalWebViewActivity page = tapTofu(tofus(), "优惠券");
        // This tofu's page URL makes NormalWebViewActivity finish at once and start CouponActivity
        // for a result instead of showing the page.
        assertTrue(page.isFinishing());
        assertEquals(CouponActivity.class.getName(), started(shadowOf(page).getNextStartedActivityForResult().intent));
    }

    @Test
    public void aPagesLinksJumpByIOSVCOrLoadAndBackStepsThroughThem() throws Exception {
        Backend.start();
        NormalWebViewActivity page = tapTofu(tofus(), "服务说明");
        WebView web = page.findViewById(R.id.webView_normal_show);
        String first = shadowOf(web).getLastLoadedUrl();
        assertEquals(Backend.server().baseUrl() + "m/help/service", first);
        // the user follows a plain link, then a link to the gift card screen
        String faq = Backend.server().baseUrl() + "m/help/faq";
        // Plain links, with or without a query string, are not overridden, so the WebView loads
        // them itself.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, faq));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, faq + "?q=足疗 SPA"));
        // a page that finishes before it has a title keeps the one the page was opened with
        shadowOf(web).getWebViewClient().onPageFinished(new WebView(page), faq);
        assertEquals("服务说明", ((TextView) page.findViewById(R.id.text_new_user_city_title)).getText().toString());
        // History is given the two pages visited. A link carrying iOSVC=5 is then overridden and
        // starts GiftActivity for a result.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(faq);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, faq + "?iOSVC=5"));
        assertEquals(GiftActivity.class.getName(), started(shadowOf(page).getNextStartedActivityForResult().intent));

        page = tapTofu(tofus(), "服务说明");
        web = page.findViewById(R.id.webView_normal_show);
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(faq);
        // Volume-up is not back, so the page stays open. img_finish steps back one page while
        // history allows and finishes the activity only from the first page: the first press
        // returns to the service page, the second closes it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        page.findViewById(R.id.img_finish).performClick();
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.img_finish).performClick();
        assertTrue(page.isFinishing());
    }

    /** Delivers a message as the push channel does, to the service that MainActivity registered. */
    private static void push(String ticker, String title, boolean inFront) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The body carries ticker, title and text. In these tests the title can hold 'label|url',
        // and the part after the bar is used as the link.
        PushAgent.getInstance(app).deliver(new JSONObject().put("body", new JSONObject()
                .put("ticker", ticker).put("title", title).put("text", "点击查看")).toString());
        Intent delivered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UPushService service = Robolectric.buildService(UPushService.class, delivered).create().get();
        // For a background delivery, the activity manager gets a single process entry for this app
        // at IMPORTANCE_CACHED, so the service sees the app as not in front. Otherwise the process
        // list is left as Robolectric has it.
        if (!inFront) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                    app.getPackageName(), android.os.Process.myPid(), null);
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
            shadowOf((ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(process));
        }
        // Robolectric doesn't run a started service by itself, so the handler is called directly
        // with the delivered intent.
        service.onHandleIntent(delivered);
    }

    /** The tap of the notification that the last message posted. */
    private static Intent notificationTap() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(0);
        // shown on Android 8.0+ (a channel that exists) and made on 12+ (an immutable intent)
        assertNotNull(nm.getNotificationChannel(notification.getChannelId()));
        assertTrue((shadowOf(notification.contentIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        // The saved intent of the content PendingIntent is what the system would send when the
        // notification is tapped.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void messagesInTheBackgroundNotifyAndTheTapOpensMainCouponsOrThePage() throws Exception {
        Backend.start();
        tofus();
        // Ticker 1 taps through to MainActivity, with the ticker passed as the mUMessage.ticker
        // extra. Ticker 5 goes to CouponActivity. Ticker 7 opens NormalWebViewActivity on the URL
        // after the '|' in its title.
        push("1", "您的订单已确认", false);
        Intent tap = notificationTap();
        assertEquals(MainActivity.class.getName(), started(tap));
        assertEquals("1", tap.getStringExtra("mUMessage.ticker"));
        push("5", "优惠券到账", false);
        assertEquals(CouponActivity.class.getName(), started(notificationTap()));
        String url = Backend.server().baseUrl() + "m/activity/new";
        push("7", "新用户首单立减|" + url, false);
        NormalWebViewActivity page = Robolectric.buildActivity(NormalWebViewActivity.class, notificationTap()).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView_normal_show)).getLastLoadedUrl());
    }

    @Test
    public void aMessageWithTheAppInFrontShowsThePromptWhoseGoLookOpensTheCoupons() throws Exception {
        Backend.start();
        tofus();
        // With the app in front, the service starts PushNoticePromptActivity. The prompt shows the
        // title part before '|' and the message text as its content.
        push("5", "优惠券到账|x", true);
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PushNoticePromptActivity shown = Robolectric.buildActivity(PushNoticePromptActivity.class, prompt).setup().get();
        assertEquals("优惠券到账", ((TextView) shown.findViewById(R.id.text_push_notice_prompt_title)).getText().toString());
        assertEquals("点击查看", ((TextView) shown.findViewById(R.id.text_push_notice_prompt_content)).getText().toString());
        shown.findViewById(R.id.btn_goto_look).performClick();
        // For ticker 5, the go-look button starts CouponActivity and closes the prompt.
        assertEquals(CouponActivity.class.getName(), started(shadowOf(shown).getNextStartedActivity()));
        assertTrue(shown.isFinishing());
    }
}
