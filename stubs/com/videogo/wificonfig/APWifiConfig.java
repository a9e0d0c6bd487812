package com.videogo.wificonfig;

/**
 * Stand-in for the Ezviz SDK's APWifiConfig: the callback of hotspot Wi-Fi setup.
 */
public final class APWifiConfig {
    private APWifiConfig() {
    }

    public interface APConfigCallback {
        void onSuccess();

        /** Superseded by onErrorNew, which is the one the stand-in calls. */
        @Deprecated
        void OnError(int code);

        void onErrorNew(ConfigWifiErrorEnum error);
    }
}
