/*
 * Builds the React Native modules the way the host does: from MainApplication's package list, with
 * a ReactApplicationContext resumed on a real MainActivity. It then checks what the modules send
 * back to JS. One lambda serves as every callback, event emitter and device-event channel,
 * recording each argument array in answers, so tests read results in arrival order. last() waits
 * for asynchronous answers by idling the main looper. Before each test, the backend is started and
 * the SDK-initialised flag is reset, so push setup runs afresh.
 */
package com.android.mobile.diandao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.umeng.message.PushAgent;
import com.almero.RCTNativeDDVerify;
import com.android.mobile.diandao.ReactBridges.RCTNativeDDBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 16-18: the React Native modules as the host builds them from MainApplication's package list. */
@RunWith(AppTestRunner.class)
public class ReactNativeTest {
    /**
     * Argument arrays from every callback and event, in arrival order; tests clear it to ignore
     * earlier entries.
     */
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * One recorder used as callback, event emitter and device-event callback, so callback results
     * and events share one list.
     */
    private final Callback js = args -> answers.add(args);
    /**
     * Modules keyed by the JS-visible name from getName.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    private MainActivity host;

    @Before
    public void setUp() {
        Backend.start();
        // The flag is static and outlives each test in the same JVM, so it is reset to let every
        // test see first-time setup.
        MyNativeModule.umSdkInitialized = false;
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ReactApplicationContext context = new ReactApplicationContext(host);
        // Resuming the context with the activity gives the modules a current activity to work
        // with.
        context.onHostResume(host);
        context.setDeviceEventCallback(js);
        for (ReactPackage reactPackage : MainApplication.getInstance().getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                ((BaseJavaModule) module).setEventEmitterCallback(js);
                modules.put(module.getName(), module);
            }
        }
    }

    private RCTNativeDDBridge bridge() {
        return (RCTNativeDDBridge) modules.get("NativeDDBridge");
    }

    private Object last() throws InterruptedException {
        // Waits up to about a second (100 rounds of idling plus a 10 ms sleep) for a first answer,
        // and stops waiting as soon as any answer exists.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last argument of the most recent answer, or null when nothing arrived in time.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1)[answers.get(answers.size() - 1).length - 1];
    }

    @Test
    public void nativeDDBridgeAnswersThroughThePackageList() throws Exception {
        bridge().setAppPermissions(js);
        // The token that setAppPermissions reports must match what getDeviceToken and the config
        // report later.
        String token = (String) last();
        bridge().getDeviceToken(js);
        assertEquals(token, last());
        bridge().getIphoneConfig(js);
        ReadableMap config = (ReadableMap) last();
        assertEquals("diandao", config.getString("channel"));
        assertEquals(token, config.getString("deviceToken"));
        bridge().aliDPay("app_id=1&biz_content=%7B%7D", js);
        // aliDPay answers asynchronously, so clearing after the call discards the config, and
        // last() then waits for the payment answer.
        answers.clear();
        assertEquals("6001", last());
        // isWXAppInstalled gets a wrapper that stores its value as a one-element array, so last()
        // can read it.
        bridge().isWXAppInstalled(value -> answers.add(new Object[]{value}));
        assertEquals(false, last());
    }

    @Test
    public void setAppPermissionsOnAModuleWithoutContextUsesTheApplication() throws Exception {
        // The module is built with a null context, so the call must work from the context passed
        // in; the answer must equal the push registration id.
        new MyNativeModule(null).setAppPermissions(host, js);
        assertEquals(PushAgent.getInstance(host).getRegistrationId(), last());
    }

    @Test
    public void verifySaysOneClickSignInIsUnavailable() throws Exception {
        RCTNativeDDVerify verify = (RCTNativeDDVerify) modules.get("NativeDDVerify");
        verify.checkEnvAvailableWithAuthType("1", value -> answers.add(new Object[]{value}));
        assertEquals("本机不支持一键登录", ((ReadableMap) last()).getString("msg"));
        verify.getLoginTokenWithTimeout("3000", Arguments.createMap());
        // getLoginTokenWithTimeout answers through the event emitter: the first argument of the
        // second recorded entry is the event name.
        assertEquals("onVerifyEvent", answers.get(1)[0]);
    }

    @Test
    public void pushReachesJsAndTheHostSplashHides() throws Exception {
        // Building the host shows the splash dialog, which is held in a static field.
        assertTrue(MyNativeModule.mSplashDialog.isShowing());
        bridge().hide();
        shadowOf(Looper.getMainLooper()).idle();
        // hide works through the main looper and clears the static field, so the looper is idled
        // before the check.
        assertNull(MyNativeModule.mSplashDialog);
        // Even with a null callback push is set up, so a delivered message reaches JS as an event.
        bridge().setAppPermissions(null);
        PushAgent.getInstance(host).deliver("{\"body\":{\"title\":\"订单提醒\"}}");
        assertEquals("userNotificationCenter", answers.get(0)[0]);
        assertEquals("订单提醒", ((ReadableMap) answers.get(0)[1]).getString("title"));
        // A notification tap goes through MyPushActivity, which must start MainActivity with the
        // body passed on as launch option msg.
        Intent click = new Intent(host, MyPushActivity.class).putExtra("body", "{}");
        Intent opened = shadowOf(Robolectric.buildActivity(MyPushActivity.class, click).setup().get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{}", Robolectric.buildActivity(MainActivity.class, opened).setup().get().getLaunchOptions().getString("msg"));
    }

    @Test
    public void pushIsSetUpOnceAndOnlyAfterTheNoticeIsAgreedTo() throws Exception {
        bridge().getDeviceToken(js);
        shadowOf(Looper.getMainLooper()).idle();
        // getDeviceToken shows the notice dialog, and agreeing stores Agreement "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.agreedButton2).performClick();
        assertEquals("1", host.getSharedPreferences("userDataRN", Context.MODE_PRIVATE).getString("Agreement", ""));
        answers.clear();
        bridge().setAppPermissions(js);
        // Once push is set up, a second setAppPermissions sends nothing back.
        assertNull(last());
    }

    @Test
    public void alipayLinksStartAlipayAndCallBackOnlyWhenBad() throws Exception {
        bridge().callAlipay("alipays://platformapi/startapp?appId=20000067", js);
        // A valid link only starts an activity and produces no callback.
        assertTrue(answers.isEmpty());
        assertEquals("alipays", shadowOf(host.getApplication()).getNextStartedActivity().getScheme());
        bridge().callAlipay("intent:#Intent;bad", js);
        // A malformed intent link calls back once; an empty aliDPay order adds no answer, at least
        // none by the time of the check right after the call.
        assertEquals(1, answers.size());
        bridge().aliDPay("", js);
        assertEquals(1, answers.size());
    }

    @Test
    public void locationIsEmptyWithoutPermissionThenTheDeviceFix() throws Exception {
        bridge().getLocation(js);
        // Without location permission the answer is an empty string at once.
        assertEquals("", last());
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        answers.clear();
        bridge().getLocation(js);
        shadowOf(Looper.getMainLooper()).idle();
        // With permission granted and GPS on, nothing is sent until a fix arrives; the simulated
        // fix is then passed back with its latitude.
        assertTrue(answers.isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        shadowOf(manager).simulateLocation(fix);
        assertEquals(31.23, ((ReadableMap) last()).getDouble("latitude"), 0);
    }
}
