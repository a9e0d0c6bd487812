package speech.wave;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.garmetec.GARMETEC.RxBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RCTSpeechWaveManagerTest {
    @Test
    public void busLevelDrivesNewestWave() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext rc = new ReactApplicationContext(app);
        ViewManager m = new RCTSpeechWavePackage().createViewManagers(rc).get(0);
        m.createView(new ThemedReactContext(rc, app));
        RCTSpeechWave newest = (RCTSpeechWave) m.createView(new ThemedReactContext(rc, app));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(newest);
        RxBus.getDefault().post(10);
        shadowOf(getMainLooper()).idle();
        assertEquals(0.5f, newest.amplitude, 1e-6f);
    }
}
