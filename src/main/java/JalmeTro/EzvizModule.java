/*
 * Bridges React Native JavaScript to the EZOpenSDK camera library. It initialises the library,
 * probes whether a device can be bound or is online, puts a camera on Wi-Fi, toggles defence and
 * image encryption, formats storage, and opens SDK screens for live view, playback and alarm
 * messages. Most results return through a Callback as a flag plus a message; the screen-opening
 * methods take no callback. setEzvizSDKApiInfo must run before the methods that call
 * EZOpenSDK.getInstance(). During Wi-Fi setup, the SDK callbacks and a polling thread share
 * isCallBack, and takeCallBack lets only the first outcome reach JavaScript.
 */
package JalmeTro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.garmetec.GARMETEC.MainApplication;
import com.lanlanix.util.LogUtil;
import com.lechange.demo.business.util.WifiScan;
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lechange.opensdk.media.DeviceInitInfo;
import com.videogo.EzvizApplication;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;
import com.videogo.remoteplayback.list.EZPlayBackListActivity;
import com.videogo.ui.message.EZMessageActivity2;
import com.videogo.ui.realplay.EZRealPlayActivity;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.wificonfig.APWifiConfig;
import com.videogo.wificonfig.ConfigWifiErrorEnum;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONObject;

/**
 * The bridge holds one instance. ctx is the React application context, used for system services,
 * SharedPreferences and smart-mode Wi-Fi setup.
 */
public class EzvizModule extends ReactContextBaseJavaModule {
  private final ReactApplicationContext reactContext = getReactApplicationContext();
  private static final String TAG = "EzvizModule";
  private static final String CONFIG_WIFI_PREFIX = "EZVIZ_";
  private Context ctx;
  private String lToken = null;
  private int time = 25;
  /**
   * Loop flag of checkDeviceOnlineStatusCyclically. It is an instance field, so every polling
   * thread this module starts reads and writes the same flag.
   */
  private boolean isNeedCheckDeviceOnlineAgain = false;
  private EZPlayer mEZPlayer = null;
  private DeviceInitInfo deviceInitInfo;
  /**
   * True until the current Wi-Fi setup has answered JavaScript. cameraOnWireless sets it back to
   * true and takeCallBack clears it.
   */
  private boolean isCallBack = true;
  private String deviceId1;
  private String wifibody1;
  private Callback callback1;
  private Handler mHandler;

  EzvizModule(ReactApplicationContext reactContext) {
    super(reactContext);
    ctx = reactContext;


  }

  @Override
  public String getName() {
    // React Native exposes the module to JavaScript under this name, EzvizModule.
    return EzvizModule.class.getSimpleName();
  }

  @Nullable
  @Override
  public Map<String, Object> getConstants() {
    return super.getConstants();
  }

  /**
   * initLib sets up the library on the application object and setAccessToken stores the token that
   * later SDK calls run with, so this has to be called first.
   */
  @ReactMethod
  public void setEzvizSDKApiInfo(String appKey, String accessToken) {
    Log.d("====setEzvizSDKApiInfo", appKey);
    EZOpenSDK.initLib(MainApplication.getApplication(), appKey);
    EZOpenSDK.getInstance().setAccessToken(accessToken);

  }

