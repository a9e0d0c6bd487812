/*
 * Robolectric tests that drive EzvizModule, built through EzvizPackage, against devices registered
 * with EZOpenSDK's instance and against shadowed Wi-Fi and activities. Each test passes a Cb that
 * queues every callback invocation. It then checks the first answer and, for most calls, that no
 * second answer follows.
 */
package JalmeTro;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EzvizModuleTest {
  /**
   * The answers cameraOnWireless gives on success and on failure; they are compared as whole
   * callback argument lists.
   */
  static final String OK = "\u914d\u7f51\u6210\u529f", FAILED = "\u914d\u7f51\u5931\u8d25";

  /** A JS callback: records each invoke and the thread it came from. */
  static class Cb implements Callback {
    final BlockingQueue<List<Object>> calls = new LinkedBlockingQueue<>();
    volatile Thread thread;

    public void invoke(Object... args) {
      thread = Thread.currentThread();
      calls.add(asList(args));
    }

    /** The first invoke, checking that no second one comes within settleMs. */
    List<Object> once(int settleMs) throws InterruptedException {
      // Waits up to 5 s for a first answer. With settleMs 0 it then only checks that no second
      // answer is already queued, which suits answers given before the method returns; a larger
      // value gives worker threads time to answer again.
      List<Object> first = calls.poll(5, TimeUnit.SECONDS);
      assertNotNull("callback not invoked", first);
      assertNull("callback invoked twice", calls.poll(settleMs, TimeUnit.MILLISECONDS));
      return first;
    }
  }

  private Application app;
  private ReactApplicationContext react;
  private EzvizModule module;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    react = new ReactApplicationContext(app);
    module = newModule();
    module.setEzvizSDKApiInfo("appKey", "token");
  }

  private EzvizModule newModule() {
    // Each call makes a separate module, because the package builds a new one per call.
    return (EzvizModule) new EzvizPackage().createNativeModules(react).get(0);
  }

  private static EZDeviceInfo camera(String serial, int wifi, int ap, int sound, int error) {
    EZDeviceInfo device = new EZDeviceInfo();
    device.setDeviceSerial(serial);
    // Registers the device with verify code ABCDEF. The tests vary the wifi, ap and sound ints to
    // pick the setup path, and the error int for the bind probe.
    EZOpenSDK.getInstance().addDevice(device, "ABCDEF", wifi, ap, sound, error);
    return device;
  }

  /** cameraOnWireless on a module of its own, so no worker thread of another call can answer. */
  private List<Object> onWireless(String serial, String verifyCode) throws Exception {
    Cb cb = new Cb();
    newModule().cameraOnWireless("Home", "secret", serial, verifyCode, "C6", cb);
    // After the first answer, 300 ms of quiet is how these tests check that a path answers only
    // once.
    return cb.once(300);
  }

  @Test
  public void checkDeviceBindOrNotMapsTheProbeError() throws Exception {
    // codes and want are parallel: the probe for the i-th code must give the i-th pair. For
    // example, 120002 and 120023 answer true with the bindable text, and 120022 and 120024 answer
    // false with the other text.
    int[] codes = {0, 120002, 120023, 120020, 120029, 120022, 120024};
    String self = "\u5df2\u7ecf\u88ab\u5f53\u524d\u8d26\u53f7\u7ed1\u5b9a";
    String other = "\u8bbe\u5907\u5df2\u7ecf\u88ab\u5176\u4ed6\u5e73\u53f0\u7ed1\u5b9a";
    String bindable = "\u53ef\u4ee5\u8fdb\u884c\u7ed1\u5b9a";
    List<?>[] want = {asList(false, "\u53ef\u4ee5\u76f4\u63a5\u6dfb\u52a0"),
        asList(true, bindable), asList(true, bindable), asList(false, self),
        asList(false, self), asList(false, other), asList(false, other)};
    for (int i = 0; i < codes.length; i++) {
      camera("BIND-" + i, 3, 0, 0, codes[i]);
      Cb cb = new Cb();
      module.checkDeviceBindOrNot("BIND-" + i, "C6", cb);
      assertEquals("code " + codes[i], want[i], cb.once(0));
    }
    // an unknown camera (the stand-in's 120001) is any other code
    Cb cb = new Cb();
    module.checkDeviceBindOrNot("BIND-unknown", "C6", cb);
    assertEquals(asList(false, "\u67e5\u8be2\u7ed1\u5b9a\u72b6\u6001\u5931\u8d25"), cb.once(0));
  }

  @Test
  public void cameraOnWirelessConfiguresSmartAndApCameras() throws Exception {
    camera("WIFI-smart", 3, 0, 0, 0);
    // wifi 3 with ap 0, and ap 2 with wifi 0, each reach OK when the verify code is right.
    assertEquals(asList(true, OK), onWireless("WIFI-smart", "ABCDEF"));
    camera("WIFI-ap", 0, 2, 0, 0);
    assertEquals(asList(true, OK), onWireless("WIFI-ap", "ABCDEF"));
  }

  @Test
  public void cameraOnWirelessAnswersOnceOnEachOtherPath() throws Exception {
    camera("WIFI-both", 3, 2, 0, 0);
    assertEquals(asList(true, OK), onWireless("WIFI-both", "ABCDEF"));
    camera("WIFI-apWrongCode", 0, 2, 0, 0);
    // A verify code other than the registered ABCDEF makes the AP path answer FAILED.
    assertEquals(asList(false, FAILED), onWireless("WIFI-apWrongCode", "000000"));
    camera("WIFI-smartSound", 3, 0, 1, 0);
    assertEquals(asList(true, OK), onWireless("WIFI-smartSound", "ABCDEF"));
    // Sound alone, set or not, with wifi and ap at 0, gets the same refusal. Each pass
    // re-registers WIFI-sound with that sound value.
    for (int sound : new int[] {1, 0}) {
      camera("WIFI-sound", 0, 0, sound, 0);
      assertEquals(asList(false, "\u4e0d\u652f\u6301\u7684\u914d\u7f51\u7c7b\u578b"),
          onWireless("WIFI-sound", "ABCDEF"));
    }
    // An unregistered serial gets its own failure text, different from the unsupported-type one.
    assertEquals(asList(false,
        "\u672a\u67e5\u8be2\u5230\u914d\u7f51\u7c7b\u578b\uff0c\u8bf7\u91cd\u8bd5"),
        onWireless("WIFI-unknown", "ABCDEF"));
  }

  @Test
  public void getCurrentWifiNameGivesTheConnectedNetwork() throws Exception {
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setSSID("Home");
    shadowOf(info).setBSSID("02:00:00:00:00:01");
    // The connection and the single scan result share SSID Home and BSSID 02:00:00:00:00:01.
    shadowOf(wifi).setConnectionInfo(info);
    shadowOf(wifi).setScanResults(asList(ShadowScanResult.newInstance(
        "Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", -50, 2412)));
    Cb cb = new Cb();
    module.getCurrentWifiName(cb);
    List<Object> answer = cb.once(0);
    // The answer is flag, JSON text, message. Only the flag and the message are compared directly;
    // the JSON is parsed for SSID and BSSID.
    assertEquals(asList(true, "\u83b7\u53d6\u6210\u529f"),
        asList(answer.get(0), answer.get(2)));
    JSONObject json = new JSONObject((String) answer.get(1));
    assertEquals("Home", json.getString("SSID"));
    assertEquals("02:00:00:00:00:01", json.getString("BSSID"));
  }

  @Test
  public void cameraScreensOpenFromTheCurrentActivity() {
    camera("PLAY-1", 3, 0, 0, 0);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    // Makes host the current activity, so the module starts its screens from it and the shadow
    // records them in order.
    react.onHostResume(host);
    module.startRealPlay("PLAY-1", 1);
    assertScreen(shadowOf(host).getNextStartedActivity(), "com.videogo.ui.realplay.EZRealPlayActivity");
    module.clickLocalVideo("PLAY-1", "ABCDEF");
    Intent intent = shadowOf(host).getNextStartedActivity();
    assertScreen(intent, "com.videogo.remoteplayback.list.EZPlayBackListActivity");
    assertNotNull(intent.getSerializableExtra("queryDate"));
    module.ezvizAlarmMessage("PLAY-1");
    intent = shadowOf(host).getNextStartedActivity();
    assertEquals("com.videogo.ui.message.EZMessageActivity2", intent.getComponent().getClassName());
    assertEquals("PLAY-1", intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    // an unknown camera opens nothing
    module.startRealPlay("PLAY-unknown", 1);
    module.clickLocalVideo("PLAY-unknown", "ABCDEF");
    module.ezvizAlarmMessage("PLAY-unknown");
    // A single null after all three calls shows that none of them started a screen.
    assertNull(shadowOf(host).getNextStartedActivity());
  }

  private static void assertScreen(Intent intent, String screen) {
    assertEquals(screen, intent.getComponent().getClassName());
    EZCameraInfo camera = (EZCameraInfo) intent.getSerializableExtra("com.videogo.EXTRA_CAMERA_INFO");
    EZDeviceInfo device = (EZDeviceInfo) intent.getSerializableExtra("com.videogo.EXTRA_DEVICE_INFO");
    assertEquals(asList("PLAY-1", "PLAY-1"), asList(camera.getDeviceSerial(), device.getDeviceSerial()));
  }

  @Test
  public void cameraSettingsAnswerFromTheCamera() throws Exception {
    camera("SET-1", 3, 0, 0, 0).setIsEncrypt(1);
    // Each row is a verify code and the expected answer. The wrong code gets false, the right one
    // true, and the right one again false, so a success changes what the next call sees.
    String[][] encry = {{"000000", "false"}, {"ABCDEF", "true"}, {"ABCDEF", "false"}};
    for (String[] c : encry) {
      Cb cb = new Cb();
      module.closeImageEncry("SET-1", c[0], cb);
      assertEquals(c[0], asList(Boolean.valueOf(c[1])), cb.once(0));
    }
    // Each pass reads the alarm state, then toggles it and expects the opposite, so the three
    // passes check false to true and back.
    for (boolean armed : new boolean[] {false, true, false}) {
      Cb state = new Cb();
      module.getActionTestState("SET-1", state);
      assertEquals(asList(armed), state.once(0));
      Cb toggle = new Cb();
      module.controlDeviceAlarmStatus("SET-1", toggle);
      assertEquals(asList(!armed), toggle.once(0));
    }
    Cb format = new Cb();
    module.formatStorage("SET-1", format);
    assertEquals(asList(true), format.once(0));
    // formatStorage answers from a thread other than the test's.
    assertNotSame(Thread.currentThread(), format.thread);
    // an unknown camera: each answers false
    Cb unknown = new Cb();
    module.closeImageEncry("SET-unknown", "ABCDEF", unknown);
    module.getActionTestState("SET-unknown", unknown);
    module.controlDeviceAlarmStatus("SET-unknown", unknown);
    module.formatStorage("SET-unknown", unknown);
    for (int i = 0; i < 4; i++) {
      // One Cb collects all four answers. They are all false, so the order they arrive in does not
      // matter.
      assertEquals(asList(false), unknown.calls.poll(5, TimeUnit.SECONDS));
    }
  }

  @Test
  public void stringsAreKeptInTheEzvizPreferences() throws Exception {
    module.setStringKeyAndValue("lastCamera", "SET-1");
    assertEquals("SET-1",
        app.getSharedPreferences("ezviz", Context.MODE_PRIVATE).getString("lastCamera", null));
    Cb saved = new Cb();
    module.getStringKeyAndValue("lastCamera", saved);
    assertEquals(asList("SET-1"), saved.once(0));
    Cb missing = new Cb();
    module.getStringKeyAndValue("neverSet", missing);
    // A missing key answers the four-character string null, not a null value.
    assertEquals(asList("null"), missing.once(0));
  }
}
