package com.ghondar.vlcplayer;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-vlcplayer package: it registers nothing here.
 */
public class VLCPlayerPackage extends EmptyReactPackage {
}
