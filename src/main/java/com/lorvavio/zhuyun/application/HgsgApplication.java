/*
 * Sets up process-wide services when the app process starts. It publishes itself through static
 * fields, then initialises the utility libraries, the Umeng common SDK and push agent,
 * social-platform keys, Bugly, OkGo with global request parameters, and Boxing's image loader.
 * onCreate runs these steps in a fixed order, and initOkGo runs after JUtils.initialize and reads
 * its request parameters through JUtils. initUpush attaches message and click handlers to the
 * PushAgent before calling register. Its registration callback broadcasts UPDATE_STATUS_ACTION and
 * stores the device token with SPUtils. sendLocalBroadcast sends in-process broadcasts through the
 * manager created in onCreate.
 */
package com.lorvavio.zhuyun.application;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.bilibili.boxing.BoxingMediaLoader;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lorvavio.zhuyun.contants.Contants;
import com.lorvavio.zhuyun.utils.BoxingGlideLoader;
import com.lorvavio.zhuyun.utils.JUtils;
import com.lorvavio.zhuyun.utils.OkHttpHerlper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.utils.OkLogger;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MsgConstant;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Application class for the process; it extends MultiDexApplication so secondary dex files are
 * handled before app code runs.
 */
public class HgsgApplication extends MultiDexApplication {
    /**
     * Main-looper Handler created in initUpush; it stays null until onCreate reaches that call.
     */
    private Handler handler;
    private static final String TAG = HgsgApplication.class.getName();

    /**
     * Static application context, assigned early in onCreate; any read before that sees null.
     */
    public static Context context;

    /**
     * Static self-reference, assigned together with context and with the same null-before-onCreate
     * rule.
     */
    public static HgsgApplication hgsgApplication;

    /**
     * Action sent by both registration callbacks, on success and on failure, so a receiver learns
     * that registration ended either way; it goes out through the global sendBroadcast, not the
     * local manager.
     */
    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
    /**
     * Created in onCreate, and again lazily in sendLocalBroadcast if it is still null.
     */
    private LocalBroadcastManager mLocalBroadcastManager;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        // Both statics are set before any SDK call below, so code reached through them during
        // those calls finds the instance.
        hgsgApplication = this;
        context = this;

        // Must run before the SPUtils.getInstance call in the registration callback, which depends
        // on utilcode being initialised.
        Utils.init(this);
        JUtils.initialize(this);
        UMConfigure.setLogEnabled(false);
        // Obtained here so sendLocalBroadcast normally finds it ready.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);

        /**
         * 初始化common库
         */
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");

        /** 关闭日志输出
         */
        UMConfigure.setLogEnabled(false);

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // QQ和Qzone appid appkey

        initUpush();

        // Tencent Bugly 配置
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // OkGo 网络框架配置
        initOkGo();

        //Boxing 图片上传框架 配置
        BoxingMediaLoader.getInstance().init(new BoxingGlideLoader()); // 需要实现IBoxingMediaLoader

    }

    /**
     * Builds parameters that OkGo attaches to every request, adds a logging interceptor,
     * initialises OkGo, then initialises OkHttpHerlper.
     */
    private void initOkGo() {
        HttpParams params = new HttpParams();
        params.put("serviceVersion", Contants.SERVICE_VERSION);
        params.put("deviceId", JUtils.getAndroidID());
        // deviceType is always the literal "1", whatever the device.
        params.put("deviceType", "1");
        // Joins model, the word Android and the SDK version with single spaces; for example, model
        // X on SDK 28 gives "X Android 28".
        params.put("deviceInfo", JUtils.getSystemModel() + " " + "Android"
                + " " + JUtils.getSDKVersion());
        // Appending "" turns the version name into a String, so a null name is sent as the text
        // "null".
        params.put("appVersion", JUtils.getAppVersionName() + "");

        //Log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // This interceptor is the client's only addition; with print level NONE it logs nothing.
        builder.addInterceptor(loggingInterceptor);
        // init(this) has to come first in the chain; the client, retry count and common params are
        // then applied to the global OkGo instance.
        OkGo.getInstance().init(this)//必须调用初始化
                .setOkHttpClient(builder.build())//建议设置OkHttpClient，不设置将使用默认的
                .setRetryCount(3)//全局统一超时重连次数
                .addCommonParams(params);//全局公共参数
        OkHttpHerlper.init(1); //初始化OkHttpHelper
    }

    /**
     * 解决65535 方法错误
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes from secondary dex files loadable by the
        // time onCreate runs.
        MultiDex.install(base);
    }

    /**
     * 发送本地的广播
     *
     * @param intent
     */
    public void sendLocalBroadcast(Intent intent) {
        //发广播
        if (mLocalBroadcastManager == null) {
            // Covers a call that arrives before onCreate has created the manager.
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        // Only receivers registered with this same LocalBroadcastManager inside the process
        // receive the intent.
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * U-PUSH
     */
    private void initUpush() {
        // Handlers are set on the agent first and register is called afterwards; the vendor
        // channels are registered last.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        handler = new Handler(getMainLooper());
        //sdk开启通知声音
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE);

        // Custom messages are dropped by the empty override, while notification messages and
        // notification building fall through to the SDK defaults.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
            }

            /**
             * 
             * * 自定义通知栏样式的回调方法
             * 
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }
        };

        mPushAgent.setMessageHandler(messageHandler);

        // Launch, URL and activity actions keep the SDK defaults, and only the custom action is
        // handled here.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                super.openUrl(context, msg);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                // Shows the raw msg.custom payload text for a long duration.
                Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
            }
        };

        mPushAgent.setNotificationClickHandler(notificationClickHandler);
		/**
		 * 注册推送服务，每次调用register方法都会回调该接口
		 */
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                OkLogger.i(TAG, "device token: " + deviceToken);
                // Storing under the fixed key deviceToken overwrites the previous token on each
                // successful registration.
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
                //存到本地
                SPUtils.getInstance().put("deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure only logs and broadcasts, so any deviceToken stored earlier is kept.
                OkLogger.i(TAG, "register failed: " + errCode + " " + errDesc);
                sendBroadcast(new Intent(UPDATE_STATUS_ACTION));
            }
        });

		// 小米通道和华为通道集成
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // HuaWeiRegister takes only the context, unlike MiPushRegistar, which is given an id and a
        // key.
        HuaWeiRegister.register(this);
    }


}
