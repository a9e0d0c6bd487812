package com.reactnative.ssh;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-ssh package: it registers nothing here.
 */
public class RNSSHPackage extends EmptyReactPackage {
}
