package cn.jpush.reactnativejpush;

import standin.EmptyReactPackage;

/**
 * Stand-in for the jpush-react-native package: it registers nothing here.
 */
public class JPushPackage extends EmptyReactPackage {
    public JPushPackage(boolean shutdownToast, boolean shutdownLog) {
    }
}
