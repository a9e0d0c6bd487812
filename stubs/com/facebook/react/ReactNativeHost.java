package com.facebook.react;

import android.app.Application;

import java.util.List;

/**
 * Stand-in for React Native's ReactNativeHost. It keeps the app's settings and builds one
 * ReactInstanceManager from the packages that the app lists; no JS engine runs here.
 */
public abstract class ReactNativeHost {
    private ReactInstanceManager mReactInstanceManager;

    protected ReactNativeHost(Application application) {
    }

    public ReactInstanceManager getReactInstanceManager() {
        if (mReactInstanceManager == null) {
            mReactInstanceManager = new ReactInstanceManager(getPackages(), getJSBundleFile());
        }
        return mReactInstanceManager;
    }

    protected abstract boolean getUseDeveloperSupport();

    protected String getJSBundleFile() {
        return null;
    }

    protected abstract List<ReactPackage> getPackages();
}
