/*
 * Wraps Log.d at debug level: one overload uses the fixed tag LogUtil, the other a tag from the
 * caller.
 */
package com.lanlanix.util;

import android.util.Log;

/**
 * Debug log to logcat.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
