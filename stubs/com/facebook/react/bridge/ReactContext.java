package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for React Native's ReactContext. The host tells it which activity is in front
 * (onHostResume) and hands it the JS modules that getJSModule answers with (setJSModule), as the
 * JS engine would.
 */
public class ReactContext extends ContextWrapper {
    private final Map<Class<?>, Object> mJSModules = new HashMap<>();
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public <T> void setJSModule(Class<T> moduleInterface, T module) {
        mJSModules.put(moduleInterface, module);
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        return moduleInterface.cast(mJSModules.get(moduleInterface));
    }
}
