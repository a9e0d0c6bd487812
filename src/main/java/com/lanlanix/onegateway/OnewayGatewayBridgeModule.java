/*
 * Lets JavaScript launch SmartSocketActivity with the device and broker settings as intent extras,
 * then hear back when setup succeeds. The JS callback waits in a static field until the
 * main-looper handler gets a message whose what is 2; the handler invokes it with true and clears
 * it. The field and the handler are static, so every instance shares them and only the most
 * recently stored callback can be answered.
 */
package com.lanlanix.onegateway;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanlanix.ui.SmartSocketActivity;

/**
 * Starts the smart-socket Wi-Fi setup from JS and answers its Callback with true once the setup
 * succeeds.
 */
public class OnewayGatewayBridgeModule extends ReactContextBaseJavaModule {
    /**
     * Holds the callback between the launch and the success message; null means nothing is
     * waiting.
     */
    private static Callback configCallback;

    /**
     * Message 2 is sent by SmartSocketConfigActivity when the device has joined the Wi-Fi.
     */
    public static Handler oneWayHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2 && configCallback != null) {
                configCallback.invoke(true);
                // Clearing it keeps a later message 2 from invoking the same callback again, since
                // a React Native callback may be invoked only once.
                configCallback = null;
            }
        }
    };

    public OnewayGatewayBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "OnewayGatewayBridgeModule";
    }

    //打开智能插座配网页面
    @ReactMethod
    public void startSmartSocketConfig(String deviceName, String deviceType, String tipText, String wifiNamePara,
                                       String brokerPassword, String brokerURL, String brokerName, String domain,
                                       boolean isContains, Callback callback) {
        configCallback = callback;
        Intent intent = new Intent(getReactApplicationContext(), SmartSocketActivity.class);
        // Needed because the activity is started from the application context, which has no task
        // of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("tipText", tipText);
        intent.putExtra("wifiNamePara", wifiNamePara);
        intent.putExtra("brokerPassword", brokerPassword);
        intent.putExtra("brokerURL", brokerURL);
        intent.putExtra("brokerName", brokerName);
        intent.putExtra("domain", domain);
        intent.putExtra("isContains", isContains);
        getReactApplicationContext().startActivity(intent);
    }
}
