package com.imagepicker;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-image-picker package: it registers nothing here.
 */
public class ImagePickerPackage extends EmptyReactPackage {
}
