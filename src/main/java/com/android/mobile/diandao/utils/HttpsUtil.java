/*
 * Makes React Native's networking build its OkHttp clients with 30-second connect, read and write
 * timeouts and React's cookie jar, by installing a factory in OkHttpClientProvider. Clients built
 * before initHttpsSetting runs are not affected, and any exception during setup is dropped
 * silently.
 */
package com.android.mobile.diandao.utils;

import android.content.Context;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.modules.network.ReactCookieJarContainer;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpsUtil {


    /**
     * 设置 React Native 网络请求使用的 OkHttp 客户端
     * @param context
     */
    public static void initHttpsSetting(Context context) {
        try {

            // Each call of the factory builds a fresh client from a new builder.
            class CustomNetworkModule implements OkHttpClientFactory {
                @Override
                public okhttp3.OkHttpClient createNewNetworkModuleClient() {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    builder.connectTimeout(30000, TimeUnit.MILLISECONDS) //设置连接超时时间
                            .readTimeout(30000, TimeUnit.MILLISECONDS) //设置读取超时时间
                            .writeTimeout(30000, TimeUnit.MILLISECONDS) //设置写超时
                            .cookieJar(new ReactCookieJarContainer()); //使用react 的 cookie
                    return builder.build();
                }
            }

            OkHttpClientProvider.setOkHttpClientFactory(new CustomNetworkModule());
        } catch (Exception e) {}
    }

}
