package com.peel.react;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-tcp package: it registers nothing here.
 */
public class TcpSocketsModule extends EmptyReactPackage {
}
