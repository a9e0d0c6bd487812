/*
 * Covers FunctionUtil's location permission request, Wi-Fi state and scan list, location check and
 * debug flag, using Robolectric's shadows. Each check first sets the shadowed state, then compares
 * the helper's answer with it.
 */
package com.lanlanix.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.location.LocationManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.pm.ApplicationInfo;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.lanlanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FunctionUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void asksForLocationUntilGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the permission and with no rationale due, only coarse location is requested and
        // no toast appears.
        new FunctionUtil().requestLocationPermission(activity, activity);
        assertArrayEquals(new String[]{ACCESS_COARSE_LOCATION}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, ShadowToast.shownToastCount());

        // denied once: the rationale first
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION, true);
        // When a rationale is due, the helper shows the permission tips toast.
        new FunctionUtil().requestLocationPermission(activity, activity);
        assertEquals(app.getString(R.string.permission_tips), ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION);
        // A new activity starts with no recorded request, so the null below shows that nothing was
        // requested once the permission was granted.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        new FunctionUtil().requestLocationPermission(granted, granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void readsWifiLocationAndDebugState() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        wifi.setWifiEnabled(false);
        // The flag asks the helper to turn Wi-Fi on. With false it only reports the off state.
        // With true it enables Wi-Fi but still returns the state from before, which is false.
        assertFalse(FunctionUtil.getWifiState(app, false));
        assertFalse(wifi.isWifiEnabled());
        assertFalse(FunctionUtil.getWifiState(app, true));
        assertTrue(wifi.isWifiEnabled());
        assertTrue(FunctionUtil.getWifiState(app, false));

        shadowOf(wifi).setScanResults(List.of(ShadowScanResult.newInstance("home", "b1", "[WPA2-PSK]", -50, 2412),
                ShadowScanResult.newInstance("GARMETEC-1", "b2", "[ESS]", -60, 2437)));
        // SSIDs come back in scan order, whatever their security.
        assertEquals(List.of("home", "GARMETEC-1"), FunctionUtil.wifiSsidList(app));

        ShadowLocationManager location = shadowOf(app.getSystemService(LocationManager.class));
        location.setProviderEnabled(GPS_PROVIDER, false);
        location.setProviderEnabled(NETWORK_PROVIDER, true);
        // The network provider being on is not enough; the result follows GPS alone.
        assertFalse(FunctionUtil.isOpenLoaction(app));
        location.setProviderEnabled(GPS_PROVIDER, true);
        assertTrue(FunctionUtil.isOpenLoaction(app));

        // The debug answer follows the FLAG_DEBUGGABLE bit of the app's ApplicationInfo, which is
        // cleared and then set here.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(FunctionUtil.isDebug(app));
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(FunctionUtil.isDebug(app));
    }
}
