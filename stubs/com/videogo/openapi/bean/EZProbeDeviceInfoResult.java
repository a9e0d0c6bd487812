package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

/**
 * Stand-in for the Ezviz SDK's EZProbeDeviceInfoResult: either the probe info or the error of a
 * device probe.
 */
public class EZProbeDeviceInfoResult {
    private final EZProbeDeviceInfo mProbeDeviceInfo;
    private final BaseException mBaseException;

    public EZProbeDeviceInfoResult(EZProbeDeviceInfo probeDeviceInfo, BaseException baseException) {
        mProbeDeviceInfo = probeDeviceInfo;
        mBaseException = baseException;
    }

    public EZProbeDeviceInfo getEZProbeDeviceInfo() {
        return mProbeDeviceInfo;
    }

    public BaseException getBaseException() {
        return mBaseException;
    }
}
