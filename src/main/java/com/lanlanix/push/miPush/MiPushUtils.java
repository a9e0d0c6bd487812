/*
 * Registers the app with Xiaomi push through MiPushClient using the APP_ID and APP_KEY constants,
 * and can turn on the SDK's file log. Both use the context from MainApplication.getContext().
 */
package com.lanlanix.push.miPush;

import com.garmetec.GARMETEC.MainApplication;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Xiaomi push registration for MIUI devices.
 */
public class MiPushUtils {
    //小米推送的AppId和AppKey
    public static final String APP_ID = "YOUR_MI_APP_ID";
    public static final String APP_KEY = "YOUR_MI_APP_KEY";

    public static void registerPush() {
        MiPushClient.registerPush(MainApplication.getContext(), APP_ID, APP_KEY);
    }

    //打开小米推送的日志
    public static void openMiLog() {
        Logger.enablePushFileLog(MainApplication.getContext());
    }
}
