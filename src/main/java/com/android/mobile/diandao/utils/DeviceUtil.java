/*
 * Static helpers for device and app facts: the manifest's UMENG_CHANNEL value, a generated ID kept
 * in the userDataRN preferences in place of a real IMEI, the Umeng push registration ID, the
 * version name, a foreground check and a dialer launch. Only the generated ID keeps state between
 * calls.
 */
package com.android.mobile.diandao.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.umeng.message.PushAgent;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class DeviceUtil {

    public static String doGetChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null if the key is missing from the meta-data; only a missing package gives
            // "unknown".
            return appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * 功能描述：生成大小写和数字的随机字符串。
     */
    public static String getNumLargeSmallLetter(int length) {
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a digit with chance one half, otherwise an uppercase or lowercase
            // letter with a quarter each; length 3 might give "a7Q", and zero or negative length
            // gives an empty string.
            if (random.nextInt(2) % 2 == 0) { //输出字母还是数字
                if (random.nextInt(2) % 2 == 0) { //输出大写或者是小写字母
                    // 65 plus 0..25 spans 'A' to 'Z'; the 97 offset below spans 'a' to 'z'.
                    sb.append((char) (random.nextInt(26) + 65));
                } else {
                    sb.append((char) (random.nextInt(26) + 97));
                }
            } else {
                sb.append(random.nextInt(10));
            }
        }
        return sb.toString();
    }

    public static String doGetIMEI(Context context) {
        String rnImei = "";
        long unixTime = new Date().getTime();
        SharedPreferences userDataRN = context.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
        if (userDataRN != null) {
            rnImei = userDataRN.getString("DD_IMEI", "");
        }
        // An empty stored value counts as missing, so a new ID made of DD_IMEI_, 16 random
        // characters, an underscore and the current epoch milliseconds is built and stored.
        if ("".equals(rnImei)) {
            String randomPart = getNumLargeSmallLetter(16);
            String imeiRN = "DD_" + "IMEI_" + randomPart + "_" + unixTime;
            SharedPreferences userDataRNEdit = context.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userDataRNEdit.edit();
            editor.putString("DD_IMEI", imeiRN);
            // apply writes in the background, so the new ID is returned without waiting for the
            // disk.
            editor.apply();
            return imeiRN;
        } else {
            return rnImei;
        }
    }

    /**
     * 友盟推送设备号
     */
    public static String doGetDeviceToken(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }

    /**
     * 拨打电话(打开拨号界面)
     */
    public static void doDialPhone(Context context, String telNo) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNo));
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 当前版本名称
     */
    public static String doGetVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用是否在前台
     */
    public static boolean isApplicationInFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly like the package decides; with no match or a null
                // process list the result is false.
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

}
