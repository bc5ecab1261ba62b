/*
 * Static helpers that read device and app facts from Android system services, Build and the
 * package manager. Each returns a plain string or number ready to report.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * 设备信息 (页面的 getuserinfo)。渠道、设备号、版本名见 utils.DeviceUtil。
 */
public class DeviceUtils {

    /**
     * 当前网络类型: WIFI, MOBILE ..., 无网络时 NONE
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network and a network that is not yet connected both report "NONE"; otherwise
        // the result is the platform's type name, such as "WIFI".
        return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 分辨率, 宽*高
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A screen 1080 px wide and 1920 px tall gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * sim卡运营商名称
     */
    public static String getSimOperatorType(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
    }

    public static boolean isGpsOpen(Context context) {
        // True when the GPS provider is switched on in settings, whether or not a fix exists yet.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
