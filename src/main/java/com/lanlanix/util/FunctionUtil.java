/*
 * Groups Android helpers for the location permission, GPS state, Wi-Fi state, nearby and current
 * SSIDs, and whether the app is debuggable. All are static except requestLocationPermission, which
 * needs an instance and an Activity to receive the permission result.
 */
package com.lanlanix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lanlanix.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Android6.0运行时权限处理工具类
 */
public class FunctionUtil {

    /**
     * 在系统中注册本应用的地理位置权限
     *
     * @param context  注册权限的上下文
     * @param activity 注册权限的Activity
     */
    public void requestLocationPermission(final Context context, final Activity activity) {
        // Below Android 6.0, permissions are granted at install time, so nothing is requested
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            //检查版本是否大于M
            //检查是否拥有定位权限
            int permissionAccessCoarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            if (permissionAccessCoarseLocation != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                //弹出对话框，申请权限
                //已经拒绝过一次，再次弹出对话框申请
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    // Reached when the rationale check is true, which follows an earlier refusal;
                    // the tip toast is shown before the request.
                    ToastUtil.showShort(context, context.getResources().getString(R.string.permission_tips));
                }
                // The request is made whether or not the tip was shown, and the answer arrives in
                // the activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            }
        }
    }


    /**
     * 检测本机的定位服务是否已经开启
     *
     * @param context 这个地方使用的上下文最好是application的上下文，因为如果你作为参数的上下文在调
     *                用这个方法之后就毁掉了，但是这个方法内部还在使用，就会造成内存泄露。
     * @return true：GPS定位已开启
     */
    public static boolean isOpenLoaction(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location alone gives false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 获取当前wifi的开启状态
     *
     * @param context  上下文
     * @param isEnable 如果没有开启是否打开wifi
     * @return true：WiFi已开启
     */
    public static boolean getWifiState(Context context, boolean isEnable) {
        boolean result = false;
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                boolean open = wifiManager.isWifiEnabled();
                // Returns true only when Wi-Fi was already on. When it was off and isEnable is
                // true, enabling is requested but false is still returned, because the radio turns
                // on later. Any exception is printed and also gives false.
                if (open) {
                    result = true;
                } else if (isEnable) {//打开wifi
                    wifiManager.setWifiEnabled(true);
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取附近的wifi名称列表
     *
     * @param context 上下文
     * @return wifi列表
     */
    public static List<String> wifiSsidList(Context context) {
        List<String> result = new LinkedList<>();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // getScanResults returns the last completed scan without starting a new one, with one
        // entry per access point. An SSID heard from several access points therefore appears
        // several times.
        for (ScanResult scanResult : wifiManager.getScanResults()) {
            result.add(scanResult.SSID);
        }
        return result;
    }

    /**
     * 获取当前连接的wifi名称
     *
     * @param context 上下文
     * @return 不带引号的SSID，未连接时为""
     */
    public static String getwifiSsidWord(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Android reports "<unknown ssid>" when no network is connected or the name can't be read,
        // and that case maps to "".
        if (wifiInfo == null || wifiInfo.getSSID() == null || "<unknown ssid>".equals(wifiInfo.getSSID())) {
            return "";
        }
        // Named networks come back in double quotes, so "\"Home\"" becomes Home; every quote
        // character is removed, including any inside the name.
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * 判断当前应用程序处于调试状态
     *获取应用的flag，跟ApplicationInfo.FLAG_DEBUGGABLE相与，
     * 若flag为true则可以判定该App是在debug模式下运行。
     * @param context 上下文
     * @return 调试模式 true，否则为false
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
