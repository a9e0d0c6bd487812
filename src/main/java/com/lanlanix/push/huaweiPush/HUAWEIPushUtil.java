/*
 * Starts HMS push through HMSAgent: HMSInit hands the Application to HMSAgent.init, and HMSConnect
 * connects from an Activity and requests a push token only when the connect result is 0.
 */
package com.lanlanix.push.huaweiPush;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public class HUAWEIPushUtil {
    private static final String TAG = "HMS===>";

    public static void HMSInit(Application application) {
        Log.d(TAG, "HMS init: begin");
        HMSAgent.init(application);
    }

    public static void HMSConnect(Activity activity) {
        Log.d(TAG, "HMS connect: begin");
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                Log.d(TAG, "HMS connect end:" + rst);
                // Any nonzero result is only logged, so no token is requested.
                if (rst == 0) {
                    getToken();
                }
            }
        });
    }

    private static void getToken() {
        Log.d(TAG, "get token: begin");
        HMSAgent.Push.getToken(new GetTokenHandler() {
            @Override
            public void onResult(int rst) {
                // This callback carries only a status code, which is logged.
                Log.d(TAG, "get token: end" + rst);
            }

        });
    }

}
