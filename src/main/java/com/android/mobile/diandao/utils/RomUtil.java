/*
 * Guesses the phone vendor from Build.BRAND, or Build.MANUFACTURER when the brand is empty, read
 * once when the class loads. Each isX method looks for an uppercase keyword inside the upper-cased
 * brand, and several also accept a vendor build property read by reflection. getRom runs these
 * checks in a fixed order and returns the matching keyword constant or the caller's default.
 */
package com.android.mobile.diandao.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * @desc：Rom工具类
 */
public class RomUtil {

    private static final String TAG = "Rom";
    private static final String brand;

    static {
        String name = TextUtils.isEmpty(Build.BRAND) ? Build.MANUFACTURER : Build.BRAND;
        // Never null afterwards, so check needs no null test; an empty brand matches no keyword.
        brand = name == null ? "" : name;
    }

    public static boolean isHuawei() {
        // A device whose brand lacks HUAWEI still counts when it reports the EMUI version
        // property.
        return check(ROM_HUAWEI) || checkSystemProperty("ro.build.version.emui");
    }

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isHonor() {
        return check(ROM_HONOR);
    }

    public static boolean isMiui() {
        // A brand containing BLACKSHARK also counts as MIUI.
        return check(ROM_MIUI) || check(ROM_MIUI_BLACK);
    }

    public static boolean isRedmi() {
        return check(ROM_REDMI);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO) || checkSystemProperty("ro.vivo.os.name");
    }

    public static boolean isOppo() {
        return check(ROM_OPPO) || checkSystemProperty("ro.oppo.market.name");
    }

    public static boolean isFlyme() {
        // Meizu is matched by brand, by FLYME_MAGIC_CODE inside the brand, or by the Meizu model
        // property.
        return check(ROM_FLYME) || check(FLYME_MAGIC_CODE) || checkSystemProperty("ro.meizu.product.model");
    }

    public static boolean isSamsung() {
        return check(ROM_SAMSUNG);
    }

    private static boolean checkSystemProperty(String propertyName) {
        try {
            // The device's build property, read through android.os.SystemProperties (Java system
            // properties don't hold it). Any non-empty value counts as present. Any exception
            // counts as absent.
            String value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, propertyName, "");
            if (!value.isEmpty()) {
                return true;
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    private static boolean check(String keyword) {
        // Locale.ENGLISH keeps upper-casing the same under any device locale. A brand of "Redmi"
        // becomes "REDMI": isMiui is false but isRedmi is true, so getRom returns XIAOMI.
        return brand.toUpperCase(Locale.ENGLISH).contains(keyword);
    }

    /**
     * Keywords are uppercase to match the upper-cased brand, and getRom returns them as ROM names.
     */
    public static final String ROM_HUAWEI = "HUAWEI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_HONOR = "HONOR";
    public static final String ROM_MIUI = "XIAOMI";
    public static final String ROM_MIUI_BLACK = "BLACKSHARK";
    public static final String ROM_REDMI = "REDMI";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_FLYME = "MEIZU";
    public static final String ROM_SAMSUNG = "SAMSUNG";
    private static final String FLYME_MAGIC_CODE = "22C4185E";

    public static String getRom(String defaultName) {
        String romName = defaultName;
        // Order matters: the first match wins. Honor comes before Huawei because isHuawei can also
        // match through the EMUI property. EMUI maps to ROM_HUAWEI and Redmi to ROM_MIUI.
        // defaultName is returned only when nothing matches.
        if (isHonor()) {
            romName = ROM_HONOR;
        } else if (isEmui() || isHuawei()) {
            romName = ROM_HUAWEI;
        } else if (isMiui() || isRedmi()) {
            romName = ROM_MIUI;
        } else if (isVivo()) {
            romName = ROM_VIVO;
        } else if (isOppo()) {
            romName = ROM_OPPO;
        } else if (isFlyme()) {
            romName = ROM_FLYME;
        } else if (isSamsung()) {
            romName = ROM_SAMSUNG;
        }
        return romName;
    }
}
