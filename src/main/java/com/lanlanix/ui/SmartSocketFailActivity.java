/*
 * Shows the failure screen, titled with the device name. Back closes only this screen; Next also
 * finishes the config screen through its static instanceConfig before closing this one.
 */
package com.lanlanix.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlanix.R;

public class SmartSocketFailActivity extends FragmentActivity {
    //下一步
    private Button btnNext;
    //标题
    private TextView titleText;

    //上下文
    private Context context;
    //WiFi设置需要的
    public boolean isconnect = false;
    public String deviceName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        setContentView(R.layout.wifi_smart_config_fail);
        //接收
        deviceName = this.getIntent().getStringExtra("deviceName");
        IntentFilter intent = new IntentFilter();
        intent.addAction("finish");
        //上下文
        context = this;
        //下一步
        btnNext = findViewById(R.id.btn_next);
        //标题
        titleText = findViewById(R.id.tv_title);
        // A missing extra leaves deviceName null, which setText shows as an empty title.
        titleText.setText(deviceName);
        //初始化控件
        initTitle();
    }

    /**
     * 获得标题
     */
    private void initTitle() {
        // Back leaves the config screen as it is.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果只想退出当前的Activity，调用 finish()即可
                //如果想退出APP，且没有在其他地方杀死进程，可以杀死进程
                SmartSocketFailActivity.this.finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postResult already called finish on the config screen after starting this one,
                // so this repeats the call; instanceConfig must be set or this throws.
                SmartSocketConfigActivity.instanceConfig.finish();
                SmartSocketFailActivity.this.finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
