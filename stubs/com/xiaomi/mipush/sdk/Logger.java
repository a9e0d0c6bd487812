package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Xiaomi push's logger switch: with it on, the push client's log goes to logcat.
 */
public class Logger {
    public static void enablePushFileLog(Context context) {
        Log.d("MiPush", "push log enabled for " + context.getPackageName());
    }
}
