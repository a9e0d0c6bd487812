package com.videogo.ui.realplay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Stand-in for the Ezviz SDK sample app's live view screen: it shows the serial of the camera it
 * was opened for; nothing plays.
 */
public class EZRealPlayActivity extends Activity {
    private static final String EXTRA_CAMERA_INFO = "com.videogo.EXTRA_CAMERA_INFO";
    private static final String EXTRA_DEVICE_INFO = "com.videogo.EXTRA_DEVICE_INFO";

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EZCameraInfo camera = (EZCameraInfo) getIntent().getSerializableExtra(EXTRA_CAMERA_INFO);
        EZDeviceInfo device = (EZDeviceInfo) getIntent().getSerializableExtra(EXTRA_DEVICE_INFO);
        TextView text = new TextView(this);
        if (camera != null) {
            text.setText(camera.getDeviceSerial());
        } else if (device != null) {
            text.setText(device.getDeviceSerial());
        }
        setContentView(text);
    }
}
