/*
 * Starts the Umeng SDK through one shared RNUmsdkImpl. Both preInit and init first tag Umeng's
 * configuration as a react-native wrapper, version 1.0, and only then hand the keys to the cached
 * impl.
 */
package com.android.mobile.diandao.umen;

import android.content.Context;

import com.kk.rnumsdk.RNUmsdkImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RNUMConfigure {

    public static RNUmsdkImpl umImpl;

    /**
     * Created on the first call; the context passed to any later call is ignored.
     */
    public static RNUmsdkImpl getUMConfigure(Context context) {
        if (umImpl == null) {
            umImpl = new RNUmsdkImpl(context);
        }
        return umImpl;
    }

    /**
     * 友盟初始化
     *
     * @param context
     * @param appKey
     * @param channelId
     * @param deviceType
     */
    public static void init(Context context, String appKey, String channelId, int deviceType, String pushSecret) {
        initRN("react-native", "1.0");
        // The push secret reaches the SDK only here; preInit passes just the app key and channel.
        getUMConfigure(context).initUMSDK(appKey, channelId, pushSecret);
    }

    /**
     * 预初始化
     *
     * @param context
     */
    public static void preInit(Context context, String appKey, String channelId) {
        initRN("react-native", "1.0");
        getUMConfigure(context).preInitUMSDK(appKey, channelId);
    }

    private static void initRN(final String name, final String version) {
        try {
            Class<?> configClass = Class.forName("com.umeng.commonsdk.UMConfigure");
            Method setWraperType = configClass.getDeclaredMethod("setWraperType", String.class, String.class);
            setWraperType.setAccessible(true);
            // The method is static, so the target is null; any lookup or invocation failure is
            // printed and swallowed, and initialization goes on.
            setWraperType.invoke(null, name, version);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

}
