package com.tradle.react;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-udp package: it registers nothing here.
 */
public class UdpSocketsModule extends EmptyReactPackage {
}
