package com.coloros.mcssdk;

import android.content.Context;
import android.os.Build;

import com.coloros.mcssdk.callback.PushAdapter;

import java.util.UUID;

/**
 * Stand-in for OPPO's push SDK. Push is supported on OPPO devices only; registering answers
 * onRegister with result 0 and a new register id, and getRegister answers it again.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private PushAdapter mCallback;
    private String mRegisterId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public static boolean isSupportPush(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void register(Context context, String appKey, String appSecret, PushAdapter callback) {
        mCallback = callback;
        mRegisterId = UUID.randomUUID().toString();
        getRegister();
    }

    public void getRegister() {
        mCallback.onRegister(0, mRegisterId);
    }
}
