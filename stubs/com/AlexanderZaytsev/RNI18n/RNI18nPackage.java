package com.AlexanderZaytsev.RNI18n;

import standin.EmptyReactPackage;

/**
 * Stand-in for the react-native-i18n package: it registers nothing here.
 */
public class RNI18nPackage extends EmptyReactPackage {
}
