package com.reactnative.ivpusic.imagepicker;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-image-crop-picker package: it registers nothing here.
 */
public class PickerPackage extends EmptyReactPackage {
}
