package com.zyu;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-wheel-picker package: it registers nothing here.
 */
public class ReactNativeWheelPickerPackage extends EmptyReactPackage {
}
