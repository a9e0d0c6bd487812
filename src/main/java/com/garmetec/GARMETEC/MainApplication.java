/*
 * Acts as the React Native application: its ReactNativeHost supplies the native package list and
 * loads the JS bundle from the path that CodePush gives. On start it stores itself in static
 * fields, creates a device id for reporting, loads an HTTP key store, configures Bugly upgrades
 * and registers with the push service that matches the phone's ROM. Static helpers such as
 * getContext, checkIsLocationOpen and finishLeChangeActivity read the static context, so they work
 * only after onCreate has run. reactContext stays null until setReactContext is called from
 * elsewhere.
 */
package com.garmetec.GARMETEC;

import JalmeTro.EzvizPackage;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.util.Log;

import awake.AwakeAppPackage;

import backaudio.android.baapi.BaApi;
import backaudio.android.baapi.util.BaUtil;

import cn.jpush.reactnativejpush.JPushPackage;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.beefe.picker.PickerViewPackage;
import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushAdapter;
import com.eguma.barcodescanner.BarcodeScannerPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.facebook.react.shell.MainReactPackage;
import com.ghondar.vlcplayer.VLCPlayerPackage;
import com.garmetec.GARMETEC.QrcodeScan.QrcodeScanPacage;
import com.garmetec.GARMETEC.SoundSetting.SoundSettingBridgePackage;
import com.garmetec.GARMETEC.backaudio.BackgroundMusicPacage;
import com.lanlanix.onegateway.OneGatewayPacKage;
import com.garmetec.GARMETEC.push.PushPackage;
import com.lanlanix.push.huaweiPush.HUAWEIPushUtil;
import com.lanlanix.push.miPush.MiPushUtils;
import com.lanlanix.upgrade.UpgradePacage;
import com.imagepicker.ImagePickerPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.microsoft.codepush.react.CodePush;
import com.peel.react.TcpSocketsModule;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnative.ssh.RNSSHPackage;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tradle.react.UdpSocketsModule;
import com.tuanpm.RCTMqtt.RCTMqttPackage;
import com.videogo.openapi.EZOpenSDK;
import com.zyu.ReactNativeWheelPickerPackage;

import customview.RCTColorPickerViewPackage;
import customview.RCTDefenceTimePickerPackage;
import customview.RCTSliderViewPackage;
import customview.RCTSlipButtonPackage;
import customview.RCTTempPickerViewPackage;
import customview.RCTTimePickerViewPackage;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import leChange.LeChangePackage;

import logger.LoggerPackage;

import org.pgsqlite.SQLitePluginPackage;

