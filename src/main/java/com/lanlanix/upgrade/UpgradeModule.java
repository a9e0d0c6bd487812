/*
 * Exposes to JavaScript, as "UpgradeModule", a manual Bugly upgrade check, toasts, a string store
 * in the private "gateWay" preferences, the screen-off timeout and the 12/24-hour setting. Every
 * method uses the React context saved at construction, and methods that return a value answer
 * through a Callback.
 */
package com.lanlanix.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import com.lanlanix.util.ToastUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.tencent.bugly.beta.Beta;

public class UpgradeModule extends ReactContextBaseJavaModule {
    private final String moduleName ="UpgradeModule";
    private ReactContext mReactContext;

    public UpgradeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        //得到context上下文
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return moduleName;
    }

    @ReactMethod
    public void checkUprade() {

        Beta.checkUpgrade();//SDK提供手动检查升级的弹窗请求接口

    }

    //用户自己定义的方法，可以供js调用
    @ReactMethod
    public void newToastMethod(String msg) {

        ToastUtil.showToast(mReactContext, msg, 2000);
    }

    //存储值
    @ReactMethod
    public void setStringKeyAndValue(String key, String value) {
        Log.d("===setStringKeyAndValue", key + ' ' + value);
        // commit saves synchronously, so a following getStringKeyAndValue sees the new value.
        SharedPreferences sharedPreferences = mReactContext.getSharedPreferences("gateWay", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor_string = sharedPreferences.edit(); // 获取编辑器
        mEditor_string.putString(key, value);
        mEditor_string.commit(); // 提交修改
    }

    //获取值
    @ReactMethod
    public void getStringKeyAndValue(String key, Callback callback) {
        SharedPreferences sharedPreferences = mReactContext.getSharedPreferences("gateWay",
                Context.MODE_PRIVATE);
        // A missing key yields the four-character string "null", not a JavaScript null, so callers
        // must compare against that text.
        String result = sharedPreferences.getString(key, "null");
        callback.invoke(result);
    }

    //清楚数据
    @ReactMethod
    public void clearStringKeyAndValue() {
        Log.d("========", "clearStringKeyAndValue");
        SharedPreferences sharedPreferences = mReactContext.getSharedPreferences("gateWay",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor_string = sharedPreferences.edit(); // 获取编辑器
        // Removes every key in the "gateWay" file, not only the keys written through this module.
        mEditor_string.clear();
        mEditor_string.commit(); // 提交修改
    }

    @ReactMethod
    public void setScreenSaveOutTime(int time) {
        // Zero is stored as Integer.MAX_VALUE milliseconds, so the screen practically never turns
        // off; other values are taken as milliseconds. Writing system settings needs the
        // WRITE_SETTINGS grant.
        if (time == 0) {
            Settings.System.putInt(mReactContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, Integer.MAX_VALUE);
        } else {
            Settings.System.putInt(mReactContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
        }
    }

    @ReactMethod
    public void getScreenSaveOutTime(Callback callback) {
        try {
            float time = Settings.System.getInt(mReactContext.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            Log.d("===getScreenSaveOutTime", time + "");
            // Values above 1.8E06 ms (30 minutes) are reported as 0, so a stored Integer.MAX_VALUE
            // reads back as 0. A stored 60000 is passed back as the float 60000.0. If the setting
            // is absent, the callback is never invoked.
            if (time > 1.8E06F) {
                callback.invoke(0);
            } else {
                callback.invoke(time);
            }

        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    //获取时间制式
    @ReactMethod
    public void getTimeFormat(Callback callback) {
        try {
            // Usually "12" or "24", or null when the setting was never stored; the value goes
            // straight to the callback.
            String time = Settings.System.getString(mReactContext.getContentResolver(), Settings.System.TIME_12_24);
            callback.invoke(time);

        } catch (Exception e) {
            Log.e("======", e.toString());
        }
    }

}
