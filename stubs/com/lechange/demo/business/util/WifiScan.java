package com.lechange.demo.business.util;

import android.net.wifi.ScanResult;

/**
 * Stand-in for the LeChange SDK sample app's WifiScan: the security type of a scanned network.
 */
public final class WifiScan {
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;

    private WifiScan() {
    }

    /** The security type read from the network's capabilities, e.g. "[WPA2-PSK-CCMP]" is PSK. */
    public static int getSecurity(ScanResult result) {
        String capabilities = result.capabilities;
        if (capabilities == null) {
            return SECURITY_NONE;
        }
        if (capabilities.contains("WEP")) {
            return SECURITY_WEP;
        }
        if (capabilities.contains("PSK")) {
            return SECURITY_PSK;
        }
        if (capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }
}
