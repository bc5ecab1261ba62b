package com.facebook.react.modules.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

// Stand-in for the React Native host API (it needs its own native libraries, not here): one cookie
// store in memory, shared by every client that uses a container.
public class ReactCookieJarContainer implements CookieJar {

    private static final List<Cookie> mCookies = new ArrayList<Cookie>();

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (mCookies) {
            for (Cookie mCookie : cookies) {
                for (int i = mCookies.size() - 1; i >= 0; i--) {
                    Cookie mOld = mCookies.get(i);
                    if (mOld.name().equals(mCookie.name()) && mOld.domain().equals(mCookie.domain()) && mOld.path().equals(mCookie.path())) {
                        mCookies.remove(i);
                    }
                }
                mCookies.add(mCookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> mMatching = new ArrayList<Cookie>();
        synchronized (mCookies) {
            for (Cookie mCookie : mCookies) {
                if (mCookie.expiresAt() > System.currentTimeMillis() && mCookie.matches(url)) {
                    mMatching.add(mCookie);
                }
            }
        }
        return mMatching;
    }
}
