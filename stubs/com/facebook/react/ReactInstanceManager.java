package com.facebook.react;

import java.util.List;

/**
 * Stand-in for React Native's ReactInstanceManager: it holds the packages and the bundle path
 * that the host gave it.
 */
public class ReactInstanceManager {
    private final List<ReactPackage> mPackages;
    private final String mJSBundleFile;

    ReactInstanceManager(List<ReactPackage> packages, String jsBundleFile) {
        mPackages = packages;
        mJSBundleFile = jsBundleFile;
    }

    public List<ReactPackage> getPackages() {
        return mPackages;
    }

    public String getJSBundleFile() {
        return mJSBundleFile;
    }
}
