/*
 * Checks that a level posted on the app's RxBus reaches every speech wave view made by the
 * package's view manager until that view is dropped. Two views are built and shown in one
 * activity. A level of 10 must set both amplitudes to 0.5. After the first view is dropped, a
 * level of 20 moves only the newest view, to 1.
 */
package speech.wave;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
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
    public void busLevelDrivesEachWaveUntilDropped() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext rc = new ReactApplicationContext(app);
        // Index 0 takes the first view manager the package lists. The raw ViewManager type lets
        // onDropViewInstance accept the cast view.
        ViewManager m = new RCTSpeechWavePackage().createViewManagers(rc).get(0);
        RCTSpeechWave first = (RCTSpeechWave) m.createView(new ThemedReactContext(rc, app));
        RCTSpeechWave newest = (RCTSpeechWave) m.createView(new ThemedReactContext(rc, app));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(first);
        // addContentView adds newest beside first instead of replacing it, so both views stay in
        // the activity.
        activity.addContentView(newest, new ViewGroup.LayoutParams(10, 10));
        RxBus.getDefault().post(10);
        // The asserts expect the level to arrive through the main looper, so its queued work is
        // run before reading.
        shadowOf(getMainLooper()).idle();
        assertEquals(0.5f, first.amplitude, 1e-6f);
        assertEquals(0.5f, newest.amplitude, 1e-6f);
        // From here on, first must keep its last amplitude of 0.5 while newest still follows the
        // bus.
        m.onDropViewInstance(first);
        RxBus.getDefault().post(20);
        shadowOf(getMainLooper()).idle();
        assertEquals(0.5f, first.amplitude, 1e-6f);
        assertEquals(1f, newest.amplitude, 1e-6f);
    }
}
