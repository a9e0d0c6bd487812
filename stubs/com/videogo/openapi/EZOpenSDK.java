package com.videogo.openapi;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.wificonfig.APWifiConfig;
import com.videogo.wificonfig.ConfigWifiErrorEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Ezviz SDK's EZOpenSDK. It knows only the cameras given to it with addDevice,
 * keeps them in memory and answers from them. A serial it does not know gives error code 120001
 * (device not found). Wi-Fi setup callbacks run at once on the calling thread.
 */
public class EZOpenSDK {
    private static final String TAG = "EZOpenSDK";
    /** The stand-in's code for a serial it was not given. */
    private static final int ERROR_DEVICE_NOT_FOUND = 120001;

    private static final EZOpenSDK sInstance = new EZOpenSDK();
    private static volatile boolean sLogEnabled;

    private final Map<String, Camera> mCameras = new ConcurrentHashMap<>();
    private volatile boolean mConfiguringWifi;

    private static final class Camera {
        final EZDeviceInfo device;
        final String verifyCode;
        final int supportWifi;
        final int supportAP;
        final int supportSoundWave;
        final int errorCode;

        Camera(EZDeviceInfo device, String verifyCode, int supportWifi, int supportAP,
                int supportSoundWave, int errorCode) {
            this.device = device;
            this.verifyCode = verifyCode;
            this.supportWifi = supportWifi;
            this.supportAP = supportAP;
            this.supportSoundWave = supportSoundWave;
            this.errorCode = errorCode;
        }
    }

    private EZOpenSDK() {
    }

    public static void initLib(Application application, String appKey) {
        log("initLib");
    }

    /** The one SDK instance; the same before and after initLib. */
    public static EZOpenSDK getInstance() {
        return sInstance;
    }

    public static void showSDKLog(boolean show) {
        sLogEnabled = show;
    }

    public void setAccessToken(String accessToken) {
    }

    /**
     * Gives the SDK a camera, keyed by its serial (a camera with the same serial is replaced).
     * supportWifi, supportAP and supportSoundWave are the camera's probe answers; a nonzero
     * errorCode makes every probe of it fail with that code.
     */
    public void addDevice(EZDeviceInfo device, String verifyCode, int supportWifi, int supportAP,
            int supportSoundWave, int errorCode) {
        mCameras.put(device.getDeviceSerial(),
                new Camera(device, verifyCode, supportWifi, supportAP, supportSoundWave, errorCode));
    }

    public EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial, String deviceType) {
        log("probeDeviceInfo " + deviceSerial);
        Camera camera = find(deviceSerial);
        if (camera == null) {
            return new EZProbeDeviceInfoResult(null, notFound(deviceSerial));
        }
        if (camera.errorCode != 0) {
            return new EZProbeDeviceInfoResult(null,
                    new BaseException("probe of " + deviceSerial + " failed", camera.errorCode));
        }
        return new EZProbeDeviceInfoResult(
                new EZProbeDeviceInfo(camera.supportWifi, camera.supportAP, camera.supportSoundWave),
                null);
    }

    /**
     * Smart setup: reports DEVICE_WIFI_CONNECTING, DEVICE_WIFI_CONNECTED and
     * DEVICE_PLATFORM_REGISTED for a known camera, TIME_OUT for an unknown one. stopConfigWiFi
     * called from the callback ends the reports.
     */
    public void startConfigWifi(Context context, String deviceSerial, String ssid, String password,
            EZConstants.EZWiFiConfigMode mode, EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        log("startConfigWifi " + deviceSerial);
        mConfiguringWifi = true;
        EZConstants.EZWifiConfigStatus[] reports = find(deviceSerial) == null
                ? new EZConstants.EZWifiConfigStatus[] {EZConstants.EZWifiConfigStatus.TIME_OUT}
                : new EZConstants.EZWifiConfigStatus[] {
                    EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING,
                    EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED,
                    EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED};
        for (EZConstants.EZWifiConfigStatus status : reports) {
            if (!mConfiguringWifi) {
                break;
            }
            callback.onStartConfigWifiCallback(deviceSerial, status);
        }
    }

    public void stopConfigWiFi() {
        mConfiguringWifi = false;
    }

    /**
     * Hotspot setup: onSuccess for a known camera whose verify code matches, otherwise onErrorNew.
     */
    public void startAPConfigWifiWithSsid(String ssid, String password, String deviceSerial,
            String verifyCode, String apSsid, String apPassword, boolean autoConnect,
            APWifiConfig.APConfigCallback callback) {
        log("startAPConfigWifiWithSsid " + deviceSerial);
        Camera camera = find(deviceSerial);
        if (camera == null) {
            callback.onErrorNew(ConfigWifiErrorEnum.DEVICE_HOTSPOT_NOT_FOUND);
        } else if (!isVerifyCode(camera, verifyCode)) {
            callback.onErrorNew(ConfigWifiErrorEnum.DEVICE_HOTSPOT_WRONG_PASSWORD);
        } else {
            callback.onSuccess();
        }
    }

    public void stopAPConfigWifiWithSsid() {
    }

    public EZDeviceInfo getDeviceInfo(String deviceSerial) throws BaseException {
        Camera camera = find(deviceSerial);
        if (camera == null) {
            throw notFound(deviceSerial);
        }
        return camera.device;
    }

    /** True, and the encryption changed, only with the camera's verify code. */
    public boolean setDeviceEncryptStatus(String deviceSerial, String verifyCode, boolean encrypt) {
        Camera camera = find(deviceSerial);
        if (camera == null || !isVerifyCode(camera, verifyCode)) {
            return false;
        }
        camera.device.setIsEncrypt(encrypt ? 1 : 0);
        return true;
    }

    public boolean setDefence(String deviceSerial, EZConstants.EZDefenceStatus status) {
        Camera camera = find(deviceSerial);
        if (camera == null) {
            return false;
        }
        camera.device.setDefence(status == EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN ? 1 : 0);
        return true;
    }

    public boolean formatStorage(String deviceSerial, int diskIndex) {
        return find(deviceSerial) != null;
    }

    private Camera find(String deviceSerial) {
        return deviceSerial == null ? null : mCameras.get(deviceSerial);
    }

    private static boolean isVerifyCode(Camera camera, String verifyCode) {
        return camera.verifyCode != null && camera.verifyCode.equals(verifyCode);
    }

    private static BaseException notFound(String deviceSerial) {
        return new BaseException("device " + deviceSerial + " not found", ERROR_DEVICE_NOT_FOUND);
    }

    private static void log(String message) {
        if (sLogEnabled) {
            Log.d(TAG, message);
        }
    }
}
