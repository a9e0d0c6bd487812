/*
 * Gives React Native one native module and no view managers. Each createNativeModules call builds
 * a fresh EzvizModule bound to the given context, and the tests rely on that to get separate
 * instances.
 */
package JalmeTro;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Registers EzvizModule, the camera module, with React Native; it has no views.
 */
public class EzvizPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new EzvizModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
