/*
 * Gives a React Native layer native helpers: a payment whose status reaches a bridge Callback on
 * the main looper, a device-info map, a payment link launch, agreement recording followed by
 * analytics and push setup, one location fix, and a splash dialog. Most state is static.
 * umSdkInitialized lets setUMSdk set up only once per process, umPush and mHasCallback are shared
 * by all initUpush calls, and show and hide share mSplashDialog on the main thread.
 */
package com.android.mobile.diandao;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.android.mobile.diandao.umen.DDAppResourceDefault;
import com.android.mobile.diandao.umen.RNUMConfigure;
import com.android.mobile.diandao.utils.DeviceUtil;
import com.android.mobile.diandao.utils.MySplashDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.kk.rnumsdk.RNUMPush;
import com.kk.rnumsdk.RNUmsdkImpl;
import com.kk.rnumsdk.UMPUSHCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyNativeModule {
    public static WeakReference<Activity> mActivity;
    public Context reactContext;
    private static RNUMPush umPush;
    /**
     * Set to true before any setup, so every later setUMSdk call in the process returns at once.
     */
    public static boolean umSdkInitialized = false;
    /**
     * Shared by show and hide, which read and replace it only inside main-thread runnables.
     */
    public static MySplashDialog mSplashDialog;
    public String getName() {
        return "DDOCManager";
    }
    public MyNativeModule(Context reactContext) {
        this.reactContext = reactContext;
    }
    /**
     * Returns without ever invoking callBack for a null activity or for a null or empty orderInfo.
     * payV2 blocks until the payment flow ends, which is why it runs on a new thread. Its result
     * goes to a fresh handler for each payment.
     */
    public void aliDPay(final String orderInfo, final Callback callBack, final Activity activity) {
        if (activity == null || orderInfo == null || orderInfo.isEmpty()) return;
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // Must be 1, because the handler from getPayResultHandler ignores any other value.
                msg.what = 1;
                msg.obj = result;
                getPayResultHandler(callBack).sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }
    /**
     * The one-element array lets the anonymous handler clear its flag after the first successful
     * invoke. So jCallBack runs at most once, as a bridge Callback allows, and later messages are
     * ignored.
     */
    public Handler getPayResultHandler(Callback jCallBack) {
        Boolean[] isCallback = {true};
        return new Handler(Looper.getMainLooper() ) {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 1 && isCallback[0] && jCallBack != null) {
                    try {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // Passes null first, then the status that PayResult takes from the SDK's
                        // result map.
                        jCallBack.invoke(null, payResult.getResultStatus());
                        isCallback[0]= false;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        };

    }

    /**
     * Version_code and VersionStr are literals here, not read from the installed package, so they
     * change only when this code does.
     */
    public WritableMap getIphoneConfig(Context reactContext) {
        // deviceToken stays an empty string until push gives one (initUpush stores it).
        SharedPreferences sp = reactContext.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
        String deviceToken = "";
        if (sp != null) {deviceToken = sp.getString("deviceToken","");}
        WritableMap config = Arguments.createMap();
        config.putString("mobile_model", Build.MODEL);
        config.putString("mobile_version", Build.VERSION.RELEASE);
        config.putString("mobile_name", "android");
        config.putInt("Version_code", 2026051102);
        config.putString("VersionStr", "11.5.3");
        config.putString("channel", DeviceUtil.doGetChannel(reactContext));
        config.putString("imei", DeviceUtil.doGetIMEI(reactContext));
        config.putString("deviceToken", deviceToken);

        return config;
    }

    /**
     * Clearing the component and selector makes the system resolve the intent from its action,
     * data and categories rather than from a class named in the link. callback gets no arguments
     * and fires only when parsing or starting throws; success reports nothing.
     */
    public void callAlipay(Context reactContext, String applink, Callback callback) {
        try {
            // 调用支付宝
            Intent intent = Intent.parseUri(applink, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            reactContext.startActivity(intent);

        } catch (Exception e) {
            callback.invoke();
        }


    }

    /**
     * Saves Agreement = "1" before the SDKs start; apply writes it to disk asynchronously.
     */
    public void setAppPermissions(Activity activity, Callback callback) {
        Context reactContext = this.reactContext == null ? MainApplication.getInstance().getApplicationContext(): this.reactContext;
        SharedPreferences sp =  reactContext.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("Agreement", "1");
        edit.apply();
        // If setUMSdk already ran, it returns at once and this callback is never invoked.
        this.setUMSdk(reactContext, callback);
    }

    public static void setUMSdk(Context context, Callback callback) {
        if (umSdkInitialized) {return;}
        umSdkInitialized = true;
        UMConfigure.setLogEnabled(false);
        UMConfigure.enableIccidCollection(false);
        UMConfigure.enableImsiCollection(false);
        UMConfigure.enableImeiCollection(false);

        String channel = DeviceUtil.doGetChannel(context);
        RNUMConfigure.init(context, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setFileProvider("com.android.mobile.diandao.fileprovider");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID",  "YOUR_QQ_APP_KEY");
        initUpush(context, callback);

        PushAgent.getInstance(context).onAppStart();
        // 60000 ms, so returning to the app within one minute keeps the same analytics session.
        MobclickAgent.setSessionContinueMillis(60000);
        RNUmsdkImpl.reactContext = context;
        RNUmsdkImpl.setApplicationResource(new DDAppResourceDefault());

    }
    /**
     * Set when initUpush gets a non-null callback and cleared once that callback receives a token,
     * so only the first token after such a call reaches JS.
     */
    private static boolean mHasCallback = false;
    public static void initUpush(Context context, Callback callback) {
        if (callback!= null) { mHasCallback = true;}
        if (umPush == null) {
            umPush = new RNUMPush();
        }
        // The token is saved under the "deviceToken" key that getIphoneConfig reads, whether or
        // not a callback is waiting.
        UMPUSHCallback pushCallback = new UMPUSHCallback() {
            @Override
            public void deviceTokenBack(String deviceToken) {
                context.getSharedPreferences("userDataRN", Context.MODE_PRIVATE).edit().putString("deviceToken", deviceToken).apply();
                if (mHasCallback && callback != null) {
                    callback.invoke(deviceToken);
                    mHasCallback = false;
                }
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {

                return null;
            }

            @Override
            public void sendDDUMessageHandler(WritableMap params) {
                MainApplication.getInstance().sendUPushEvent("userNotificationCenter", params);
            }
        };
        umPush.initUpush(context, pushCallback);
        //小米通道
        MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //华为通道
        HuaWeiRegister.register(context);
        //荣耀通道注册
        HonorRegister.register(context);
        //魅族通道注册
        MeizuRegister.register(context, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");

        // initUpush has no guard of its own, so each call repeats the push init and every channel
        // registration.
        VivoRegister.register(context);

        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }

    /**
     * Answers once, because the first of onComplete or onError wins. Success passes
     * createLocationMap's map. Failure passes an empty string rather than errorMessage, so JS must
     * tell a map from a string.
     */
    public void getLocation(Callback callback) {
        boolean[] isCallback = {true};
        final DDLocation ddLocation = new DDLocation();
        ddLocation.getLocation(MainActivity.getActivity(),new DDLocationCallback(){

            @Override
            public void onComplete(Location location) {
                // 处理位置更新
                if (isCallback[0]) {
                    callback.invoke(ddLocation.createLocationMap(location));
                    isCallback[0] = false;
                }
            }

            @Override
            public void onError(String errorMessage) {
                // 处理错误
                if (isCallback[0]) {
                    callback.invoke("");
                    isCallback[0] = false;
                }
            }

        });

    }
    /**
     * Ignores a null activity. Otherwise, on the UI thread, it skips a finishing activity and
     * dismisses any showing dialog before creating a new one, so at most one is on screen.
     */
    public static void show(final Activity activityIn) {
        if (activityIn == null) {
            return;
        }
        mActivity = new WeakReference<>(activityIn);
        activityIn.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果 activity 要关闭了
                if (activityIn.isFinishing()) {
                    return;
                }
                if (mSplashDialog != null && mSplashDialog.isShowing()) {
                    try {
                        mSplashDialog.dismiss();
                        mSplashDialog = null;
                    } catch (Exception e) {
                        // dismiss failed: keep the current dialog and show no new one
                        return;
                    }
                }
                mSplashDialog = new MySplashDialog(activityIn);

                if (!mSplashDialog.isShowing()) {
                    try {
                        // If show throws, mSplashDialog keeps the unshown dialog, which hide skips
                        // because isShowing is false.
                        mSplashDialog.show();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Posting to the main looper lets any thread call this; with no dialog showing it does
     * nothing.
     */
    public static void hide() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (mSplashDialog != null && mSplashDialog.isShowing()) {
                mSplashDialog.dismiss();
                mSplashDialog = null;
            }
        });
    }


}
