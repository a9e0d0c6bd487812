package com.garmetec.GARMETEC.QrcodeScan;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own QrcodeScanPacage, whose code is not in this source: it registers nothing here.
 */
public class QrcodeScanPacage extends EmptyReactPackage {
}
