package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

// Stand-in for the React Native host API (it needs its own native libraries, not here): makes the
// HTTP client of JS's network requests.
public interface OkHttpClientFactory {
    OkHttpClient createNewNetworkModuleClient();
}
