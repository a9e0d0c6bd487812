package customview;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own RCTTimePickerViewPackage, whose code is not in this source: it registers nothing here.
 */
public class RCTTimePickerViewPackage extends EmptyReactPackage {
}
