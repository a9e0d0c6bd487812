package com.garmetec.GARMETEC.push;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own PushPackage, whose code is not in this source: it registers nothing here.
 */
public class PushPackage extends EmptyReactPackage {
}
