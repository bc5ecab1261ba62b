package com.android.mobile.diandao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.Random;

public class DeviceUtil {

    public static String doGetChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the manifest meta-data lacks UMENG_CHANNEL. "unknown" appears only
            // if the package lookup fails.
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
        // For each character, half the time it is a digit 0-9. Otherwise it is 'A'-'Z' (65+0..25)
        // or 'a'-'z' (97+0..25) with equal odds. A length of 0 or less gives "".
        String val = "";
        StringBuffer sb = new StringBuffer();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            if (random.nextInt(2) % 2 == 0) { //输出字母还是数字
                if (random.nextInt(2) % 2 == 0) { //输出大写或者是小写字母
                    sb.append((char) (random.nextInt(26) + 65));
                } else {
                    sb.append((char) (random.nextInt(26) + 97));
                }
            } else {
                sb.append(random.nextInt(10));
            }
        }
        val = sb.toString();
        return val;
    }

    public static String doGetIMEI(Context context) {
        String rnImei = "";
        long unixTime = new Date().getTime();
        SharedPreferences userDataRN = context.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
        if (userDataRN != null) {
            rnImei = userDataRN.getString("DD_IMEI", "");
        }
        // The ID is generated only once and then read back. Its format is "DD_IMEI_" plus 16
        // random characters plus "_" plus epoch milliseconds, which is 38 characters with a
        // 13-digit time.
        if ("".equals(rnImei)) {
            String temIMEI = getNumLargeSmallLetter(16);
            String imeiRN = "DD_" + "IMEI_" + temIMEI + "_" + unixTime;
            SharedPreferences userDataRNEdit = context.getSharedPreferences("userDataRN", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = userDataRNEdit.edit();
            editor.putString("DD_IMEI", imeiRN);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. Later reads in this process see the new ID.
            editor.apply();
            return imeiRN;
        } else {
            return rnImei;
        }
    }

}
