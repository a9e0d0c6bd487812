package customview;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own RCTSlipButtonPackage, whose code is not in this source: it registers nothing here.
 */
public class RCTSlipButtonPackage extends EmptyReactPackage {
}
