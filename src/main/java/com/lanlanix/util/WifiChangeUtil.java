/*
 * Builds a WifiConfiguration for an open or WPA network, adds and enables it through WifiManager,
 * then polls the current SSID until it matches. init must run before any other method, because it
 * sets the shared WifiManager. Each result comes back as text: SUCCESS on a match, otherwise a
 * message for Wi-Fi off, a refused network, a timeout or an interrupt.
 */
package com.lanlanix.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Switches the phone to another Wi-Fi network. Each change waits, up to WAIT_MS, until the phone
 * reports the new SSID, so it must not run on the main thread.
 */
public class WifiChangeUtil {
    private static final String SUCCESS = "连接成功";
    /**
     * With POLL_MS at 200, the 15 s wait allows about 75 checks of the SSID.
     */
    private static final long WAIT_MS = 15000;
    private static final long POLL_MS = 200;
    private static final WifiChangeUtil INSTANCE = new WifiChangeUtil();

    private Context context;
    private WifiManager wifiManager;

    public static WifiChangeUtil getIns() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public void wifiStartScan() {
        wifiManager.startScan();
    }

    /**
     * 连接无密码的热点
     */
    public String changeToOpenWifi(Context context, String ssid) {
        WifiConfiguration config = newConfig(ssid);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return connect(context, config, ssid);
    }

    /**
     * 连接WPA加密的WiFi
     */
    public String changeToWifi(Context context, String ssid, String password) {
        WifiConfiguration config = newConfig(ssid);
        // WifiManager takes a passphrase in double quotes; without them the string would be read
        // as a hex key.
        config.preSharedKey = "\"" + password + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return connect(context, config, ssid);
    }

    private WifiConfiguration newConfig(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // The SSID goes in double quotes, so Home is stored as "Home" with the quotes included.
        config.SSID = "\"" + ssid + "\"";
        return config;
    }

    private String connect(Context context, WifiConfiguration config, String ssid) {
        if (!wifiManager.isWifiEnabled()) {
            return "WiFi未打开";
        }
        int netId = wifiManager.addNetwork(config);
        // addNetwork answers -1 when it refuses the configuration. enableNetwork with true also
        // disables the other saved networks, so the phone moves to this one.
        if (netId == -1 || !wifiManager.enableNetwork(netId, true)) {
            return "无法连接" + ssid;
        }
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (!ssid.equals(FunctionUtil.getwifiSsidWord(context))) {
            if (System.currentTimeMillis() > deadline) {
                return "连接" + ssid + "超时";
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return "连接" + ssid + "被中断";
            }
        }
        return SUCCESS;
    }
}
