package com.lwansbrough.RCTCamera;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-camera package: it registers nothing here.
 */
public class RCTCameraPackage extends EmptyReactPackage {
}
