package com.learnium.RNDeviceInfo;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-device-info package: it registers nothing here.
 */
public class RNDeviceInfo extends EmptyReactPackage {
}
