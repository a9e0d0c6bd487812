/*
 * Receives HMS push callbacks: each new token is saved under the key "token" in the private
 * "huaweiPush" preferences, and push messages go straight to the base receiver.
 */
package com.lanlanix.push.huaweiPush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HUAWEIPushReceiver extends PushReceiver {
    private String TAG = "HMSReceiver===>";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
        Log.d(TAG, "收到Token为:" + token);
        SharedPreferences share = context.getSharedPreferences("huaweiPush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("token", token);
        // commit writes synchronously on the calling thread, and a later token replaces the
        // earlier one.
        editor.commit();
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msgBytes, Bundle extras) {
        return super.onPushMsg(context, msgBytes, extras);
    }
}
