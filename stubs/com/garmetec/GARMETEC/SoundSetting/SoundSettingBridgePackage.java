package com.garmetec.GARMETEC.SoundSetting;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own SoundSettingBridgePackage, whose code is not in this source: it registers nothing here.
 */
public class SoundSettingBridgePackage extends EmptyReactPackage {
}
