package com.android.mobile.diandao;

import android.content.Intent;

/**
 * After the splash: the guide on the first start or a new version (version_code is then
 * saved), otherwise the home page.
 */
class LaunchTask implements Runnable {
    private final WelcomeActivity activity;
    private final int current, saved;

    LaunchTask(WelcomeActivity activity, int current, int saved) {
        this.activity = activity;
        this.current = current;
        this.saved = saved;
    }

    @Override
    public void run() {
        boolean guide = current > saved || activity.prefs.getBoolean("first_start", true);
        activity.prefs.edit().putInt("version_code", current).commit();
        activity.startActivity(new Intent(activity, guide ? LoadingActivity.class : HomeActivity.class));
        activity.finish();
    }
}
