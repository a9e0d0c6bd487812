package com.videogo.openapi.bean;

import java.io.Serializable;

/**
 * Stand-in for the Ezviz SDK's EZCameraInfo: one camera channel of a device.
 */
public class EZCameraInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mDeviceSerial;
    private final int mCameraNo;

    public EZCameraInfo(String deviceSerial, int cameraNo) {
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return mDeviceSerial;
    }

    public int getCameraNo() {
        return mCameraNo;
    }
}
