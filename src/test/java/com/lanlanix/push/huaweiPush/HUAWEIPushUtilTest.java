/*
 * Connects to HMS from an activity that has been set up, runs the main looper so that posted work
 * completes, and takes the token from the latest broadcast the app sent. The test expects that
 * same token to be saved under token in the huaweiPush preferences.
 */
package com.lanlanix.push.huaweiPush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HUAWEIPushUtilTest {
    @Test
    public void connectSavesTheTokenHmsSends() {
        Application app = RuntimeEnvironment.getApplication();
        HUAWEIPushUtil.HMSConnect(Robolectric.buildActivity(Activity.class).setup().get());
        // Drains the main looper so the connection and the token broadcast have happened before
        // the broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is read. get throws if the app sent none, because the index
        // would be -1.
        String token = sent.get(sent.size() - 1).getStringExtra(PushReceiver.EXTRA_TOKEN);
        assertNotNull(token);
        assertEquals(token, app.getSharedPreferences("huaweiPush", Context.MODE_PRIVATE).getString("token", null));
    }
}
