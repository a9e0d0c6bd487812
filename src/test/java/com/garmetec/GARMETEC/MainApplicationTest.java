/*
 * Checks what MainApplication sets up when it starts: its static context and application, the
 * device UUID given to BaApi, Bugly's text and context, the location check and the finish
 * broadcast. startOn runs the start path again on a new MainApplication after overwriting
 * Build.MANUFACTURER. The HMS===> and MiPush log tags, together with the oppoPush preference, show
 * which maker's push registration ran. Logs build up over every start within a test, so each
 * expected count includes the starts made before it.
 */
package com.garmetec.GARMETEC;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.*;
import android.location.LocationManager;
import android.os.Build;

import backaudio.android.baapi.BaApi;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();

    private String oppoId(Context context) {
        // Reads the id saved under registerID in the oppoPush preferences, or null if nothing was
        // saved there.
        return context.getSharedPreferences("oppoPush", Context.MODE_PRIVATE).getString("registerID", null);
    }

    @Test
    public void startsFromManifest() {
        // Both getters are static, so they must return the instance Robolectric created from the
        // manifest.
        assertSame(app, MainApplication.getContext());
        assertSame(app, MainApplication.getApplication());
        // Start is expected to hand BaApi the same UUID as its send id.
        assertEquals(MainApplication.deviceUUID, BaApi.getInstance().getSendId());
        assertNotNull(MainApplication.deviceUUID);
        assertEquals(app.getString(R.string.is_lastest), Beta.strToastYourAreTheLatestVersion);
        assertNotNull(Bugly.applicationContext);
        // not a phone of a maker with its own push
        assertTrue(ShadowLog.getLogsForTag("HMS===>").isEmpty());
        assertNull(oppoId(app));
        assertTrue(ShadowLog.getLogsForTag("MiPush").isEmpty());

        LocationManager location = app.getSystemService(LocationManager.class);
        // Only the GPS provider is switched here, and checkIsLocationOpen is expected to follow
        // it.
        shadowOf(location).setProviderEnabled(GPS_PROVIDER, false);
        assertFalse(MainApplication.checkIsLocationOpen());
        shadowOf(location).setProviderEnabled(GPS_PROVIDER, true);
        assertTrue(MainApplication.checkIsLocationOpen());

        // Only the last broadcast the app sent is checked, since start itself may have sent
        // earlier ones.
        MainApplication.finishLeChangeActivity();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("finish", sent.get(sent.size() - 1).getAction());
    }

    /** The app's start again, on a phone of this maker. */
    private MainApplication startOn(String maker) {
        // MANUFACTURER is a static final field of Build, so it is set by reflection. Each later
        // startOn overwrites it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        MainApplication started = new MainApplication();
        // attachBaseContext comes before onCreate, as on a device. Reusing the running app's base
        // context means preferences and services are shared with it.
        started.attachBaseContext(app.getBaseContext());
        started.onCreate();
        return started;
    }

    @Test
    public void startsThePushOfThePhonesMaker() {
        // The Mi id from before any Xiaomi start, kept to show that a Xiaomi start registers a new
        // one.
        String miId = MiPushClient.getRegId(app);
        startOn("HUAWEI");
        startOn("HONOR");
        // HUAWEI and HONOR each log once under HMS===>. OPPO then saves an id, and none of these
        // three starts logs MiPush.
        assertEquals(2, ShadowLog.getLogsForTag("HMS===>").size());
        assertNotNull(oppoId(startOn("OPPO")));
        assertTrue(ShadowLog.getLogsForTag("MiPush").isEmpty());

        startOn("Xiaomi");
        // assertNotSame reads the old miId before the assignment in its second argument replaces
        // it, so the ids from before and after the Xiaomi start are compared.
        assertNotSame(miId, miId = MiPushClient.getRegId(app));
        assertNotNull(miId);
        assertEquals(1, ShadowLog.getLogsForTag("MiPush").size());
        // Still two, because a Xiaomi start adds nothing to the HMS log.
        assertEquals(2, ShadowLog.getLogsForTag("HMS===>").size());

        // in another process of the app: the Mi log, but no registration
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", android.os.Process.myPid(), null)));
        // The process list names only the app's :push process, with the test's own pid.
        startOn("Xiaomi");
        // assertSame shows that no new registration replaced the id, while the MiPush log still
        // gains a second entry.
        assertSame(miId, MiPushClient.getRegId(app));
        assertEquals(2, ShadowLog.getLogsForTag("MiPush").size());
    }
}
