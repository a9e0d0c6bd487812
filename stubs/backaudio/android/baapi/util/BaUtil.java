package backaudio.android.baapi.util;

import java.util.UUID;

/**
 * Stand-in for the BackAudio SDK's util: a device id is a new UUID.
 */
public class BaUtil {
    public static String createDeviceId() {
        return UUID.randomUUID().toString();
    }
}
