package com.videogo.ui.util;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Stand-in for the Ezviz SDK sample app's EZUtils: the camera info of a device's channel.
 */
public final class EZUtils {
    private EZUtils() {
    }

    /** The camera at cameraIndex (from 0) of the device, numbered from 1; null for no device. */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null) {
            return null;
        }
        return new EZCameraInfo(deviceInfo.getDeviceSerial(), cameraIndex + 1);
    }
}
