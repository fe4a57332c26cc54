/*
 * Performs process-wide setup and keeps the session for the app. attachBaseContext installs
 * MultiDex and Tinker before onCreate, which then runs initAPP, initBugly and initTinker in that
 * order: networking clients, file and image caches, push channels, analytics and picker defaults
 * first, crash reporting second, and upgrade and patch handling last. The instance also holds the
 * signed-in LoginBean, the raw USER_INFO JSON and an app Uri in memory; BaseFragment reaches them
 * by casting getApplication. setUSER_INFO and setLoginBean pass the LoginBean to PreferencesUtils,
 * while hasLogin reads a separate ACCESS_TOKEN preference.
 */
package com.zenvanor.zenvanor.android.activity.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import cn.finalteam.okhttpfinal.OkHttpFinalConfiguration;
import cn.finalteam.okhttpfinal.Part;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.zenvanor.zenvanor.android.http.Contacts;
import com.zenvanor.zenvanor.android.model.LoginBean;
import com.zenvanor.zenvanor.android.util.FileUtil;
import com.zenvanor.zenvanor.android.util.PreferencesUtils;
import com.zenvanor.zenvanor.android.util.SPUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.meituan.android.walle.WalleChannelReader;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class IApplication extends Application {
    /**
     * Held in memory only: it starts null, is set by setLoginBean or setUSER_INFO and cleared by
     * clearUserInfo. Nothing in this class reads it back from PreferencesUtils, so after a process
     * restart it stays null until a setter runs again.
     */
    private LoginBean loginBean = null;
    /**
     * Raw user JSON from setUSER_INFO; loginBean is derived from its oldUserInfo entry.
     */
    private JSONObject USER_INFO;
    private Uri appUri;

    @Override
    public void onCreate() {
        super.onCreate();
        /*
        * 优先顺序
        * */
        initAPP();
        initBugly();
        initTinker();

    }

    public void setAppUri(Uri appUri) {
        this.appUri = appUri;
    }

    public Uri getAppUri() {
        return this.appUri;
    }

    public void initAPP() {
        // Three separate HTTP stacks are configured, each with its own timeouts: OkHttpUtils at 30
        // s, OkGo at 20 s and OkHttpFinal at 2000 via setTimeout.
        initOkHttpUtils();
        initOKGo();
        initOkHttpFinal();
        //初始化文件目录
        FileUtil.initFile(getApplicationContext());
        //图片缓存
        initImageCache();

        //推送通道初始化
        initCloudChannel(this);
        //友盟
        if (Contacts.BUGLY) {
            // Contacts.BUGLY also acts as the debug switch here: when true it turns on Umeng debug
            // mode and, on API 19 and up where the call exists, WebView remote debugging.
            MobclickAgent.setDebugMode(Contacts.BUGLY);
            if (Build.VERSION.SDK_INT >= 19) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Runs whatever the value of Contacts.BUGLY, passing false to Umeng's activity duration
        // tracking.
        MobclickAgent.openActivityDurationTrack(false);
        //默认时间切换器颜色
        initDefaultPicker();

    }

    private void initOkHttpUtils() {
        // Uses 30000 ms each for connect, write and read, and hands this client to OkHttpUtils'
        // shared instance.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.getInstance(okHttpClient);
    }

    public void setUSER_INFO(JSONObject userInfo) {
        USER_INFO = userInfo;
        // Any exception, including the one from a null userInfo, is printed and swallowed.
        // loginBean is replaced only when oldUserInfo is present and non-null; otherwise the
        // previous login stays.
        try {
            if (USER_INFO.containsKey("oldUserInfo")) {
                if(USER_INFO.getJSONObject("oldUserInfo")!=null){
                    // fastjson maps the nested object onto LoginBean, then the result goes to
                    // PreferencesUtils.saveLoginObject, just as setLoginBean does.
                    loginBean= USER_INFO.getJSONObject("oldUserInfo").toJavaObject(LoginBean.class);
                    new PreferencesUtils(this).saveLoginObject(loginBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public JSONObject getUSER_INFO() {
        return USER_INFO;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is in place before any of the init
        // methods load classes.
        super.attachBaseContext(base);
        MultiDex.install(this);
        // you must install multiDex whatever tinker is installed!
        Beta.installTinker();
    }


    private void initCloudChannel(final Context context) {
        // 创建notificationChannel
        createNotificationChannel();

        // The notification channel is created first, then the push service is initialized and only
        // afterwards fetched and registered; the register callbacks only log the outcome.
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String deviceId) {
                Log.d("阿里推送", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d("阿里推送", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });

        //华为按需初始化
        HuaWeiRegister.register(this);
        //小米按需初始化（仅在小米上注册）
        MiPushRegister.register(this, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
        //vivo按需初始化
        VivoRegister.register(this);
        //oppo
        OppoRegister.register(this, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
    }


    private void initOkHttpFinal() {
        // The common params, headers and interceptor lists are empty, so OkHttpFinal adds nothing
        // of its own to each request.
        List<Part> commonParams = new ArrayList<>();
        Headers commonHeaders = new Headers.Builder().build();

        List<Interceptor> interceptors = new ArrayList<>();
        OkHttpFinalConfiguration.Builder builder = new OkHttpFinalConfiguration.Builder()
                .setCommenParams(commonParams)
                .setCommenHeaders(commonHeaders)
                .setTimeout(2000)
                .setInterceptors(interceptors)
                .setDebug(true);
        OkHttpFinalConfiguration config = builder.build();
        OkHttpFinal.getInstance().init(config);
    }

    private void initImageCache() {
        // createSimple supplies the display options for any load that passes none.
        DisplayImageOptions defaultOptions = DisplayImageOptions.createSimple();
        // 获取到缓存的目录地址
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), FileUtil.getStoragePathIfMounted(getApplicationContext(), "zenvanor/Img"));
        // FileUtil.initFile has already run in initAPP by the time this path under "zenvanor/Img"
        // is resolved.
        Log.d("cacheDir", cacheDir.getPath());
        // The memory cache is 2 * 1024 * 1024 = 2,097,152 bytes; the disk cache is 50 * 1024 *
        // 1024 = 52,428,800 bytes and 100 files. With LIFO order the most recently requested image
        // loads first, on three lower-priority threads.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800)/* memoryCacheExtraOptions(int maxImageWidthForMemoryCache, int maxImageHeightForMemoryCache) - 设置下载的图片是否缓存在内存中*/
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)//线程池的线程数
                .threadPriority(Thread.NORM_PRIORITY - 2) //当前线程所执行的优先级
                .denyCacheImageMultipleSizesInMemory()//拒绝对同一Uri加载不同尺寸得图片，但是Uri相同时，只会保存第一次得图片
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024) //内存缓存的最大值为2M
                .diskCacheSize(50 * 1024 * 1024) //磁盘缓存的最大内存为50M
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()) //推荐使用MD5加密 ， hashcode和文件名称长度避免冲突
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100) //缓存到磁盘的文件数量，只能为整数
                .diskCache(createDiskCache(cacheDir))
                .defaultDisplayImageOptions(defaultOptions)
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))  /*connectTimeout(5s), readTimeout(30s)超时时间*/
                .build();
        // ImageLoader is a singleton, so this configuration serves every later ImageLoader call.
        ImageLoader.getInstance().init(config);
    }

    private DiskCache createDiskCache(File cacheDir) {
        try {
            // Uses the same 50 MB and 100-file limits as the builder. If the LRU cache cannot be
            // opened, an UnlimitedDiskCache in the same directory is used instead, with no size
            // cap.
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            e.printStackTrace();
            return new UnlimitedDiskCache(cacheDir);
        }
    }



    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        // Updates memory and passes the same object, even null, to
        // PreferencesUtils.saveLoginObject.
        this.loginBean = loginBean;
        new PreferencesUtils(this).saveLoginObject(loginBean);
    }

    public List<LoginBean.Departments> getListDepartmentBean() {
        // Returns null, not an empty list, when nobody is signed in.
        if (loginBean == null) {
            return null;
        }
        return loginBean.getDepartments();
    }

    public boolean hasLogin() {
        // Login status comes from the ACCESS_TOKEN preference, not from loginBean, so this can be
        // true while loginBean is still null; a missing or empty token returns false.
        String access_token = (String) SPUtil.get(this, "ACCESS_TOKEN", "");
        if (TextUtils.isEmpty(access_token)) {
            return false;
        } else {
            return true;
        }

    }

    public void clearUserInfo() {
        // Clears memory only; preferences and ACCESS_TOKEN are not touched, so hasLogin keeps
        // returning true until that preference is emptied.
        loginBean = null;
        USER_INFO = null;
    }


    private void initOKGo() {
        // OkGo gets its own client: full request and response bodies are logged under the "OkGo"
        // tag, read, write and connect time out after 20000 ms, and cookies are kept in a database
        // store.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                                //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志

        //超时时间设置
        builder.readTimeout(20 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(20 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(20 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));            //使用数据库保持cookie，如果cookie不过期，则一直有效
        OkGo.getInstance().init(this)                           //必须调用初始化
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式：不使用缓存
                .setCacheTime(-1)                               //全局统一缓存时间：永不过期
                .setRetryCount(0);                              //全局统一超时重连次数，设置为0不重连
    }


    private void createNotificationChannel() {
        // 创建NotificationChannel（大于等于Android 8.0）
        if (Build.VERSION.SDK_INT >= 26) {
            // Notifications must reference channel id "1" to get these settings. Once a channel
            // exists on a device, Android does not let the app change its importance or alert
            // behaviour, so edits here reach only devices where the channel is new.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("1", "notification channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("notification description");
            notificationChannel.enableLights(true);//开启指示灯
            notificationChannel.setLightColor(Color.RED);//设置指示灯的颜色
            // The vibration pattern below alternates wait and vibrate durations in milliseconds:
            // wait 100, vibrate 200, wait 300, and so on.
            notificationChannel.enableVibration(true);//开启震动
            //设置通知的震动频率
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});//震动频率
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void initDefaultPicker() {
        // These are static defaults on the picker classes, so they apply to every PickerView
        // created after this runs, not to one instance.
        PickerView.sDefaultItemSize = 40;
        PickerView.sOutTextSize = 14;
        PickerView.sCenterTextSize = 14;
        PickerView.sCenterColor = Color.parseColor("#FF9E2E");
        PickerView.sOutColor = Color.GRAY;
        DefaultCenterDecoration.sDefaultLineWidth = 0;
        DefaultCenterDecoration.sDefaultLineColor = Color.BLUE;
        DefaultCenterDecoration.sDefaultDrawable = new ColorDrawable(Color.WHITE);
    }

    private void initTinker() {
        // With canAutoDownloadPatch and canAutoPatch on, patches download and apply without user
        // action, and the restart prompt is turned off.
        Beta.autoCheckUpgrade = true;//设置是否自动检查更新开关(关闭后需要自己主动检查更新)
        // 开启热更新
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;//设置是否自动下载补丁
        Beta.canNotifyUserRestart = false;//设置是否提示用热更新成功后需要重启的提示框
        Beta.canAutoPatch = true;

        // 升级状态回调接口
        Beta.upgradeStateListener = new UpgradeStateListener() {
            // Of the upgrade callbacks, only onUpgrading and onUpgradeNoVersion give feedback, as
            // toasts; success, failure and download completion do nothing.
            @Override
            public void onUpgradeSuccess(boolean isManual) {
            }

            @Override
            public void onUpgradeFailed(boolean isManual) {
            }

            @Override
            public void onUpgrading(boolean isManual) {
                Toast.makeText(getApplicationContext(), "onUpgrading", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUpgradeNoVersion(boolean isManual) {
                Toast.makeText(getApplicationContext(), "最新版本", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }
        };
        // 补丁回调接口
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                // Each patch stage reports its message as a short toast.
                Toast.makeText(getApplicationContext(), patchFileUrl, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The percentage is savedLength * 100 / totalLength in long arithmetic, e.g. 512
                // of 2048 bytes gives 25%; a zero total shows 0% instead of dividing by zero.
                Toast.makeText(getApplicationContext(),
                        String.format(Locale.getDefault(), "%s %d%%",
                                Beta.strNotificationDownloading,
                                (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                // Applies the downloaded patch right after the success toast.
                Beta.applyDownloadedPatch();
            }

            @Override
            public void onDownloadFailure(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplySuccess(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onApplyFailure(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPatchRollback() {
                Toast.makeText(getApplicationContext(), "onPatchRollback", Toast.LENGTH_SHORT).show();

            }
        };
    }

    /**
     * The user id, tag and custom data are set before Bugly.init, and the channel is read from the
     * installed APK by WalleChannelReader. Both Bugly.init and CrashReport.initCrashReport receive
     * Contacts.BUGLY_KEY, with the debug flag true and false respectively.
     */
    private void initBugly() {
        // 自定义用户ID
        Bugly.setUserId(this, "falue");
        // 自定义用户标签
        Bugly.setUserTag(this, 123456);
        // 自定义键值对数据
        Bugly.putUserData(this, "key1", "123");

        //设置渠道
        Bugly.setAppChannel(this, WalleChannelReader.getChannel(this));
        //初始化bug上传
        Bugly.init(this, Contacts.BUGLY_KEY, true);
        CrashReport.initCrashReport(getApplicationContext(), Contacts.BUGLY_KEY, false);
    }
}
