/*
 * Receives broadcasts from the JPush SDK and branches on the intent action. Most branches only log
 * the extras they carry. Only the notification-received branch does real work: it hands the extras
 * to processCustomMessage, which reads a JSON payload and plays one of several sounds through
 * RingtoneManager. No state is kept between broadcasts, so each intent is handled on its own.
 */
package com.garmetec.GARMETEC;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "=====JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extras bundle carries every JPush field read below, keyed by strings such as the
        // registration id, the message, the notification id and the JSON extra.
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Each action constant is on the left of equals, so a null action falls through to the
        // final else and is logged as unhandled.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            final int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            //自定义音频区分消息到来
            processCustomMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // The flag defaults to false when the extra is absent, so a missing flag is logged as
            // a disconnected state.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Plays a sound only when the ringer mode is normal; silent and vibrate modes match no case
     * and return quietly. The extra must hold a non-empty JSON object with both a "sound" string
     * and a "disableSound" boolean. A missing key or unparsable text throws JSONException, which
     * is caught here, so nothing plays.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        AudioManager audioM = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioM.getRingerMode();
        switch (mode) {
            case AudioManager.RINGER_MODE_NORMAL:
                String extra = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    JSONObject json = new JSONObject(extra);
                    if (null != json && json.length() > 0) {
                        String sound = json.getString("sound");
                        boolean disableSound = json.getBoolean("disableSound");

                        // The flag is checked before the sound name, so even a known name stays
                        // silent when disableSound is true.
                        if (disableSound) {
                            //抵消声音
                            return;
                        }
                        switch (sound) {
                            case "default":
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                                break;
                            case "sound_alarm.mp3":
                                Ringtone soundAlarm = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_alarm));
                                soundAlarm.play();
                                break;
                            case "sound_message.mp3":
                                Ringtone soundMessage = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_message));
                                soundMessage.play();
                                break;
                            case "sound_police.mp3":
                                Ringtone soundPolice = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_police));
                                soundPolice.play();
                                break;
                            case "sound_young.mp3":
                                Ringtone soundYoung = RingtoneManager.getRingtone(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_young));
                                soundYoung.play();
                                break;
                        }
                    }
                } catch (JSONException e) {

                }
                break;
        }

    }
}
