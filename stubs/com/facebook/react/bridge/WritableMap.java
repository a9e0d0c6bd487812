package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native's WritableMap: a map of values on its way to JS.
 */
public class WritableMap {
    private final HashMap<String, Object> mValues = new HashMap<>();

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mValues.put(key, value);
    }

    public void putString(String key, String value) {
        mValues.put(key, value);
    }

    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(mValues);
    }
}
