package com.tuanpm.RCTMqtt;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-mqtt package: it registers nothing here.
 */
public class RCTMqttPackage extends EmptyReactPackage {
}
