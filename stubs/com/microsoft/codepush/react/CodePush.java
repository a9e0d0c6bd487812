package com.microsoft.codepush.react;

import android.content.Context;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-code-push package. No update is ever downloaded here, so the JS
 * bundle is always the one shipped in the app's assets.
 */
public class CodePush extends EmptyReactPackage {
    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }
}
