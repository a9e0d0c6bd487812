package com.facebook.react.uimanager;

import android.view.View;

/**
 * Stand-in for React Native's ViewManager. createView does what React Native does when JS mounts
 * a view: it makes the view and then lets the manager attach its event emitters.
 */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    public T createView(ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        addEventEmitters(reactContext, view);
        return view;
    }

    /** React Native calls this when JS unmounts the view. */
    public void onDropViewInstance(T view) {
    }
}