  /**
   * 循环检测设备在线状态. 若探测失败判定为设备离线, 按间隔时间再次探测; 若探测成成功判定为设备在线,
   *
   * @param totalTimeMs    总计探测的时间
   * @param intervalTimeMs 探测的间隔时间
   */
  private boolean checkDeviceOnlineStatusCyclically(int totalTimeMs,
                                                    int intervalTimeMs, String mDeviceSerial, String mDeviceType) {
    // Probes repeatedly on the calling thread and blocks it. With 30000 and 5000 the limit is
    // 30000/5000 = 6, so the loop ends once tryCnt reaches 7: seven failed probes and seven
    // 5-second sleeps, about 35 seconds plus probe time.
    int tryCnt = 0;
    try {
      isNeedCheckDeviceOnlineAgain = true;
      while (isNeedCheckDeviceOnlineAgain) {
        EZProbeDeviceInfoResult retObject = EZOpenSDK.getInstance().probeDeviceInfo(mDeviceSerial, mDeviceType);
        // A probe counts as online when it carries no exception or its error code is 120020. A
        // null result or any other code counts as a failed try.
        if (retObject != null && (retObject.getBaseException() == null || retObject.getBaseException().getErrorCode() == 120020)) {
          Log.e("====ezviz=", "device is online");
          isNeedCheckDeviceOnlineAgain = false;
          return true;
        } else {
          tryCnt++;
          // This is integer division. An intervalTimeMs of 0 throws ArithmeticException here, and
          // the outer catch turns that into false. The sleep after the last try still runs before
          // the loop exits.
          if (tryCnt > totalTimeMs / intervalTimeMs) {
            isNeedCheckDeviceOnlineAgain = false;
          }
          try {
            Thread.sleep(intervalTimeMs);
          } catch (InterruptedException ex) {
            ex.printStackTrace();
          }
        }
      }

    } catch (Exception e) {

      Log.e("======cameraOnWireless=", e + "");
      e.printStackTrace();
    }
    // Reached only when the tries run out or a probe throws.
    return false;
  }

  /**
   * 检测设备绑定状态
   */
  @ReactMethod
  public void checkDeviceBindOrNot(String serialNo,String mDeviceType,final Callback callback) {
    // Answers with a flag and a message, and the probe runs synchronously on the calling thread.
    // The flag is true only for codes 120002 and 120023. No exception, 120020/120029,
    // 120022/120024 and every other code all answer false, each with its own message.
    try {
      EZProbeDeviceInfoResult retObject = EZOpenSDK.getInstance().probeDeviceInfo(serialNo, mDeviceType);
      // A null probe result throws here, and the catch answers as for an unknown code.
      if (retObject.getBaseException() == null) {
        //可以直接绑定
        callback.invoke(false,"\u53ef\u4ee5\u76f4\u63a5\u6dfb\u52a0");
      } else {
        switch (retObject.getBaseException().getErrorCode()) {
          case 120002:
          case 120023:
            callback.invoke(true,"\u53ef\u4ee5\u8fdb\u884c\u7ed1\u5b9a");
          break;
          case 120020:
            //当前用户已经添加了
          case 120029:
            //当前用户添加了
            callback.invoke(false,"\u5df2\u7ecf\u88ab\u5f53\u524d\u8d26\u53f7\u7ed1\u5b9a");
          break;
          case 120022:
          case 120024:
            //设备已经被其他平台绑定
            callback.invoke(false,"\u8bbe\u5907\u5df2\u7ecf\u88ab\u5176\u4ed6\u5e73\u53f0\u7ed1\u5b9a");
          break;
          default:
            //查询失败
            callback.invoke(false,"\u67e5\u8be2\u7ed1\u5b9a\u72b6\u6001\u5931\u8d25");
          break;
        }
      }
    } catch (Exception e) {
      Log.e("======", e.toString());
      callback.invoke(false,"\u67e5\u8be2\u7ed1\u5b9a\u72b6\u6001\u5931\u8d25");
    }
  }



  /**
   * 停止配置
   */
  @ReactMethod
  public void stopConfigWifi(){
    EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();

  }


