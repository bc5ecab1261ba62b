/*
 * Covers log-in and the account screens: the main screen's my tab, the log-in screen's phone check
 * and its SMS and voice codes, the new-user city choice, the tab styling, the double back press,
 * the account figures and log-out. Each test starts the backend and clears a shared static first,
 * and uses its own phone number, so the server-side accounts of different tests do not meet. The
 * one-time codes are read back with Backend.server().lastCode, and the result of each screen
 * started for a result is handed to MainActivity by hand with receiveResult, because Robolectric
 * does not deliver it.
 */
package com.android.mobile.diandao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mobile.diandao.AppTestRunner;
import com.android.mobile.diandao.Backend;
import com.android.mobile.diandao.R;
import com.android.mobile.diandao.util.ConstantUtil;
import com.android.mobile.diandao.util.ShareSaveUtil;
import com.android.mobile.diandao.utils.DeviceUtil;

import java.io.InputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Main tabs, log-in with an SMS or voice code, a new user's city, my account and log-out. */
@RunWith(AppTestRunner.class)
public class LoginAndAccountJobsTest {
    /**
     * Text colours of the selected tab and of the other tabs, as ARGB ints from
     * getCurrentTextColor.
     */
    private static final int SELECTED = 0xFF00BA75, GREY = 0xFF9C9893;

    @Before
    public void setUp() {
        Backend.start();
        ShareSaveUtil.mOrderDetailBack = 0; // a static that other screens' tests may leave set
    }

