package com.videogo.openapi;

/**
 * Stand-in for the Ezviz SDK's EZConstants: the Wi-Fi setup modes and states and the defence
 * states.
 */
public final class EZConstants {
    private EZConstants() {
    }

    public enum EZWiFiConfigMode {
        EZWiFiConfigSmart
    }

    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING,
        DEVICE_WIFI_CONNECTED,
        DEVICE_PLATFORM_REGISTED,
        TIME_OUT
    }

    public enum EZDefenceStatus {
        EZDefence_IPC_OPEN,
        EZDefence_IPC_CLOSE
    }
}
