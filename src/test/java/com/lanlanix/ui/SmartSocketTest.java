/*
 * Drives the smart-socket setup screens, with the test acting as both the phone's Wi-Fi and the
 * plug. The phone thread polls the shadow WifiManager every 20 ms. When the app enables a new
 * network, the thread makes that network the connection and appends its SSID to joined. The device
 * is a UDP socket on the loopback at UDPBuild.DEVICE_PORT, and the DHCP gateway points there. A
 * setup run goes as follows: the input screen starts the config screen, the app joins the plug's
 * hotspot and sends the server fields, the plug replies, the app sends the home Wi-Fi name and
 * password, the plug replies again, and the phone rejoins the home network. receive stores the
 * sender's address and reply answers to it, so each reply goes to the last datagram received.
 */
package com.lanlanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlanix.R;
import com.lanlanix.onegateway.OneGatewayPacKage;
import com.lanlanix.onegateway.OnewayGatewayBridgeModule;
import com.udpnetword.udp.UDPBuild;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The smart-socket Wi-Fi setup screens, with the test playing the phone's Wi-Fi and the device. */
@RunWith(RobolectricTestRunner.class)
public class SmartSocketTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /** SSIDs the phone joined, in order */
    private final List<String> joined = new CopyOnWriteArrayList<>();
    /**
     * Runs until tearDown interrupts it.
     */
    private Thread phone;
    /**
     * Bound before each test to a fixed port and closed in tearDown; if the previous socket were
     * still open, binding the next one would fail.
     */
    private DatagramSocket device;
    /**
     * The source of the last datagram received. reply sends there, so reply needs an earlier
     * receive.
     */
    private SocketAddress phoneAddress;

    @Before
    public void setUp() throws Exception {
        // The phone starts on Home, which also becomes the first entry in joined.
        connect("Home");
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the address as an int in little-endian byte order; this value is the
        // loopback address the device socket binds to.
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi).setDhcpInfo(dhcp);
        device = new DatagramSocket(UDPBuild.DEVICE_PORT, InetAddress.getLoopbackAddress());
        // A receive that waits longer than 5 s throws SocketTimeoutException, which fails the
        // test.
        device.setSoTimeout(5000);
        // the phone: joins each network the app enables
        phone = new Thread(() -> {
            Pair<Integer, Boolean> last = null;
            while (!Thread.interrupted()) {
                Pair<Integer, Boolean> p = shadowOf(wifi).getLastEnabledNetwork();
                // Pairs are compared by reference, not equality, so a second enable of the same
                // network is still seen as a new one.
                if (p != null && p != last) {
                    last = p;
                    for (WifiConfiguration c : wifi.getConfiguredNetworks()) {
                        // Configured SSIDs carry surrounding quotes, which are removed before the
                        // SSID is recorded.
                        if (c.networkId == p.first) connect(c.SSID.replace("\"", ""));
                    }
                }
                // The interrupt flag is also checked in the loop condition, which catches an
                // interrupt that arrives between sleeps.
                try { Thread.sleep(20); } catch (InterruptedException e) { return; }
            }
        });
        phone.start();
    }

    @After
    public void tearDown() {
        phone.interrupt();
        device.close();
    }

    /**
     * Makes ssid the current connection and records it. Both setUp and the phone thread call it,
     * which is why joined is a copy-on-write list.
     */
    private void connect(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
        joined.add(ssid);
    }

    private void scan(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        // All results share one BSSID, open security, signal and frequency, so only the SSIDs
        // differ. With no names, the scan list is empty.
        for (String s : ssids) results.add(ShadowScanResult.newInstance(s, "00:11:22:33:44:55", "[ESS]", -50, 2412));
        shadowOf(wifi).setScanResults(results);
    }

    private String receive() throws Exception {
        // A datagram longer than 256 bytes would be cut off.
        DatagramPacket p = new DatagramPacket(new byte[256], 256);
        device.receive(p);
        phoneAddress = p.getSocketAddress();
        return new String(p.getData(), 0, p.getLength());
    }

    private void reply(String text) throws Exception {
        // The length is counted in chars, which equals the byte count only for single-byte text
        // such as these replies.
        device.send(new DatagramPacket(text.getBytes(), text.length(), phoneAddress));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s in total. Each round idles the main looper so
        // that work posted there can make the condition true, and the final assert fails the test
        // if it never does.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs whatever becomes due, so delayed
        // posts run without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void setupSucceedsFromTheModuleMethod() throws Exception {
        scan("Office", "Plug_01");
        OnewayGatewayBridgeModule module = (OnewayGatewayBridgeModule) new OneGatewayPacKage()
                .createNativeModules(new ReactApplicationContext(app)).get(0);
        List<Object> js = new ArrayList<>();
        // "Plug_" with the contains flag true matches the scanned hotspot Plug_01. The callback
        // gathers every argument the JS side would get.
        module.startSmartSocketConfig("Plug", "socket", "tip", "Plug_", "bp", "tcp://b", "bn", "dom", true,
                args -> js.addAll(List.of(args)));
        // The module's call started the input screen; its intent is taken from the app and an
        // activity is built from it.
        SmartSocketActivity input = Robolectric.buildActivity(SmartSocketActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Plug", text(input, R.id.tv_title));
        // The current connection, Home, fills the Wi-Fi name field.
        assertEquals("Home", text(input, R.id.wifi_internet));
        ((TextView) input.findViewById(R.id.psd)).setText("secret");
        input.findViewById(R.id.btn_next).performClick();
        SmartSocketConfigActivity config = Robolectric.buildActivity(SmartSocketConfigActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Advances the looper clock so delayed work on the config screen runs before the first
        // datagram is awaited.
        idle(2000);
        // The first datagram holds the module's server arguments, joined by commas in the order
        // shown.
        assertEquals("dom,tcp://b,bn,bp", receive());
        reply("plug_6");
        // After the plug's first reply, the app sends the home network name and the password typed
        // on the input screen.
        assertEquals("Home,secret", receive());
        reply("plug_3");
        // On success, true goes to the JS callback and both screens finish.
        await(() -> !js.isEmpty() && input.isFinishing() && config.isFinishing());
        assertEquals(List.of(true), js);
        // Home at the start, the plug's hotspot during setup, then Home again at the end.
        assertEquals(List.of("Home", "Plug_01", "Home"), joined);
    }

    private void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Fills both fields, clears earlier toasts, taps next and returns the toast that the tap
     * showed, or null if it showed none.
     */
    private static String next(Activity input, String name, String password) {
        ((TextView) input.findViewById(R.id.wifi_internet)).setText(name);
        ((TextView) input.findViewById(R.id.psd)).setText(password);
        ShadowToast.reset();
        input.findViewById(R.id.btn_next).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private SmartSocketConfigActivity config(String wifiNamePara, boolean isContains) {
        // Gives the config screen the extras it reads: device name, home Wi-Fi name and password,
        // the hotspot name to look for, and whether a contained match counts.
        Intent intent = new Intent(app, SmartSocketConfigActivity.class).putExtra("deviceName", "Plug")
                .putExtra("wifiName", "Home").putExtra("wifiPassword", "pw")
                .putExtra("wifiNamePara", wifiNamePara).putExtra("isContains", isContains);
        return Robolectric.buildActivity(SmartSocketConfigActivity.class, intent).setup().get();
    }

    /** The config screen has closed and opened the fail screen for the device with the toast. */
    private void assertFailed(Activity config, String toast) throws InterruptedException {
        // The fail screen can start after background work, so the test waits for it to be queued
        // before taking it.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent fail = shadowOf(app).getNextStartedActivity();
        assertEquals(SmartSocketFailActivity.class.getName(), fail.getComponent().getClassName());
        assertEquals("Plug", fail.getStringExtra("deviceName"));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertTrue(config.isFinishing());
    }

    @Test
    public void inputScreenChecksItsFieldsAndTheScanList() throws Exception {
        wifi.setWifiEnabled(false);
        scan();
        gps(true);
        // With Wi-Fi off, the screen starts with a toast and leaves the name field empty.
        SmartSocketActivity input = Robolectric.buildActivity(SmartSocketActivity.class, new Intent()).setup().get();
        assertEquals(app.getString(R.string.connect_to_right_net), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(input, R.id.wifi_internet));
        String full = app.getString(R.string.input_full_message);
        // An empty field gives the same fill-in toast either way. With both fields filled, the
        // empty scan list and then GPS being off each give their own toast, and none of these taps
        // starts the next screen.
        assertEquals(full, next(input, "", "pw"));
        assertEquals(full, next(input, "Home", ""));
        assertEquals("未搜索到WiFi热点", next(input, "Home", "pw"));
        gps(false);
        assertEquals("未打开GPS,无法扫描WiFi", next(input, "Home", "pw"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // the user picks a row of the scan list
        wifi.setWifiEnabled(true);
        scan("Office", "Plug_01");
        input.findViewById(R.id.wifi_internet).performClick();
        // Tapping the name field opens a popup of scanned SSIDs; the idle lets it appear.
        idle(300);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Row 0 is built through the adapter and clicked, so the first scanned SSID, Office, fills
        // the field and the popup closes.
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        assertEquals("Office", text(input, R.id.wifi_internet));
        assertFalse(popup.isShowing());
    }

    @Test
    public void configScreenFindsTheHotspotExactOrContained() throws Exception {
        scan("Home", "MyPlug_01", "Plug");
        // Each case gives the name, the contains flag and the SSID expected to be joined. An exact
        // Plug picks Plug, while a contained Plug picks MyPlug_01, the first result that contains
        // it.
        String[][] cases = {{"Plug", "false", "Plug"}, {"Plug", "true", "MyPlug_01"}};
        for (String[] c : cases) {
            config(c[0], Boolean.parseBoolean(c[1]));
            idle(2000);
            // The first datagram arriving shows that setup has begun on the hotspot just joined.
            receive();
            assertEquals(c[2], joined.get(joined.size() - 1));
        }
        // Plug_0 equals no scanned SSID, so the fail screen opens. With an empty scan, the toast
        // depends on whether GPS is on.
        assertFailed(config("Plug_0", false), "未搜索到设备");
        scan();
        gps(true);
        assertFailed(config("Plug", true), "未搜索到WiFi热点");
        gps(false);
        assertFailed(config("Plug", true), "未打开GPS,无法扫描WiFi");
    }

    @Test
    public void reply4Or7OrTimeoutRejoinsAndOpensTheFailScreen() throws Exception {
        scan("Plug");
        // Each of these replies ends setup as a failure, after which the phone rejoins Home.
        for (String code : new String[] {"4", "7"}) {
            SmartSocketConfigActivity config = config("Plug", false);
            // Cleared after the screen starts, so joined holds only what this setup joins.
            joined.clear();
            idle(2000);
            receive();
            reply("ok"); // too short to be read
            reply("plug_" + code);
            assertFailed(config, "配网失败，请重试");
            assertEquals(List.of("Plug", "Home"), joined);
        }
        // no reply within three minutes
        SmartSocketConfigActivity config = config("Plug", false);
        joined.clear();
        idle(2000);
        receive();
        // Sending message 1 to the screen's handler takes the path of an unanswered setup at once,
        // with no need to run the clock three minutes.
        config.handler.sendEmptyMessage(1);
        assertFailed(config, app.getString(R.string.gatewat_post_error));
        assertEquals(List.of("Plug", "Home"), joined);
    }

    @Test
    public void failScreenBackClosesItNextAlsoClosesTheConfigScreen() {
        scan("Plug");
        SmartSocketConfigActivity config = config("Plug", false);
        Intent intent = new Intent(app, SmartSocketFailActivity.class).putExtra("deviceName", "Plug");
        SmartSocketFailActivity fail = Robolectric.buildActivity(SmartSocketFailActivity.class, intent).setup().get();
        assertEquals("Plug", text(fail, R.id.tv_title));
        fail.findViewById(R.id.title_back).performClick();
        assertTrue(fail.isFinishing());
        assertFalse(config.isFinishing());
        // A second fail screen is built, because the first has already finished; its next button
        // closes the config screen as well.
        fail = Robolectric.buildActivity(SmartSocketFailActivity.class, intent).setup().get();
        fail.findViewById(R.id.btn_next).performClick();
        assertTrue(fail.isFinishing() && config.isFinishing());
    }
}
