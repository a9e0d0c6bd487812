package com.garmetec.GARMETEC.backaudio;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own BackgroundMusicPacage, whose code is not in this source: it registers nothing here.
 */
public class BackgroundMusicPacage extends EmptyReactPackage {
}
