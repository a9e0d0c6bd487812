package com.videogo.wificonfig;

/**
 * Stand-in for the Ezviz SDK's ConfigWifiErrorEnum: why a hotspot Wi-Fi setup failed.
 */
public enum ConfigWifiErrorEnum {
    DEVICE_HOTSPOT_NOT_FOUND(1, "device hotspot not found"),
    DEVICE_HOTSPOT_WRONG_PASSWORD(2, "wrong verify code for the device hotspot");

    public final int code;
    public final String description;

    ConfigWifiErrorEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
