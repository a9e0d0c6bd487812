package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Xiaomi's push client: registering gives the app a new registration id.
 */
public class MiPushClient {
    private static String sRegId;

    public static void registerPush(Context context, String appId, String appKey) {
        sRegId = UUID.randomUUID().toString();
    }

    public static String getRegId(Context context) {
        return sRegId;
    }
}
