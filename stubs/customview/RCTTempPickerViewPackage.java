package customview;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own RCTTempPickerViewPackage, whose code is not in this source: it registers nothing here.
 */
public class RCTTempPickerViewPackage extends EmptyReactPackage {
}