import speech.ESASpeechReactPackage;
import speech.wave.RCTSpeechWavePackage;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Both flags are handed to JPushPackage when the package list is built and are read nowhere
     * else in this class.
     */
    private boolean SHUTDOWN_TOAST = true;
    private boolean SHUTDOWN_LOG = true;
    //获取上下文
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    // 保存Application对象
    private static Application application;
    //Bugly参数
    public static final String APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * Channel name given to Bugly through BuglyStrategy in buglyInit.
     */
    public static final String APP_CHANNEL = "DEBUG";
    /**
     * Public and static, so it can also be assigned directly; it stays null until something sets
     * it.
     */
    public static ReactContext reactContext;
    /**
     * Filled in onCreate from BaUtil.createDeviceId and passed to BaApi as its send id, so it is
     * null before onCreate.
     */
    public static String deviceUUID;
    /**
     * Created once with the application and returned by getReactNativeHost; any native module that
     * JS needs must appear in getPackages below.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            // With developer support off, the bundle comes from getJSBundleFile rather than from a
            // development server.
            return false;//调试设为true.发布改为false
        }

        //        手动设置JSBUNDLEFILE
        @Override
        protected String getJSBundleFile() {
            return CodePush.getJSBundleFile();
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Arrays.asList gives a fixed-size list that is rebuilt on each call; the CodePush
            // entry is given the application context.
            return Arrays.<ReactPackage>asList(
                    new BarcodeScannerPackage(),
                    new RCTCameraPackage(),//照相机
                    new MainReactPackage(),
                    new ImagePickerPackage(),
                    new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),
                    new RCTMqttPackage(),//MQTT
                    new UdpSocketsModule(),
                    new RCTSlipButtonPackage(),
                    new RCTSliderViewPackage(),
                    new TcpSocketsModule(),
                    new RCTColorPickerViewPackage(),
                    new SQLitePluginPackage(),
                    new RNSSHPackage(),//ssh
                    new VLCPlayerPackage(),//视频
                    new ESASpeechReactPackage(),
                    new RCTSpeechWavePackage(),
                    new RCTTimePickerViewPackage(),
                    new RCTDefenceTimePickerPackage(),
                    new RCTTempPickerViewPackage(),
                    new RNDeviceInfo(),
                    new AwakeAppPackage(),
                    new LeChangePackage(),
                    new UpgradePacage(),
                    new QrcodeScanPacage(),
                    new OneGatewayPacKage(),
                    new SoundSettingBridgePackage(),

                    new CodePush("YOUR_CODEPUSH_DEPLOYMENT_KEY", MainApplication.this.getApplicationContext(), false),//codePush配置
                    new LoggerPackage(),//日志打印
                    new RNI18nPackage(),//国际化语言
                    new PushPackage(),
                    new PickerViewPackage(),
                    new BackgroundMusicPacage(),
                    new EzvizPackage(),
                    new PickerPackage(),
                    new ReactNativeWheelPickerPackage()

            );
        }
    };


    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // The base context is replaced by the one LocalManageUtil returns, so resources resolve in
        // the chosen locale from the start. MultiDex is installed right after, before onCreate
        // loads classes from secondary dex files.
        super.attachBaseContext(LocalManageUtil.setLocal(base));
        MultiDex.install(base);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the locale through the static context set in onCreate; newConfig itself is not
        // passed on.
        LocalManageUtil.setLocal(context);


    }

    //    app入口
    @Override
    public void onCreate() {
        super.onCreate();
        // The static references are assigned first because buglyInit and the static helpers read
        // context.
        context=this;
        application = this;
        //生成uuid设备号
        deviceUUID = BaUtil.createDeviceId();
        //设置上报编号
        BaApi.getInstance().initSendId(deviceUUID);

        //true 打印sdk的log ，上线前去掉，注意！！！
        EZOpenSDK.showSDKLog(true);

        // Each of the three exceptions from loading the key store is printed, and start-up
        // continues.
        try {
            OkHttpClientProvider.readKeyStore(getApplicationContext());
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
//        bugly init
        buglyInit();

        //华为推送
        if (RomUtils.isEmui()) {
            HUAWEIPushUtil.HMSInit(this);
        }

        //OPPO推送
        if (RomUtils.isOppo() && PushManager.isSupportPush(this)) {
            // Registration needs both an OPPO ROM and PushManager support; the result comes back
            // later through onRegister.
            PushManager.getInstance().register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new PushAdapter() {
                @Override
                public void onRegister(int resultCode, String registerId) {
                    // The code treats result code 0 as success and saves the registerID under
                    // "registerID" in the private "oppoPush" preferences; commit writes
                    // synchronously. Any other code calls getRegister to ask the service again.
                    super.onRegister(resultCode, registerId);
                    // 返回处理码和registerID
                    if (resultCode == 0) {
                        Log.d("OPPORegister===>", "收到registerID为:" + registerId);
                        SharedPreferences share = getSharedPreferences("oppoPush", MODE_PRIVATE);
                        SharedPreferences.Editor editor = share.edit();
                        editor.putString("registerID", registerId);
                        editor.commit();
                    } else {
                        PushManager.getInstance().getRegister();
                    }
                }
            });

        }


        // Push registration happens only in the main process, while openMiLog runs in every
        // process that creates the application.
        if (RomUtils.isMiui()) {
            //只在主进程中注册小米推送
            if (shouldInit()) {
                MiPushUtils.registerPush();
            }
            MiPushUtils.openMiLog();
        }


    }

    //判断是否需要初始化
    private boolean shouldInit() {
        // Returns true when this pid appears in the running list under the application's main
        // process name. A secondary process such as "<package>:push" has a different name, so it
        // gets false.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the Beta options first and calls Bugly.init last, with APP_CHANNEL in the strategy.
     * Worked numbers: upgradeCheckPeriod 6000 ms is 6 seconds, and initDelay 10 * 1 * 1 * 1000 is
     * 10000 ms. The toast text is read through the static context, so onCreate must assign it
     * before calling this method.
     */
    private void buglyInit() {
        //初始化Beta
        Beta.autoInit = true;
        //是否自动检查更新
        Beta.autoCheckUpgrade = true;
        //设置检查更新的周期（单位是毫秒）
        Beta.upgradeCheckPeriod = 6000;
        //延时初始化，单位是毫秒（10s），基于业务优化初始化耗时的需求
        Beta.initDelay = 10 * 1 * 1 * 1000;
        //设置通知栏大图标
        Beta.largeIconId = R.drawable.app_logo;
        //设置通知栏小图标
        Beta.smallIconId = R.drawable.app_logo;
        //设置更新弹窗默认展示的banner
        Beta.defaultBannerId = R.drawable.app_logo;
        //设置已是最新版本的提示语和安装包存储目录
        Beta.strToastYourAreTheLatestVersion = context.getResources().getString(R.string.is_lastest);
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        //设置更新是否为弹窗强提醒
        Beta.showInterruptedStrategy = true;

        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(APP_CHANNEL);
        Bugly.init(this, APP_ID, false, strategy);
    }


    /**
     * Returns the context stored in onCreate, or null if called earlier.
     */
    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static ReactContext getReactContext() {
        return reactContext;
    }

    /**
     * Overwrites any earlier value each time it is called.
     */
    public static void setReactContext(ReactContext reactContext) {
        MainApplication.reactContext = reactContext;
    }

    public static boolean checkIsLocationOpen() {
        // Checks only the GPS provider, so network-based location alone gives false; the static
        // context must already be set.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static void finishLeChangeActivity() {
        // Sends a broadcast with the bare action "finish"; any receivers registered for that
        // action handle it.
        getContext().sendBroadcast(new Intent("finish"));

    }
}
