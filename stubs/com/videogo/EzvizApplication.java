package com.videogo;

import com.videogo.openapi.EZOpenSDK;

/**
 * Stand-in for the Ezviz SDK sample app's EzvizApplication: only its access to the SDK instance.
 */
public final class EzvizApplication {
    private EzvizApplication() {
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
