/*
 * Runs the first step of setting up a smart socket. It reads device and broker parameters from its
 * launching intent, fills the network field with the currently connected SSID, and lets the user
 * pick another network from a popup built from the scan list. Next checks that both fields are
 * filled and that a rescan found networks, then opens SmartSocketConfigActivity with the entered
 * name and password plus every received parameter. The ssids list is shared by the click handlers
 * and the popup, and the static instance lets the config screen close this one after a successful
 * setup.
 */
package com.lanlanix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlanix.R;
import com.lanlanix.onegateway.SpinnerListAdapter;
import com.lanlanix.util.FunctionUtil;
import com.lanlanix.util.ToastUtil;
import com.lanlanix.util.WifiChangeUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SmartSocketActivity extends FragmentActivity {
    //定义控件
    //网络名
    private TextView edtWlanName;
    //密码
    private EditText edtPassWord;
    //下一步
    private Button btnNext;
    //标题
    private TextView titleText;

    //上下文
    private static Context context;
    /**
     * Set in onCreate; SmartSocketConfigActivity finishes this screen through it once setup
     * succeeds.
     */
    public static SmartSocketActivity instance = null;

    //WiFi设置需要的
    public boolean isconnect = false;
    /**
     * Latest scan result from FunctionUtil.wifiSsidList; it feeds the popup adapter, and an empty
     * list blocks both Next and the picker.
     */
    private List<String> ssids = new LinkedList<String>();

    /**
     * These nine fields are filled in initIntent and forwarded unchanged on Next; getStringExtra
     * returns null for a missing string extra, so the empty defaults do not survive a missing key.
     */
    public String deviceName = "";
    public String deviceType = "";
    public String tipText = "";
    public String wifiNamePara = "";
    public String brokerPassword = "";
    public String brokerURL = "";
    public String brokerName = "";
    public String domain = "";
    public boolean isContains = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        setContentView(R.layout.wifi_smart_config);
        // initIntent runs first because the title below shows deviceName.
        initIntent();
        IntentFilter intent = new IntentFilter();
        intent.addAction("finish");
        //上下文
        context = this;
        // The static context and instance are replaced by each new instance of this screen.
        instance = this;
        //获得网址
        edtWlanName = findViewById(R.id.wifi_internet);
        //输入密码框
        edtPassWord = findViewById(R.id.psd);
        //下一步
        btnNext = findViewById(R.id.btn_next);
        //标题
        titleText = findViewById(R.id.tv_title);
        titleText.setText(deviceName);

        //获取Wifi
        WifiChangeUtil.getIns().init(getApplicationContext());
        // A scan is started here and again before each later read of the SSID list.
        WifiChangeUtil.getIns().wifiStartScan();
        //初始化控件
        initTitle();
        // initTitle needs btnNext, so the views are looked up before it runs.
        initWlanInfo();
    }

    public String getStringFromResouse(int resourceId) {
        return getResources().getString(resourceId);
    }

    private void initIntent() {
        //接收参数
        Intent intent = this.getIntent();
        deviceName = intent.getStringExtra("deviceName");
        deviceType = intent.getStringExtra("deviceType");
        tipText = intent.getStringExtra("tipText");
        wifiNamePara = intent.getStringExtra("wifiNamePara");
        brokerPassword = intent.getStringExtra("brokerPassword");
        brokerURL = intent.getStringExtra("brokerURL");
        brokerName = intent.getStringExtra("brokerName");
        domain = intent.getStringExtra("domain");
        // When isContains is false, the config screen matches the device hotspot name exactly
        // instead of as a substring.
        isContains = intent.getBooleanExtra("isContains", false);
    }

    /**
     * 获得标题
     */
    private void initTitle() {
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果只想退出当前的Activity，调用 finish()即可
                //如果想退出APP，且没有在其他地方杀死进程，可以杀死进程
                SmartSocketActivity.this.finish();
            }
        });
        // Next refuses empty fields, rescans, and with an empty list shows a toast saying why
        // instead of continuing, since the config screen looks for the device hotspot in the same
        // scan list.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有一个为空
                if (edtPassWord.getText().toString().equals("") || edtWlanName.getText().toString().equals("")) {
                    ToastUtil.showShort(context, SmartSocketActivity.this.getStringFromResouse(R.string.input_full_message));
                } else {
                    WifiChangeUtil.getIns().init(getApplicationContext());
                    WifiChangeUtil.getIns().wifiStartScan();
                    ssids = FunctionUtil.wifiSsidList(context);
                    //判断是否是空
                    if (ssids.size() == 0) {
                        // With location off, the empty list is blamed on that; otherwise no
                        // hotspot was found.
                        if (FunctionUtil.isOpenLoaction(context)) {
                            ToastUtil.showShort(context, "未搜索到WiFi热点");
                        } else {
                            ToastUtil.showShort(context, "未打开GPS,无法扫描WiFi");
                        }
                    } else {
                        // The entered network travels as wifiName and wifiPassword, and the rest
                        // is passed through from this screen's own intent.
                        Intent intent = new Intent(context, SmartSocketConfigActivity.class);
                        intent.putExtra("wifiName", edtWlanName.getText().toString());
                        intent.putExtra("wifiPassword", edtPassWord.getText().toString());
                        intent.putExtra("deviceName", deviceName);
                        intent.putExtra("deviceType", deviceType);
                        intent.putExtra("tipText", tipText);
                        intent.putExtra("wifiNamePara", wifiNamePara);
                        intent.putExtra("brokerPassword", brokerPassword);
                        intent.putExtra("brokerURL", brokerURL);
                        intent.putExtra("brokerName", brokerName);
                        intent.putExtra("domain", domain);
                        intent.putExtra("isContains", isContains);
                        // This screen stays on the back stack until the config screen finishes it.
                        startActivity(intent);
                    }
                }

            }
        });
    }


    /*
     * 获取Wifi信息
     */
    private void initWlanInfo() {
        WifiChangeUtil.getIns().init(getApplicationContext());
        WifiChangeUtil.getIns().wifiStartScan();
        ssids = FunctionUtil.wifiSsidList(context);
        //移除空元素
        Iterator<String> iter = ssids.iterator();
        // Iterator.remove avoids the ConcurrentModificationException that a removal inside a
        // for-each would throw; for example ["", "Home"] becomes ["Home"].
        while (iter.hasNext()) {
            String name = iter.next();
            if (name.equals("")) {
                iter.remove();
            }
        }
        //获取Wifi连接网络，显示SSID名称
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 获取WiFi状态
        int wifiState = wifiManager.getWifiState();
        //得到ssid
        String ssid = FunctionUtil.getwifiSsidWord(context);
        // The current SSID is filled in only while Wi-Fi is enabled; otherwise the field stays
        // empty and a toast asks for the right network.
        if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
            edtWlanName.setText(ssid);
        } else {
            Toast.makeText(this, getStringFromResouse(R.string.connect_to_right_net), Toast.LENGTH_SHORT).show();
        }
        //设置点击网址
        edtWlanName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field rescans, reloads ssids only if it is still empty, refreshes
                // the field when a connected SSID is known, and then opens the picker.
                WifiChangeUtil.getIns().init(getApplicationContext());
                WifiChangeUtil.getIns().wifiStartScan();
                if (ssids.size() == 0) {
                    ssids = FunctionUtil.wifiSsidList(context);
                }
                //得到ssid
                String ssid = FunctionUtil.getwifiSsidWord(context);
                if (!ssid.equals("")) {
                    edtWlanName.setText(ssid);
                }
                Handler handler = new Handler();
                // The Handler is made on the UI thread, so clickWifiButton runs on the main looper
                // 300 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickWifiButton();
                    }
                }, 300);
            }
        });
    }

    /**
     * 设置数据
     */
    private void getPopWindow() {
        // Inflating with a null root ignores the layout's own root params; the popup sizes itself
        // to wrap its content and opens under the network field.
        View popView = getLayoutInflater().inflate(R.layout.wifi_confige_popwindow, null);
        // 设置弹出窗口显示在编辑框下面
        // 这里第一个参数是要弹出的View, 第二第三参数则是View的宽高(注意这里要设置为对应px值),单位是px
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        final ListView popListview = popView.findViewById(R.id.wifi_pop_listview);
        SpinnerListAdapter adapter = new SpinnerListAdapter(this, ssids);
        popListview.setAdapter(adapter);
        //设置Item点击事件
        popListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row tag must be a RoomSpinAdapterHolder or the cast throws; the field
                // receives the text the row shows.
                SpinnerListAdapter.RoomSpinAdapterHolder holder = (SpinnerListAdapter.RoomSpinAdapterHolder) view.getTag();
                edtWlanName.setText(holder.name.getText().toString());
                popupWindow.dismiss();
            }
        });
        //设置OnKey监听事件
        popListview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key event reaching the list closes the popup, back included; returning false
                // leaves the event unconsumed.
                popupWindow.dismiss();
                return false;
            }
        });
        //设置OnTouch监听事件
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return false;
            }
        });

        // 设置弹窗具有焦点
        popupWindow.setFocusable(true);
        // 设置点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        // 这里是设置菜单显示的位置
        popupWindow.showAsDropDown(edtWlanName);//基于v弹出
    }


    /**
     * WiFi设置菜单
     */
    private void clickWifiButton() {
        //判断是否打开WiFi
        if (FunctionUtil.getWifiState(context, true)) {
            //判断是否是空
            if (ssids.size() == 0) {
                // The empty-list messages match those of the Next button.
                if (FunctionUtil.isOpenLoaction(context)) {
                    ToastUtil.showShort(context, "未搜索到WiFi热点");
                } else {
                    ToastUtil.showShort(context, "未打开GPS,无法扫描WiFi");
                }
            } else {
                // The popup opens only when FunctionUtil.getWifiState(context, true) returns true
                // and the list is not empty.
                getPopWindow();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
