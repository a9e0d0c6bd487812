package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

/**
 * Stand-in for Huawei's HMS agent. There are no Huawei mobile services here: connect always
 * succeeds, and a token request hands a new token to the app's PushReceiver by broadcast, as HMS
 * does.
 */
public final class HMSAgent {
    private static Context sContext;

    public static boolean init(Application application) {
        sContext = application;
        return true;
    }

    public static void connect(Activity activity, ConnectHandler callback) {
        sContext = activity.getApplicationContext();
        callback.onConnect(0);
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            handler.onResult(0);
            Intent intent = new Intent(com.huawei.hms.support.api.push.PushReceiver.ACTION_TOKEN);
            intent.setPackage(sContext.getPackageName());
            intent.putExtra(com.huawei.hms.support.api.push.PushReceiver.EXTRA_TOKEN, UUID.randomUUID().toString());
            sContext.sendBroadcast(intent);
        }
    }
}
