package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

// Stand-in for the React Native host API (it needs its own native libraries, not here): keeps the
// factory that makes the HTTP clients of JS's network requests.
public class OkHttpClientProvider {

    private static OkHttpClientFactory mFactory;

    public static void setOkHttpClientFactory(OkHttpClientFactory factory) {
        mFactory = factory;
    }

    /** A client from the factory set, or a plain one. */
    public static OkHttpClient createClient() {
        return mFactory != null ? mFactory.createNewNetworkModuleClient() : new OkHttpClient();
    }
}
