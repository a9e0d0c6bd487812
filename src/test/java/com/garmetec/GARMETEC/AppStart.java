/*
 * Builds the React Native host of the running MainApplication under Robolectric, then walks every
 * package its instance manager reports. For each package it creates the native modules and view
 * managers against one ReactApplicationContext and prints their names, after printing the JS
 * bundle path. Modules are collected by name so that one can be looked up afterwards. The run ends
 * by writing a gateway value through UpgradeModule and reading it back through a callback. Nothing
 * is asserted, so the test fails only if a cast, a creation or a call throws.
 */
package com.garmetec.GARMETEC;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanlanix.upgrade.UpgradeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the app under Robolectric and does React Native's part: it creates the modules and view
 * managers of every registered package, prints their names, and calls one module method.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        ReactInstanceManager instanceManager = app.getReactNativeHost().getReactInstanceManager();
        // Every package gets this same context. It is built directly from the app instead of being
        // taken from the instance manager.
        ReactApplicationContext reactContext = new ReactApplicationContext(app);
        System.out.println("JS bundle: " + instanceManager.getJSBundleFile());
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage reactPackage : instanceManager.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
                // Keyed by getName(): if two packages register the same name, the later module
                // replaces the earlier one in the map.
                modules.put(module.getName(), module);
                System.out.println("module: " + module.getName());
            }
            for (ViewManager viewManager : reactPackage.createViewManagers(reactContext)) {
                System.out.println("view: " + viewManager.getName());
            }
        }
        // If no package registers UpgradeModule, get returns null and the call on the next line
        // throws NullPointerException.
        UpgradeModule upgrade = (UpgradeModule) modules.get("UpgradeModule");
        upgrade.setStringKeyAndValue("gatewayName", "living room");
        // The value comes back as the callback's first argument rather than as a return value, and
        // it is printed only if invoke runs.
        upgrade.getStringKeyAndValue("gatewayName", new Callback() {
            @Override
            public void invoke(Object... args) {
                System.out.println("UpgradeModule.getStringKeyAndValue(gatewayName) -> " + args[0]);
            }
        });
    }
}
