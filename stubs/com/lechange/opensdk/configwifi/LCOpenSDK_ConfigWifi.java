package com.lechange.opensdk.configwifi;

/**
 * Stand-in for the LeChange SDK's LCOpenSDK_ConfigWifi: stopping Wi-Fi setup, which the stand-in
 * never starts.
 */
public final class LCOpenSDK_ConfigWifi {
    private LCOpenSDK_ConfigWifi() {
    }

    public static void configWifiStop() {
    }
}
