/*
 * Mounts the React Native custom views the way the bridge does and checks what they draw and the
 * events they send. mount builds a ReactApplicationContext whose RCTEventEmitter records each
 * event as its name followed by its map with sorted keys. It then creates the package's first view
 * manager and puts that manager's view into an activity at a fixed size. The tests drive the views
 * by touch or through manager setters and compare the recorded events. Events build up over every
 * mount within a test, and clamping relies on this to check slider and picker events in one list.
 */
package customview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lanlanix.R;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {
    private final List<String> events = new ArrayList<>();
    private ViewManager manager;

    /** Mounts the package's view as React Native does, into an activity at the given size. */
    private <V extends View> V mount(ReactPackage pkg, int w, int h) {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext rc = new ReactApplicationContext(app);
        // A TreeMap sorts the keys, so each entry reads the same every run, for example
        // topChange{state=false, value=75}.
        rc.setJSModule(RCTEventEmitter.class, (tag, name, e) -> events.add(name + new TreeMap<>(e.toHashMap())));
        // manager is replaced on every mount, so a cast to a specific manager must follow the
        // mount it belongs to.
        manager = (ViewManager) pkg.createViewManagers(rc).get(0);
        @SuppressWarnings("unchecked")
        V v = (V) manager.createView(new ThemedReactContext(rc, app));
        Robolectric.buildActivity(Activity.class).setup().get()
                .setContentView(v, new ViewGroup.LayoutParams(w, h));
        // Idling lets the layout pass run, so the view has its size before it is drawn or touched.
        shadowOf(getMainLooper()).idle();
        return v;
    }

    private static void touch(View v, int action, float x, float y) {
        // The down and event times are both 0; only the action and the position vary.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Top of the progress bar the slider draws (its last rect). */
    private static float progressTop(View v) {
        Canvas c = new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888));
        v.draw(c);
        // The shadow canvas records draw calls, so the last rect comes from that record rather
        // than from pixels.
        return shadowOf(c).getLastDrawnRect().top;
    }

    private static int pixel(View v, int x, int y) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b.getPixel(x, y);
    }

    @Test
    public void slider() {
        RCTSliderView v = mount(new RCTSliderViewPackage(), 26, 100);
        ((RCTSliderViewManager) manager).setProgress(v, 40);
        assertEquals(60f, progressTop(v), 0);
        // Values follow 100 - y in this view: y 25 gives 75 and y 50 gives 50. Only ACTION_UP
        // reports state true.
        touch(v, MotionEvent.ACTION_DOWN, 10, 25);
        touch(v, MotionEvent.ACTION_MOVE, 10, 50);
        touch(v, MotionEvent.ACTION_UP, 10, 50);
        assertEquals("[topChange{state=false, value=75}, topChange{state=false, value=50}, "
                + "topChange{state=true, value=50}]", events.toString());
    }

    @Test
    public void colorPicker() {
        RCTColorPickerView v = mount(new RCTColorPickerViewPackage(), 300, 200);
        touch(v, MotionEvent.ACTION_UP, 150, 50);
        // default graphics here records the scaled gradient without painting it: the colour is the view's pick
        assertEquals("[topChange{color=" + RCTColorPickerView.ColorText + ", lightness=75}]", events.toString());
        // The pixel at (20, 20) of the pressed marker drawable; the view is expected to draw it at
        // pixel (0, 50) once it is placed below.
        int centre = BitmapFactory.decodeResource(v.getResources(), R.drawable.plugin_colorlight_press).getPixel(20, 20);
        v.setCurrentPosition(0, 0, 0, 75);
        shadowOf(getMainLooper()).idle();
        assertEquals(centre, pixel(v, 0, 50));
    }

    @Test
    public void defenceTimePicker() {
        RCTDefenceTimePicker v = mount(new RCTDefenceTimePickerPackage(), 400, 300);
        RCTDefenceTimePickerManager m = (RCTDefenceTimePickerManager) manager;
        m.setHour(v, 7);
        m.setMinute(v, 5);
        // Hour and minute are each padded to two digits.
        assertEquals("07:05", v.getTime());
        assertEquals("07", ((EditText) v.hour.getChildAt(0)).getText().toString());
        // One forward scroll through accessibility moves the minute from 05 to 06, and a single
        // change event follows.
        v.minute.getAccessibilityNodeProvider().performAction(View.NO_ID, AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, null);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.minute.computeScroll(); // no frames are drawn here: run the scroll's last step
        assertEquals("[topChange{time=07:06}]", events.toString());
        // The hour setter takes 59 as given, and only the hour part of the time changes.
        m.setHour(v, 59);
        assertEquals("59:06", v.getTime());
    }

    @Test
    public void clamping() {
        RCTSliderView s = mount(new RCTSliderViewPackage(), 26, 100);
        RCTSliderViewManager sm = (RCTSliderViewManager) manager;
        // Progress is held within 0 to 100: 150 draws the top at 0, and -5 draws it at 100.
        sm.setProgress(s, 150);
        assertEquals(0f, progressTop(s), 0);
        sm.setProgress(s, -5);
        assertEquals(100f, progressTop(s), 0);
        // Touches above and below the view give 100 and 0, and since they are ACTION_UP they carry
        // state true.
        touch(s, MotionEvent.ACTION_UP, 10, -30);
        touch(s, MotionEvent.ACTION_UP, 10, 130);
        RCTColorPickerView c = mount(new RCTColorPickerViewPackage(), 300, 200);
        // Points outside the 300 x 200 picker give lightness 100 and 0; these events follow the
        // slider's in the same list.
        touch(c, MotionEvent.ACTION_UP, -50, -40);
        touch(c, MotionEvent.ACTION_UP, 350, 400);
        assertEquals("[topChange{state=true, value=100}, topChange{state=true, value=0}, topChange{color="
                + RCTColorPickerView.ColorText + ", lightness=100}, topChange{color="
                + RCTColorPickerView.ColorText + ", lightness=0}]", events.toString());
    }
}
