package com.videogo.openapi;

/**
 * Stand-in for the Ezviz SDK's EZOpenSDKListener: the callback of smart Wi-Fi setup.
 */
public final class EZOpenSDKListener {
    private EZOpenSDKListener() {
    }

    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(String deviceSerial, EZConstants.EZWifiConfigStatus status);
    }
}
