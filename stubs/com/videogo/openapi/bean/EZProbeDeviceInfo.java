package com.videogo.openapi.bean;

/**
 * Stand-in for the Ezviz SDK's probe info: which Wi-Fi setup modes a device supports
 * (supportWifi 3 = smart, supportAP 2 = hotspot, supportSoundWave 1 = sound wave).
 */
public class EZProbeDeviceInfo {
    private final int mSupportWifi;
    private final int mSupportAP;
    private final int mSupportSoundWave;

    public EZProbeDeviceInfo(int supportWifi, int supportAP, int supportSoundWave) {
        mSupportWifi = supportWifi;
        mSupportAP = supportAP;
        mSupportSoundWave = supportSoundWave;
    }

    public int getSupportWifi() {
        return mSupportWifi;
    }

    public int getSupportAP() {
        return mSupportAP;
    }

    public int getSupportSoundWave() {
        return mSupportSoundWave;
    }
}
