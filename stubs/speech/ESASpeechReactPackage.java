package speech;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own ESASpeechReactPackage, whose code is not in this source: it registers nothing here.
 */
public class ESASpeechReactPackage extends EmptyReactPackage {
}
