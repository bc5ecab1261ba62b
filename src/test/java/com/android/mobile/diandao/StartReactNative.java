/*
 * Drives the app's React Native modules through a scripted session and prints every answer instead
 * of asserting. start builds the host activity and a context resumed on it, and registers each
 * module by JS name. It then walks through config, permissions, location with a simulated GPS fix,
 * payments, settings and store links, the splash, sign-in checks, a push message and a
 * notification tap. call finds a module method by reflection and fills its callback and promise
 * parameters with printing recorders. settle idles the main looper until something answers or half
 * a second passes.
 */
package com.android.mobile.diandao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.umeng.message.PushAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The React Native example (README): does the host's part -- the host activity, the context with
 * it, the modules from MainApplication's package list -- calls the modules by their JS names and
 * prints what their callbacks, promises and events bring to JS.
 * It is run by name (-Dtest=StartReactNative); the test suite leaves it out.
 */
@RunWith(AppTestRunner.class)
public class StartReactNative {
    /**
     * Insertion order keeps the printed module list in the order the packages create the modules.
     */
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();
    /**
     * Labels of the answers since the last call; it is emptied before each call so settle can tell
     * when an answer has come.
     */
    private final List<String> answers = new ArrayList<>();

    @Test
    public void start() throws Exception {
        Backend.start();
        MainApplication app = MainApplication.getInstance();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Here the context is built on the application, and the activity is given only through
        // onHostResume.
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.onHostResume(activity);
        context.setDeviceEventCallback(js("event"));
        // Every event, whether from an emitter or from the device channel, prints with the label
        // "event".
        for (ReactPackage reactPackage : app.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                ((BaseJavaModule) module).setEventEmitterCallback(js("event"));
                modules.put(module.getName(), module);
            }
        }
        System.out.println("modules " + modules.keySet());
        // Kept in a local so its state can still be printed after hide clears the static field.
        Dialog splash = MyNativeModule.mSplashDialog;
        System.out.println("splash showing: " + splash.isShowing());

        call("NativeDDBridge.getIphoneConfig");
        // setAppPermissions and getIphoneConfig each run before and after getDeviceToken, so the
        // printout shows the answers on both sides of it.
        call("NativeDDBridge.setAppPermissions");
        call("NativeDDBridge.getDeviceToken");
        call("NativeDDBridge.setAppPermissions");
        call("NativeDDBridge.getIphoneConfig");

        // the device: location permission granted, a GPS fix
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        call("NativeDDBridge.getLocation");

        call("NativeDDBridge.aliDPay", "app_id=2021000000000000&method=alipay.trade.app.pay&biz_content=%7B%22total_amount%22%3A%22198.00%22%7D");
        call("NativeDDBridge.aliDPay", "");
        call("NativeDDBridge.callAlipay", "intent:#Intent;bad");
        call("NativeDDBridge.callAlipay", "alipays://platformapi/startapp?appId=20000067");
        // Prints the intent that the last callAlipay launched.
        started(activity);

        call("NativeDDBridge.checkWrtie");
        // checkWrtie makes the host request permissions; the request is read back, answered as
        // granted, and settle lets the resulting answers arrive.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println("   host asks for " + Arrays.toString(asked) + "; the user allows");
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        settle();

        call("NativeDDBridge.openAppSettings");
        started(activity);
        call("NativeDDBridge.openStoreEvaluate", "");
        started(activity);
        call("NativeDDBridge.wxApiInit");
        call("NativeDDBridge.isWXAppInstalled");
        call("NativeDDBridge.goMiniProgram", Arguments.createMap());
        call("NativeDDBridge.hide");
        System.out.println("splash showing: " + splash.isShowing());

        call("NativeDDVerify.checkEnvAvailableWithAuthType", "1");
        call("NativeDDVerify.getLoginTokenWithTimeout", "3000", Arguments.createMap());

        System.out.println("== a push message arrives");
        PushAgent.getInstance(app).deliver("{\"body\":{\"ticker\":\"点到\",\"title\":\"订单提醒\",\"text\":\"技师已出发\",\"custom\":\"order\"},\"extra\":{\"order_id\":\"1001\"}}");
        settle();

        System.out.println("== the user taps the notification");
        Intent click = new Intent(app, MyPushActivity.class).putExtra("body", "{\"body\":{\"text\":\"技师已出发\"}}");
        Intent next = shadowOf(Robolectric.buildActivity(MyPushActivity.class, click).setup().get()).getNextStartedActivity();
        System.out.println("   started " + next.getComponent().getClassName() + " msg=" + next.getStringExtra("msg"));
        MainActivity host = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("   its JS app starts with msg=" + host.getLaunchOptions().getString("msg"));
    }

    /** Calls Module.method as JS would: given values first, then a callback or promise that prints. */
    private void call(String name, Object... values) throws Exception {
        System.out.println("== " + name + Arrays.toString(values));
        // name has the form Module.method: the part before the dot picks the module and the rest
        // names the method, e.g. "NativeDDVerify.getLoginTokenWithTimeout".
        NativeModule module = modules.get(name.substring(0, name.indexOf('.')));
        // The first public method with that name is used; overloads are not told apart.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name.substring(name.indexOf('.') + 1))) {
                Object[] args = new Object[method.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = method.getParameterTypes()[i];
                    // Callback and Promise parameters get printing recorders, and any other
                    // parameter i takes values[i]. Given values must therefore line up by position
                    // with the parameters: aliDPay(String, Callback) takes values[0], then a
                    // callback.
                    args[i] = type == Callback.class ? js("callback") : type == Promise.class ? promise() : values[i];
                }
                answers.clear();
                method.invoke(module, args);
                settle();
                // If nothing is recorded after settle, the method produced no callback, promise or
                // event in that time.
                if (answers.isEmpty()) {
                    System.out.println("   (calls nothing)");
                }
                return;
            }
        }
        // Reached only when no public method has that name.
        throw new IllegalArgumentException("no method " + name);
    }

    private Callback js(final String what) {
        return args -> {
            answers.add(what);
            System.out.println("   " + what + " " + Arrays.deepToString(args));
        };
    }

    private Promise promise() {
        return value -> {
            answers.add("promise");
            System.out.println("   promise resolves " + value);
        };
    }

    private static void started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Some calls start activities through the application instead of the activity, so both
        // queues are checked.
        if (intent == null) {
            intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        System.out.println("   started " + intent.getAction() + " " + intent.getDataString());
    }

    /** Runs the main looper a while (answers from other threads included). */
    private void settle() throws InterruptedException {
        // Runs at most 20 rounds of 25 ms and stops early once any answer is recorded; the final
        // idle delivers anything posted in the meantime.
        for (int i = 0; i < 20 && answers.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
