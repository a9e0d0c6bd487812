package com.facebook.react;

/**
 * Stand-in for React Native's ReactApplication: the app that hosts a ReactNativeHost.
 */
public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
