package com.lanlanix.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * Toasts from any thread that has a looper.
 */
public class ToastUtil {
    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows msg for durationMs milliseconds (at most as long as a long toast).
     */
    public static void showToast(Context context, String msg, int durationMs) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, durationMs);
    }
}
