package awake;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own AwakeAppPackage, whose code is not in this source: it registers nothing here.
 */
public class AwakeAppPackage extends EmptyReactPackage {
}
