package com.videogo.openapi.bean;

import java.io.Serializable;

/**
 * Stand-in for the Ezviz SDK's EZDeviceInfo: a device's serial, picture encryption (1 on, 0 off)
 * and defence (1 armed, 0 disarmed).
 */
public class EZDeviceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mDeviceSerial;
    private int mIsEncrypt;
    private int mDefence;

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public void setDeviceSerial(String deviceSerial) {
        mDeviceSerial = deviceSerial;
    }

    public int getIsEncrypt() {
        return mIsEncrypt;
    }

    public void setIsEncrypt(int isEncrypt) {
        mIsEncrypt = isEncrypt;
    }

    public int getDefence() {
        return mDefence;
    }

    public void setDefence(int defence) {
        mDefence = defence;
    }
}
