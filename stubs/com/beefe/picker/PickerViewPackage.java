package com.beefe.picker;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-picker package: it registers nothing here.
 */
public class PickerViewPackage extends EmptyReactPackage {
}
