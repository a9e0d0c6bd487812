/*
 * Exercises UpgradeModule through its package. It covers gateway values kept in the gateWay
 * preferences, the system screen timeout and time format, toasts, Bugly's upgrade check, and the
 * boot receiver in the manifest. Every getter answers through callback, which stores its first
 * argument in answer, so each assertion reads the most recent answer.
 */
package com.lanlanix.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.react.bridge.*;
import com.tencent.bugly.beta.Beta;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UpgradeModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new test instance for each test, so each test gets its own module.
     */
    private final UpgradeModule module =
            (UpgradeModule) new UpgradePacage().createNativeModules(new ReactApplicationContext(app)).get(0);
    private Object answer;
    /**
     * Only args[0] is kept, and each later call overwrites it.
     */
    private final Callback callback = args -> answer = args[0];

    @BeforeClass
    public static void nameTheProcess() {
        // runs before the first app starts Bugly: Robolectric's pid is 0, so Bugly's process is named "0"
        Beta.initProcessName = "0";
    }

    @Test
    public void keepsGatewayValues() {
        module.setStringKeyAndValue("gatewayName", "living room");
        module.getStringKeyAndValue("gatewayName", callback);
        assertEquals("living room", answer);
        module.getStringKeyAndValue("missing", callback);
        // A missing key comes back as the string "null", not as null.
        assertEquals("null", answer);
        // A key the module never set is removed as well, so clearing empties the whole gateWay
        // file.
        app.getSharedPreferences("gateWay", Context.MODE_PRIVATE).edit().putString("other", "x").commit();
        module.clearStringKeyAndValue();
        assertTrue(app.getSharedPreferences("gateWay", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void screenTimeoutAndTimeFormat() throws Exception {
        ContentResolver resolver = app.getContentResolver();
        // Zero is stored in the system setting as Integer.MAX_VALUE but read back as 0. Other
        // values come back as a float, for example 1800000f.
        module.setScreenSaveOutTime(0);
        assertEquals(Integer.MAX_VALUE, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT));
        module.getScreenSaveOutTime(callback);
        assertEquals(0, answer);
        module.setScreenSaveOutTime(1800000);
        module.getScreenSaveOutTime(callback);
        assertEquals(1800000f, answer);

        Settings.System.putString(resolver, Settings.System.TIME_12_24, "24");
        module.getTimeFormat(callback);
        assertEquals("24", answer);
    }

    @Test
    public void showsToasts() throws InterruptedException {
        module.newToastMethod("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());

        module.checkUprade();
        // Waits up to 40 rounds of 50 ms while only the first toast has been shown, running the
        // main looper each time so Bugly's toast can appear.
        for (int i = 0; i < 40 && ShadowToast.shownToastCount() == 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // no upgrade server here: Bugly shows that it checks, or that this is the latest version
        assertTrue(Arrays.asList(Beta.strToastCheckingUpgrade, Beta.strToastYourAreTheLatestVersion)
                .contains(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bootReceiverIsRegistered() {
        // Only the manifest is checked: some receiver for BOOT_COMPLETED must have this class
        // name.
        assertTrue(app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0).stream()
                .anyMatch(r -> BootBroadcastReceiver.class.getName().equals(r.activityInfo.name)));
    }
}
