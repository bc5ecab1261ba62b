package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

// Stand-in for the Umeng push SDK, which can't be had here: it hands out a device token made once
// per install and, through deliver, brings a message to the app as the push channel would.
public class PushAgent {

    /** Receives each delivered message besides the intent service (the React Native push module). */
    public interface MessageHandler {
        void handleMessage(Context context, UMessage msg);
    }

    private static final String PREFS = "umeng_push";
    private static MessageHandler mMessageHandler;

    private final Context mContext;
    private final SharedPreferences mPrefs;

    private PushAgent(Context context) {
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.mPrefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** State lies in the app's SharedPreferences, so every instance shows the same. */
    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void enable() {
        mPrefs.edit().putBoolean("enabled", true).apply();
    }

    public void disable() {
        mPrefs.edit().putBoolean("enabled", false).apply();
    }

    public void onAppStart() {
    }

    public void setMergeNotificaiton(boolean merge) {
        mPrefs.edit().putBoolean("merge", merge).apply();
    }

    public void setPushIntentServiceClass(Class<? extends UmengBaseIntentService> serviceClass) {
        mPrefs.edit().putString("service", serviceClass.getName()).apply();
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    /** This install's device token: 44 characters, made on first use and kept. */
    public synchronized String getRegistrationId() {
        String mToken = mPrefs.getString("device_token", null);
        if (mToken == null) {
            mToken = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            mPrefs.edit().putString("device_token", mToken).apply();
        }
        return mToken;
    }

    /**
     * Delivers one push message, body being its JSON ({"body":{"ticker","title","text","custom"},
     * "extra":{...}}): starts the intent service set by setPushIntentServiceClass with it as the
     * "body" extra, and hands it to the message handler. Nothing arrives while push is disabled.
     */
    public void deliver(String body) {
        if (!mPrefs.getBoolean("enabled", false)) {
            return;
        }
        String mService = mPrefs.getString("service", null);
        if (mService != null) {
            mContext.startService(new Intent().setClassName(mContext, mService).putExtra("body", body));
        }
        if (mMessageHandler != null) {
            try {
                mMessageHandler.handleMessage(mContext, new UMessage(new JSONObject(body)));
            } catch (JSONException e) {
                Log.w("PushAgent", "message dropped: " + e.getMessage());
            }
        }
    }
}
