package com.videogo.util;

import java.util.Calendar;

/**
 * Stand-in for the Ezviz SDK sample app's DateTimeUtil: the current time.
 */
public final class DateTimeUtil {
    private DateTimeUtil() {
    }

    public static Calendar getNow() {
        return Calendar.getInstance();
    }
}
