/*
 * A broadcast receiver that keeps the system boot-completed action name as a constant; its
 * onReceive does nothing.
 */
package com.lanlanix.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadcastReceiver extends BroadcastReceiver {

    static final String action_boot="android.intent.action.BOOT_COMPLETED";
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
