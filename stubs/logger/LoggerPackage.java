package logger;

import standin.EmptyReactPackage;

/**
 * Stand-in for the app's own LoggerPackage, whose code is not in this source: it registers nothing here.
 */
public class LoggerPackage extends EmptyReactPackage {
}
