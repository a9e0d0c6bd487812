/*
 * Drives the device side of the setup. It finds the device hotspot in the scan list, joins it 2 s
 * later on a background HandlerThread, and sends domain and broker settings over UDP through the
 * UDPBuild singleton. Replies then steer the flow: one asks for the home network credentials, one
 * marks success and two mark an error. Every result rejoins the user's Wi-Fi, after which
 * showResult either notifies the gateway module and closes both setup screens or opens
 * SmartSocketFailActivity. A 3-minute timer forces the failed result through the same path.
 * setResult is written on the callback and execution threads and read in showResult.
 */
package com.lanlanix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlanix.R;
import com.lanlanix.onegateway.OnewayGatewayBridgeModule;
import com.udpnetword.udp.UDPBuild;
import com.lanlanix.util.FunctionUtil;
import com.lanlanix.util.LogUtil;
import com.lanlanix.util.ToastUtil;
import com.lanlanix.util.WifiChangeUtil;

import java.net.DatagramPacket;
import java.util.LinkedList;
import java.util.List;

public class SmartSocketConfigActivity extends FragmentActivity {
    //标题
    private TextView titleText;

    //上下文
    private static Context context;
    /**
     * Set in onCreate; SmartSocketFailActivity finishes this screen through it.
     */
    public static SmartSocketConfigActivity instanceConfig = null;
    //WiFi设置需要的
    public boolean isconnect = false;
    private List<String> ssids = new LinkedList<String>();
    /**
     * Turns true only when sendToServer finds a matching SSID.
     */
    public boolean isContainWifi = false;
    public String gatewayType = "";

    //传过来的参数
    public String wifiName = "";
    public String wifiPassword = "";
    //网关Sn
    private String sndk = "";

    public String deviceName = "";
    public String deviceType = "";
    public String tipText = "";
    public String wifiNamePara = "";
    public String brokerPassword = "";
    public String brokerURL = "";
    public String brokerName = "";
    public String domain = "";
    public boolean isContains = false;
    /**
     * Overwritten by the matched SSID before use, since sendToServer returns when nothing matches.
     */
    public String APName = "EASTSOFT_AP";

    /**
     * 结果状态码
     */
    private enum SetResult {
        // 处理成功
        RESULT_SUCCESS,
        /**
         * RESULT_FAILD is set only by the timeout handler; RESULT_ERROR is set by the error
         * replies.
         */
        RESULT_FAILD,
        RESULT_ERROR,
    }


    private UDPBuild udpBuild;
    /**
     * Handler与线程
     */
    private Handler uiHandler;
    private HandlerThread executionThread;
    private Handler execution;

    /**
     * 型号配置返回结果
     */
    private SetResult setResult;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        setContentView(R.layout.wifi_smart_config_loading);
        initIntent();
        IntentFilter intent = new IntentFilter();
        intent.addAction("finish");
        //定时3分钟
        new Thread(new TimeThread()).start();
        //上下文
        context = this;
        instanceConfig = this;

        // Bound to the main looper so postResult can start activities and show toasts from any
        // thread.
        uiHandler = new Handler(Looper.getMainLooper());
        executionThread = new HandlerThread("execution_Thread");
        executionThread.start();
        //标题
        titleText = findViewById(R.id.tv_title);
        titleText.setText(deviceName);

        // This first thread only has to exist; sendToServer removes its callbacks, quits it and
        // starts a replacement.
        execution = new Handler(executionThread.getLooper());
        //初始化控件
        initTitle();
        sendToServer();


