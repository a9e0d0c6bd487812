package com.garmetec.GARMETEC;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the app's language to a context. No language of its own is stored, so the system's is
 * applied.
 */
public class LocalManageUtil {
    public static Context setLocal(Context context) {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