  /**
   * 摄像机联网
   *  @param wifiName  热点名称
   * @param wifiPsd   热点密码
   * @param deviceId  设备序列号
   * @param verifyCode 摄像机验证码
   * @param callback  返回联网状态，以及描述
   */
  @ReactMethod
  public void cameraOnWireless(String wifiName, String wifiPsd, String deviceId, String verifyCode,String mDeviceType, final Callback callback){
    // The probe runs on the calling thread before any setup starts. isCallBack is reset so this
    // call's first outcome gets through, even if an earlier setup has already answered.
    EZProbeDeviceInfoResult retObject = EZOpenSDK.getInstance().probeDeviceInfo(deviceId, mDeviceType);
    isCallBack = true;
    if( retObject!=null && retObject.getEZProbeDeviceInfo() !=null ) {
      // The smart and AP checks are independent. A device reporting supportWifi 3 and supportAP 2
      // starts both modes, and whichever path reaches takeCallBack first answers.
      if (retObject.getEZProbeDeviceInfo().getSupportWifi() == 3) {
        try {
          //3：支持智能连接
          EZOpenSDK.getInstance().startConfigWifi(ctx, deviceId, wifiName, wifiPsd, EZConstants.EZWiFiConfigMode.EZWiFiConfigSmart, new EZOpenSDKListener.EZStartConfigWifiCallback() {
            @Override
            public void onStartConfigWifiCallback(String deviceSerialNo, EZConstants.EZWifiConfigStatus status) {
              // Statuses other than the four handled here are ignored, and CONNECTING is only
              // logged.
              if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTING) {
                LogUtil.d(TAG, "defiveFindHandler: DEVICE_WIFI_CONNECTING");
              }
              // 收到WiFi热点，开始连接
              else if (status == EZConstants.EZWifiConfigStatus.DEVICE_WIFI_CONNECTED) {
                LogUtil.d(TAG, "defiveFindHandler: receiver WIFI while isWifiConnected is true");
                // Polling runs on its own thread, so this SDK callback returns at once instead of
                // waiting up to about 35 seconds.
                new Thread(new Runnable() {
                  @Override
                  public void run() {
                    if (checkDeviceOnlineStatusCyclically(30000, 5000, deviceId, mDeviceType)) {
                      if (takeCallBack()) {
                        callback.invoke(true,"\u914d\u7f51\u6210\u529f");
                      }
                    } else {
                      if (takeCallBack()) {
                        callback.invoke(false,"\u8bbe\u5907\u4e0d\u5728\u7ebf");
                      }
                    }
                  }
                }).start();
                //收到设备平台注册信息
              } else if (status == EZConstants.EZWifiConfigStatus.DEVICE_PLATFORM_REGISTED) {
                // Registration answers success at once. If the polling thread started on CONNECTED
                // finishes later, takeCallBack returns false and that thread stays silent.
                EZOpenSDK.getInstance().stopConfigWiFi();                                               //关闭配网模式
                LogUtil.d(TAG, "Received PLAT information on device connection ");
                if (takeCallBack()) {
                  callback.invoke(true,"\u914d\u7f51\u6210\u529f");
                }
              } else if (status == EZConstants.EZWifiConfigStatus.TIME_OUT) {
                // A timeout stops smart configuration before answering failure. If polling is
                // still running, the first of the two to reach takeCallBack answers.
                EZOpenSDK.getInstance().stopConfigWiFi();
                LogUtil.d(TAG, "Received PLAT information on device timeout ");
                if (takeCallBack()) {
                  callback.invoke(false,"\u914d\u7f51\u8d85\u65f6\uff0c\u8bf7\u91cd\u8bd5");
                }
              }
            }
          });
        } catch (Exception e) {
          Log.e("====cameraOnWireless", e.toString());
          if (takeCallBack()) {
            callback.invoke(false,"\u914d\u7f51\u5931\u8d25");
          }
        }
      }

      if (retObject.getEZProbeDeviceInfo().getSupportAP() == 2) {
        try {
          // The fifth and sixth arguments are built by prefixing CONFIG_WIFI_PREFIX. For serial
          // ABC123 and verify code XYZ they become EZVIZ_ABC123 and EZVIZ_XYZ.
          EZOpenSDK.getInstance().startAPConfigWifiWithSsid(wifiName, wifiPsd, deviceId, verifyCode, CONFIG_WIFI_PREFIX + deviceId, CONFIG_WIFI_PREFIX + verifyCode, true, new APWifiConfig.APConfigCallback() {
            @Override
            public void onSuccess() {
              // AP mode is stopped before polling starts. The online check then runs on a new
              // thread, as in smart mode, and answers through takeCallBack.
              EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
              new Thread(new Runnable() {
                @Override
                public void run() {
                  if (checkDeviceOnlineStatusCyclically(30000, 5000, deviceId, mDeviceType)) {
                    if (takeCallBack()) {
                      callback.invoke(true,"\u914d\u7f51\u6210\u529f");
                    }
                  } else {
                    if (takeCallBack()) {
                      callback.invoke(false,"\u8bbe\u5907\u4e0d\u5728\u7ebf");
                    }
                  }
                }
              }).start();
              Log.e("======cameraOnWireless=", "connected to device");
            }

            @SuppressWarnings("deprecation")
            @Override
            public void OnError(int i) {
              // The older OnError and onErrorNew both stop AP mode and answer the same failure;
              // only onErrorNew logs the code and description.
              EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
              if (takeCallBack()) {
                callback.invoke(false,"\u914d\u7f51\u5931\u8d25");
              }
            }

            @Override
            public void onErrorNew(ConfigWifiErrorEnum configWifiErrorEnum) {
              EZOpenSDK.getInstance().stopAPConfigWifiWithSsid();
              Log.e("======cameraOnWireless=", configWifiErrorEnum.code + "," + configWifiErrorEnum.description);
              if (takeCallBack()) {
                callback.invoke(false,"\u914d\u7f51\u5931\u8d25");
              }
            }
          });
        } catch (Exception e) {
          // A throw while starting AP mode answers failure only if neither smart mode nor a
          // polling thread has answered already.
          Log.e("====cameraOnWireless", e.toString());
          if (takeCallBack()) {
            callback.invoke(false,"\u914d\u7f51\u5931\u8d25");
          }
        }
      }

      // Neither smart nor AP mode started (sound wave only, or no known mode), so nothing else answers.
      if (retObject.getEZProbeDeviceInfo().getSupportWifi() != 3 && retObject.getEZProbeDeviceInfo().getSupportAP() != 2) {
        callback.invoke(false,"\u4e0d\u652f\u6301\u7684\u914d\u7f51\u7c7b\u578b");
      }


    }else{
      // Reached when the probe returned null or carried no probe info. It answers directly because
      // no setup was started.
      callback.invoke(false,"\u672a\u67e5\u8be2\u5230\u914d\u7f51\u7c7b\u578b\uff0c\u8bf7\u91cd\u8bd5");
    }
  }

  // Reads and clears isCallBack in one step, so the polling thread and a status callback cannot
  // both invoke.
  private synchronized boolean takeCallBack() {
    boolean first = isCallBack;
    isCallBack = false;
    return first;
  }

  /**
   * 获取当前手机连接wifi名称
   */
  @ReactMethod
  public void getCurrentWifiName(final Callback callback){
    // Answers with a flag, a JSON string holding SSID and BSSID, and a message. When the
    // connection info is null, both fields are empty strings and the flag is false. Any exception
    // is only logged, and then the callback is not invoked.
    try {
      WifiManager mWifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
      WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
      if (mWifiInfo != null) {
        List<ScanResult> results = mWifiManager.getScanResults();
        for (ScanResult result : results) {
          if (result.BSSID.equals(mWifiInfo.getBSSID())) {
            WifiScan.getSecurity(result);
          }
        }

        JSONObject jsonObject=new JSONObject();
        // Android reports a UTF-8 SSID wrapped in double quotes. Every quote is stripped, so
        // "Home" becomes Home.
        jsonObject.put("SSID",mWifiInfo.getSSID().replaceAll("\"", ""));
        jsonObject.put("BSSID",mWifiInfo.getBSSID());
        callback.invoke(true,jsonObject.toString(),"\u83b7\u53d6\u6210\u529f");
        Log.d("===getCurrentWifiName",jsonObject.toString());
      }else{
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("SSID", "");
        jsonObject.put("BSSID", "");
        callback.invoke(false,jsonObject.toString(),"\u83b7\u53d6\u5931\u8d25WiFi\u540d\u79f0\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
        Log.d("===getCurrentWifiName","\u83b7\u53d6\u5931\u8d25");


      }
    } catch (Exception e) {

      Log.e("======", e.toString());
    }
  }



  /**
   * 直播
   */
  @ReactMethod
  public void startRealPlay(String deviceSerial, int cameraNo) {
    Log.d("========startRealPlay", cameraNo + " " + deviceSerial);
    try{
      // Only the camera at index 0 of the device is opened; cameraNo goes only to the log. A
      // failed lookup or a null current activity throws, and the catch only logs, so JavaScript
      // gets nothing back.
      EZDeviceInfo deviceInfo= EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
      Activity mActivity = getCurrentActivity();
      Intent intent = new Intent(mActivity, EZRealPlayActivity.class);
      intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
      intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
      // The screen is started with request code 0. Unlike the playback and message screens, it is
      // started for a result.
      mActivity.startActivityForResult(intent, 0);
    } catch ( Exception e) {

      Log.e("======", e.toString());
    }
  }

  /**
   * 关闭加密图片
   */
  @ReactMethod
  public void closeImageEncry(String deviceSerial,String captcodeNumber,final Callback callback) {
    Log.d("========closeImageEncry", captcodeNumber + " " + deviceSerial);
    boolean bool=false;
    try {
      //获取设备是否加密
      EZDeviceInfo deviceInfo = EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      // Only a device whose getIsEncrypt() is 1 is changed. Any other value answers false without
      // an SDK call, and so does any exception.
      if(deviceInfo.getIsEncrypt()==1){
         bool = EzvizApplication.getOpenSDK().setDeviceEncryptStatus(deviceSerial,captcodeNumber,false);
      }
      callback.invoke(bool);

    } catch (Exception e) {

      Log.e("======", e.toString());
      callback.invoke(false);
    }
  }

  /**
   * 获取布防状态，是否开启
   */
  @ReactMethod
  public void getActionTestState(String deviceSerial,final Callback callback) {
    Log.d("=====getActionTestState"," " + deviceSerial);
    try {
      //先获取设备实例

      EZDeviceInfo deviceInfo = EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      // Any nonzero defence value is reported as on.
      callback.invoke(deviceInfo.getDefence() != 0);
    } catch (Exception e) {

      Log.e("======", e.toString());
      callback.invoke(false);
    }
  }

  /**
   * 控制设备布防
   */
  @ReactMethod
  public  void controlDeviceAlarmStatus(String deviceSerial,final Callback callback) {
    try {
      //先获取设备实例

      EZDeviceInfo deviceInfo = EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      // Toggles the defence state: 0 requests EZDefence_IPC_OPEN and any other value requests
      // EZDefence_IPC_CLOSE. For example, defence 2 leads to close; on success the local value
      // becomes 0 and the answer is false.
      boolean bool = deviceInfo.getDefence() != 0;
      boolean bl = EzvizApplication.getOpenSDK().setDefence(deviceSerial, !bool? EZConstants.EZDefenceStatus.EZDefence_IPC_OPEN:EZConstants.EZDefenceStatus.EZDefence_IPC_CLOSE);
      if (bl) {
        // Updates only the EZDeviceInfo object fetched above.
        deviceInfo.setDefence(!bool?1:0);
       }
      // The state the camera is left in: toggled only when the SDK call succeeded.
      callback.invoke(bl ? !bool : bool);
    } catch (Exception e) {

      Log.e("======", e.toString());
      callback.invoke(false);
    }

  }

  /**
   * 录像文件
   */
  @ReactMethod
  public void clickLocalVideo(String deviceSerial,String captcodeNumber) {
    Log.d("========clickLocalVideo", " " + deviceSerial);
    try{
      EZDeviceInfo deviceInfo= EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(deviceInfo, 0);
      Activity mActivity = getCurrentActivity();
      Intent intent = new Intent(mActivity, EZPlayBackListActivity.class);
      // Opens the playback list for camera index 0 with queryDate set to the current time.
      // captcodeNumber is used only in the log above.
      intent.putExtra("queryDate", DateTimeUtil.getNow());
      intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
      intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
      mActivity.startActivity(intent);
    } catch ( Exception e) {
      Log.e("======", e.toString());
    }
  }


  /**
   * 报警消息
   */
  @ReactMethod
  public void ezvizAlarmMessage(String deviceSerial) {
    Log.d("=====ezvizAlarmMessage"," " + deviceSerial);
    try{
      EZDeviceInfo deviceInfo= EzvizApplication.getOpenSDK().getDeviceInfo(deviceSerial);
      Activity currentActivity = getCurrentActivity();
      Intent intent = new Intent(currentActivity, EZMessageActivity2.class);
      // The serial passed on is read from the fetched device info. If the lookup fails or returns
      // null, the method throws before any screen opens.
      intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
      currentActivity.startActivity(intent);
    } catch ( Exception e) {
      Log.e("======", e.toString());
    }
  }

  @ReactMethod
  public void setStringKeyAndValue(String key,String value) {
    Log.d("===setStringKeyAndValue",key + " " + value);
    SharedPreferences sharedPreferences = ctx.getSharedPreferences("ezviz", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putString(key, value);
    // commit writes synchronously on the calling thread, and its boolean result is not passed back
    // to JavaScript.
    editor.commit();
  }

  @ReactMethod
  public void getStringKeyAndValue(String string, Callback callback){
    SharedPreferences sharedPreferences = ctx.getSharedPreferences("ezviz", Context.MODE_PRIVATE);
    // A missing key answers the four-letter string "null", not a JavaScript null, so callers have
    // to compare against that text.
    String value = sharedPreferences.getString(string,"null");
    callback.invoke(value);
  }

  @ReactMethod
  public  void formatStorage(final String cameraSerial, final Callback callback) {
    // The SDK call runs on a new thread, and the callback is invoked from that thread with the
    // returned flag, or with false on an exception.
    new Thread() {
      @Override
      public void run() {
        try {

          boolean flag = EzvizApplication.getOpenSDK().formatStorage(cameraSerial, 1);
          callback.invoke(flag);

        } catch (Exception e) {

          Log.e("======", e.toString());
          callback.invoke(false);
        }
      }
    }.start();
  }



  private Runnable progressRun = new Runnable() {

    @Override
    public void run() {

      Log.d("====", "\u8d85\u65f6\u914d\u7f6e\u5931\u8d25");

      mHandler.obtainMessage(1002).sendToTarget();

      stopConfig();
    }
  };
  private Runnable progressPoll = new Runnable() {

    @Override
    public void run() {

      mHandler.obtainMessage(16).sendToTarget();
    }
  };



  /**
   * Sets time to -1, removes any pending progressRun, stops the LCOpenSDK Wi-Fi configuration, and
   * then drops queued mHandler messages with each of the listed what codes. progressRun itself
   * sends message 1002 and then ends here.
   */
  private void stopConfig() {

    time = -1;

    mHandler.removeCallbacks(progressRun);

    LCOpenSDK_ConfigWifi.configWifiStop();

    mHandler.removeMessages(16);
    mHandler.removeMessages(17);
    mHandler.removeMessages(1004);
    mHandler.removeMessages(1003);
    mHandler.removeMessages(1001);
    mHandler.removeMessages(1000);
    mHandler.removeMessages(-1000);
  }



}