    @Test
    public void myTabAsksForLogInThenANewUserPicksACityAndSeesTheMyTab() throws Exception {
        String phone = "13900000001";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle(); // the appoint tab's own answers land before the log-in screen's toasts
        main.findViewById(R.id.btn_individual).performClick();
        // The my tab needs a logged-in user, so when nobody is logged in the tap starts
        // LoginActivity for a result instead of switching tabs.
        IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        Button getCode = (Button) login.findViewById(R.id.btn_get_veri_code);
        getCode.performClick(); // no phone yet: the screen's own check
        Backend.settle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // After the empty-phone toast the code button still shows its original label, so no
        // countdown has started.
        assertEquals("获取验证码", getCode.getText().toString());
        ((EditText) login.findViewById(R.id.edit_tel_no)).setText(phone);
        getCode.performClick();
        Backend.settle();
        assertEquals("验证码已成功发送 , 请注意查收", ShadowToast.getTextOfLatestToast());
        EditText code = (EditText) login.findViewById(R.id.edit_veri_code);
        // The "x" prefix turns the server's real code into a wrong one, so the error toast must
        // appear and the screen must stay open.
        code.setText("x" + Backend.server().lastCode(phone));
        login.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        code.setText(Backend.server().lastCode(phone));
        login.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertTrue(login.isFinishing());
        assertTrue(ShareSaveUtil.doGetBoolean(login, "LoginStatus", false));
        // A local id of "0" in the result means the user has no city yet, which is why
        // MainActivity next starts NewUserCityActivity.
        assertEquals("0", shadowOf(login).getResultIntent().getStringExtra("mLocalID"));

        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        IntentForResult toCity = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(NewUserCityActivity.class.getName(), toCity.intent.getComponent().getClassName());
        NewUserCityActivity city = Robolectric.buildActivity(NewUserCityActivity.class, toCity.intent).setup().get();
        Backend.settle();
        ListView cities = (ListView) city.findViewById(R.id.selfSignListView_new_user_city);
        // Row 1 of the list is expected to be 上海; the row's own click selects it, and OK then
        // sends the choice.
        View shanghai = cities.getAdapter().getView(1, null, cities);
        assertEquals("上海", ((TextView) shanghai.findViewById(R.id.text_city_name)).getText().toString());
        shanghai.performClick();
        city.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertTrue(city.isFinishing());
        // The server now holds local id "2" for this phone, which ties the row at index 1 to that
        // id.
        assertEquals("2", Backend.server().localId(phone)); // update_local with the kept token

        shadowOf(main).receiveResult(toCity.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        Backend.settle();
        // After the city result the main screen lands on the my tab: my is selected and appoint is
        // greyed out.
        assertEquals(SELECTED, ((Button) main.findViewById(R.id.btn_individual)).getCurrentTextColor());
        assertEquals(GREY, ((Button) main.findViewById(R.id.btn_appoint)).getCurrentTextColor());
        assertEquals("账户 : " + phone, text(main, R.id.text_account_no));
        assertEquals("0", text(main, R.id.text_coupon_value));
    }

    @Test
    public void voiceCodeLogsIn() throws Exception {
        String phone = "13900000002";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_tel_no)).setText(phone);
        // The text after the code field opens the voice-code dialog, and its OK button sends the
        // request and closes the dialog; lastCode then returns the code sent by voice.
        login.findViewById(R.id.text_no_get_veri_code_prompt_suffix).performClick();
        Backend.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_voice_prompt_OK).performClick();
        Backend.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) login.findViewById(R.id.edit_veri_code)).setText(Backend.server().lastCode(phone));
        login.findViewById(R.id.btn_OK).performClick();
        Backend.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void loggedInStartUploadsTheDeviceTokenTabsRestyleAndBackTwiceLeaves() throws Exception {
        String phone = "13900000003";
        Application app = RuntimeEnvironment.getApplication();
        Backend.login(phone);
        // push registers this install anew: the next start must hand the server the new token
        app.getSharedPreferences("umeng_push", 0).edit().remove("device_token").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        // The token the app reads now must equal the one the server holds for this phone, which
        // shows the start uploaded the token that had just been made.
        assertEquals(DeviceUtil.doGetDeviceToken(app), Backend.server().deviceToken(phone));

        main.findViewById(R.id.btn_tech_list).performClick();
        // The tech-list tab sets the static pattern to 1 (the appoint tab gives 0).
        assertEquals(1, ConstantUtil.mAppointPattern);
        assertEquals(SELECTED, ((Button) main.findViewById(R.id.btn_tech_list)).getCurrentTextColor());
        assertEquals(GREY, ((Button) main.findViewById(R.id.btn_appoint)).getCurrentTextColor());
        main.findViewById(R.id.btn_user_order).performClick(); // logged in: no log-in screen
        // A null here means the orders tab opened without starting the log-in screen for a result.
        assertEquals(null, shadowOf(main).getNextStartedActivityForResult());
        assertEquals(SELECTED, ((Button) main.findViewById(R.id.btn_user_order)).getCurrentTextColor());

        // onKeyDown is called directly: the first back press only shows the toast and keeps the
        // screen, and the second, right after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void myTabShowsTheAccountAndLogOutReturnsToTheCityScreen() throws Exception {
        String phone = "13900000004";
        Backend.login(phone);
        Application app = RuntimeEnvironment.getApplication();
        String token = ShareSaveUtil.doGetString(app, "MobileToken", "");
        // Activates coupon FREE10 by calling the backend's base URL directly with the user's
        // token, and reads the whole response so the request has finished before the main screen
        // asks for the account figures.
        try (InputStream in = new URL(System.getProperty("diandao.baseurl") + "coupon_active?token=" + token
                + "&coupon_num=FREE10").openStream()) {
            in.readAllBytes(); // the user now holds one usable coupon
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_individual).performClick();
        Backend.settle();
        assertEquals("0", text(main, R.id.text_gift_value));
        // The one coupon activated above shows as a count of "1", while the gift and score values
        // stay "0".
        assertEquals("1", text(main, R.id.text_coupon_value));
        assertEquals("0", text(main, R.id.text_score_value));
        assertEquals("账户 : " + phone, text(main, R.id.text_account_no));
        assertEquals("当前版本 : 1.0", text(main, R.id.text_current_version_name));
        main.findViewById(R.id.layout_score).performClick(); // the score mall gets the token over https only
        // The score tile starts a screen whose "url" extra must use https.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("https://"));

        main.findViewById(R.id.btn_logout_account).performClick();
        // Log-out goes through a confirmation dialog; only its OK button clears the session,
        // starts the city list and finishes the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The defaults true and "x" differ from the expected values, so these checks pass only if
        // log-out actually wrote false and an empty token rather than just leaving the keys out.
        assertFalse(ShareSaveUtil.doGetBoolean(app, "LoginStatus", true));
        assertEquals("", ShareSaveUtil.doGetString(app, "MobileToken", "x"));
    }

    @Test
    public void aBalanceWithCentsIsShownAndHandedWholeToTheGiftScreen() throws Exception {
        Backend.login("13900000005"); // seeded with 123.45元
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_individual).performClick();
        Backend.settle();
        assertEquals("123.45", text(main, R.id.text_gift_value));
        main.findViewById(R.id.layout_gift).performClick();
        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftActivity.class.getName(), gift.getComponent().getClassName());
        // The balance goes to the gift screen as the same string "123.45", cents included, not as
        // a rounded number.
        assertEquals("123.45", gift.getStringExtra("mGiftBalance"));
    }

    /**
     * Reads the text of a TextView (or subclass such as Button) found by id in the activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
