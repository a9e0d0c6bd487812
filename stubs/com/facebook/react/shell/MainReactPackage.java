package com.facebook.react.shell;

import standin.EmptyReactPackage;

/**
 * Stand-in for React Native's core package (its core modules need the JS engine): it registers nothing here.
 */
public class MainReactPackage extends EmptyReactPackage {
}
