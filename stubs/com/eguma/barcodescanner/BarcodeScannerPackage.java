package com.eguma.barcodescanner;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-barcodescanner package: it registers nothing here.
 */
public class BarcodeScannerPackage extends EmptyReactPackage {
}
