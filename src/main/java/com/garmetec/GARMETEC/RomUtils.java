package com.garmetec.GARMETEC;

import android.os.Build;

/**
 * Tells the phone's maker, which decides the vendor push SDK to start.
 */
public class RomUtils {
    //华为、荣耀
    public static boolean isEmui() {
        return isMaker("HUAWEI") || isMaker("HONOR");
    }

    public static boolean isOppo() {
        return isMaker("OPPO");
    }

    //小米
    public static boolean isMiui() {
        return isMaker("Xiaomi");
    }

    private static boolean isMaker(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
