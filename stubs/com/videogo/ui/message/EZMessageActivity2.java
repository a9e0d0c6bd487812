package com.videogo.ui.message;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Ezviz SDK sample app's alarm messages screen: it shows the serial of the device
 * it was opened for; no messages are listed.
 */
public class EZMessageActivity2 extends Activity {
    private static final String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(EXTRA_DEVICE_ID));
        setContentView(text);
    }
}
