/*
 * Checks that a JPush notification broadcast makes the app start the sound named in its JSON
 * extra. It also checks that nothing plays for another action, an unreadable or muted payload, or
 * a vibrate or silent ringer. setUp registers every clip the app may load with ShadowMediaPlayer,
 * because the shadow player needs media info for a data source before it can be prepared and
 * started. played sends the broadcast, drains the main looper and returns the data sources of the
 * players that reached STARTED. Each assertion therefore compares which clips actually began
 * playing.
 */
package com.garmetec.GARMETEC;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.*;
import android.net.Uri;
import android.os.Looper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = app.getSystemService(AudioManager.class);

    /**
     * Builds the android.resource URI of a raw resource id as a DataSource, so an expected clip
     * compares with equals against what a player was given.
     */
    private DataSource clip(int id) {
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + id));
    }

    @Before
    public void setUp() {
        for (int id : new int[]{R.raw.sound_alarm, R.raw.sound_message, R.raw.sound_police, R.raw.sound_young}) {
            ShadowMediaPlayer.addMediaInfo(clip(id), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        // The default notification ringtone is registered as well, so a payload naming "default"
        // has a source the shadow can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(
                RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
    }

    /** The clips that a JPush broadcast with this EXTRA starts playing. */
    private List<DataSource> played(String action, String extra) {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each call uses a new list, and setting the listener replaces the previous one, so only
        // players created by this broadcast are collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The intent's category is the app's package name and the JSON goes in the
        // cn.jpush.android.EXTRA extra.
        app.sendBroadcast(new Intent(action).addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Delivers the broadcast and runs everything it posted to the main looper before the
        // players are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // A player that was created but never started does not count as played.
        players.removeIf(p -> p.getState() != ShadowMediaPlayer.State.STARTED);
        return players.stream().map(ShadowMediaPlayer::getDataSource).toList();
    }

    private List<DataSource> played(String sound) {
        // Only the sound name varies here; for example, "default" gives
        // {"sound":"default","disableSound":false}.
        return played(RECEIVED, "{\"sound\":\"" + sound + "\",\"disableSound\":false}");
    }

    @Test
    public void notificationPlaysItsSound() {
        assertEquals(List.of(clip(R.raw.sound_alarm)), played("sound_alarm.mp3"));
    }

    @Test
    public void eachNamePlaysItsClip() {
        assertEquals(List.of(clip(R.raw.sound_message)), played("sound_message.mp3"));
        assertEquals(List.of(clip(R.raw.sound_police)), played("sound_police.mp3"));
        assertEquals(List.of(clip(R.raw.sound_young)), played("sound_young.mp3"));
        // For "default" only the count of one is checked, while an unknown name such as alarm.mp3
        // starts no player.
        assertEquals(1, played("default").size());
        assertEquals(0, played("alarm.mp3").size());
    }

    @Test
    public void playsNothingWhenMutedOrUnreadable() {
        // These payloads use single-quoted JSON. Nothing starts with disableSound true, with
        // disableSound missing, with text that is not JSON, or with the MESSAGE_RECEIVED action.
        assertEquals(0, played(RECEIVED, "{'sound':'sound_alarm.mp3','disableSound':true}").size());
        assertEquals(0, played(RECEIVED, "{'sound':'sound_alarm.mp3'}").size());
        assertEquals(0, played(RECEIVED, "not json").size());
        assertEquals(0, played("cn.jpush.android.intent.MESSAGE_RECEIVED", "{'sound':'default','disableSound':false}").size());
        // The vibrate and silent ringer modes each suppress a sound that plays in the normal mode
        // set by setUp.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        assertEquals(0, played("sound_alarm.mp3").size());
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        assertEquals(0, played("sound_alarm.mp3").size());
    }
}