        // sendToServer reads udpBuild only inside its delayed runnable, not during the call
        // itself.
        udpBuild = UDPBuild.getUdpBuild();
        udpBuild.setUdpReceiveCallback(new UDPBuild.OnUDPReceiveCallbackBlock() {
            @Override
            public void OnParserComplete(DatagramPacket data) {
                // Only the received length is decoded, using the platform default charset.
                String strReceive = new String(data.getData(), 0, data.getLength());
                // Only replies of 5 to 10 characters are parsed. The text from index 5 on picks
                // the action, so a 6-character reply ending in "3" gives "3". "3" succeeds, "4"
                // and "7" stop the socket and fail, "6" sends the Wi-Fi credentials, and anything
                // else is only logged.
                if(strReceive.length() >= 5 && strReceive.length() <=10) {
                    if ("3".equals(strReceive.substring(5))) {
                        setResult = SetResult.RESULT_SUCCESS;
                        connectToWifi();
                    } else if ("4".equals(strReceive.substring(5))) {
                        // Error replies stop the socket before rejoining, while the success reply
                        // leaves that to onDestroy.
                        udpBuild.stopUDPSocket();
                        setResult = SetResult.RESULT_ERROR;
                        connectToWifi();
                    } else if ("6".equals(strReceive.substring(5))) {
                        //发送配网链接地址
                        udpBuild.sendMessage(wifiName, wifiPassword);
                        LogUtil.d("buidingrn =========>", "broler配网报文正确");
                    } else if ("7".equals(strReceive.substring(5))) {
                        udpBuild.stopUDPSocket();
                        setResult = SetResult.RESULT_ERROR;
                        connectToWifi();
                    }
                }
                // Every reply is logged, including ones outside the parsed length range.
                LogUtil.d("shifoujieshou====receive=====>", strReceive);
            }
        });

    }

    public String getStringFromResouse(int resourceId) {
        return getResources().getString(resourceId);
    }

    /*
     * 跳转传递的参数
     */
    private void initIntent() {
        //接收参数
        Intent intent = this.getIntent();
        wifiName = intent.getStringExtra("wifiName");
        // The user's network from the first screen, sent on the credentials reply and rejoined at
        // the end.
        wifiPassword = intent.getStringExtra("wifiPassword");
        deviceName = intent.getStringExtra("deviceName");
        deviceType = intent.getStringExtra("deviceType");
        tipText = intent.getStringExtra("tipText");
        wifiNamePara = intent.getStringExtra("wifiNamePara");
        brokerPassword = intent.getStringExtra("brokerPassword");
        brokerURL = intent.getStringExtra("brokerURL");
        brokerName = intent.getStringExtra("brokerName");
        domain = intent.getStringExtra("domain");
        LogUtil.d("wifiResult=== domain==" + domain);
        isContains = intent.getBooleanExtra("isContains", false);
    }


    /**
     * 获得标题
     */
    private void initTitle() {
        //返回监听事件
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartSocketConfigActivity.this.finish();
            }
        });

    }

    /**
     * 发送数据到服务器中
     */
    private void sendToServer() {
        //循环遍历获取到Wifi名是否匹配下边
        //WiFi设置
        ssids = FunctionUtil.wifiSsidList(context);
        //判断是否是空
        if (ssids.size() != 0) {
            //判断wifi中是否包含设备热点名
            for (int i = 0; i < ssids.size(); i++) {
                // The first match wins: with isContains, a wifiNamePara of "Plug" matches
                // "Plug_01"; without it, only an SSID of exactly "Plug" matches.
                if (isContains) {
                    if (ssids.get(i).contains(wifiNamePara)) {
                        APName = ssids.get(i);
                        isContainWifi = true;
                        break;
                    }
                } else {
                    if (ssids.get(i).equals(wifiNamePara)) {
                        APName = ssids.get(i);
                        isContainWifi = true;
                        break;
                    }
                }

            }
            if (!isContainWifi) {
                // When no hotspot matches, the flow ends at the failure screen without joining
                // anything.
                postResult("未搜索到设备");
                return;
            }
            // Pending work is dropped and the thread replaced, so only one connect runnable is
            // queued at a time.
            if (execution != null) {
                execution.removeCallbacksAndMessages(null);
            }
            if (executionThread != null) {
                executionThread.quit();
            }
            executionThread = new HandlerThread("execution_Thread");
            executionThread.start();
            execution = new Handler(executionThread.getLooper());
            // The hotspot join and the first UDP send run 2 s later on the execution thread, off
            // the main thread.
            execution.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WifiChangeUtil.getIns().init(getApplicationContext());
                    //连接设备热点
                    String wifiResult = WifiChangeUtil.getIns().changeToOpenWifi(SmartSocketConfigActivity.this, APName);
                    LogUtil.d("wifiResult=====" + wifiResult);
                    // Only the fixed success text counts; any other result text is shown as a
                    // toast and no result is set, which leaves the 3-minute timer to end the
                    // screen.
                    if ("连接成功".equals(wifiResult)) {
                        //发送配网链接地址
                        udpBuild.sendMessage(domain, brokerURL, brokerName, brokerPassword);
                    } else {
                        //连接失败，提示结果
                        ToastUtil.showShort(SmartSocketConfigActivity.context, wifiResult);
                    }
                }
            }, 2000);
        } else {
            // An empty scan list is blamed on location when it is off; otherwise no hotspot was
            // found.
            if (FunctionUtil.isOpenLoaction(context)) {
                postResult("未搜索到WiFi热点");
            } else {
                postResult("未打开GPS,无法扫描WiFi");
            }
        }
    }


    /**
     * 连接之前的Wi-Fi
     */
    private void connectToWifi() {
        WifiChangeUtil.getIns().init(getApplicationContext());
        // The rejoin result is only logged, and showResult runs whether or not the rejoin
        // succeeded.
        String wifiResult = WifiChangeUtil.getIns().changeToWifi(this, wifiName, wifiPassword);
        LogUtil.d("OneGatewayActivity send==" + wifiResult);
        showResult();

    }

    /**
     * 处理结果
     */
    private void showResult() {
        // Each caller of connectToWifi sets setResult first; a null value here would throw
        // NullPointerException.
        switch (setResult) {
            case RESULT_ERROR:
                postResult("配网失败，请重试");
                break;
            case RESULT_FAILD:
                postResult(getStringFromResouse(R.string.gatewat_post_error));
                break;
            // On success, message 2 goes to the gateway bridge module's static handler, then the
            // first setup screen is closed through its static instance, followed by this one.
            case RESULT_SUCCESS:
                // 通知网关模块配网成功
                OnewayGatewayBridgeModule.oneWayHandler.sendEmptyMessage(2);
                LogUtil.d("OneGatewayActivity sendoneWayHandler==");
                //销毁配网之前的Activity
                SmartSocketActivity.instance.finish();
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 配置结果回显示
     */
    private void postResult(final String text) {
        // Callers include the UDP callback and the execution thread, so the screen change is
        // posted to the main looper.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, SmartSocketFailActivity.class);
                intent.putExtra("deviceName", deviceName);
                startActivity(intent);
                // This screen closes once the failure screen is started; the toast still uses this
                // activity as its context.
                finish();
                Toast.makeText(SmartSocketConfigActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Any message fails the setup: the phone rejoins the user's Wi-Fi and the failure screen
     * replaces this one. TimeThread is the only sender shown. The work runs on the execution
     * thread, whose looper onDestroy quits, so a screen already closed does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            execution.post(new Runnable() {
                @Override
                public void run() {
                    setResult = SetResult.RESULT_FAILD;
                    connectToWifi();
                }
            });
        }
    };


    public class TimeThread implements Runnable {

        @Override
        public void run() {
            try {
                // 180000 ms is 3 minutes; handler does not read the what value of 1.
                Thread.sleep(180000);
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executionThread != null) {
            executionThread.quit();
        }
        // The socket and the callback are the singleton's, so they would outlive this screen.
        udpBuild.stopUDPSocket();
        udpBuild.setUdpReceiveCallback(null);
    }
}
