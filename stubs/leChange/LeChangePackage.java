package leChange;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own LeChangePackage, whose code is not in this source: it registers nothing here.
 */
public class LeChangePackage extends EmptyReactPackage {
}
