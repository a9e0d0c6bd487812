package com.videogo.remoteplayback.list;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.openapi.bean.EZCameraInfo;

/**
 * Stand-in for the Ezviz SDK sample app's recordings screen: it shows the serial of the camera it
 * was opened for; no recordings are listed.
 */
public class EZPlayBackListActivity extends Activity {
    private static final String EXTRA_CAMERA_INFO = "com.videogo.EXTRA_CAMERA_INFO";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EZCameraInfo camera = (EZCameraInfo) getIntent().getSerializableExtra(EXTRA_CAMERA_INFO);
        TextView text = new TextView(this);
        text.setText(camera.getDeviceSerial());
        setContentView(text);
    }
}
