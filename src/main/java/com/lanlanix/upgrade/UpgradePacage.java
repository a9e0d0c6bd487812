/*
 * Registers the upgrade feature with React Native. Each createNativeModules call returns a new
 * UpgradeModule bound to the given context in an immutable one-item list, and no view managers are
 * added.
 */
package com.lanlanix.upgrade;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers UpgradeModule with React Native.
 */
public class UpgradePacage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new UpgradeModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
