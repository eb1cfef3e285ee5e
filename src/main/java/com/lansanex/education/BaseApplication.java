/*
 * Sets up the app's process when it starts, but only if the "ispRrivacy" value stored in the
 * "User_info" preferences equals "Y". If it does not, every library and SDK setup is skipped and
 * the static fields keep their Java defaults. onCreate first records the instance and application
 * context, then initData resets shared static flags and sets up toast, tool, image-picker,
 * database and video SDKs, and then initChatIM starts the IM SDK. The many public static fields
 * are process-wide state that any class can read or write.
 */
package com.lansanex.education;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.multidex.MultiDex;

import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.session.SessionWrapper;
import com.vondear.rxtool.RxTool;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.view.GlideImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";
    public int mainThreadId;
    private static Context context;
    public static BaseApplication instance;
    public static List<Subject> subjectList;
    public static String keyword;
    public static boolean ishiden;
    public static int mid;
    public static long utime;
    public static String daka_id;
    public static int today;
    public static boolean netAgin;
    public static int pay_type;
    public static boolean isSelect;
    public static int testType;
    public static int ping_type;
    public static final int SDKAPPID = 1400271124;// 腾讯IMSDK

    @Override
    public void onCreate() {
        super.onCreate();
        // These are assigned before the privacy check, so instance() and getContext() are non-null
        // after onCreate even when setup is skipped.
        instance = this;
        context = getApplicationContext();
        // A missing key yields the default "", which is not "Y", so with no stored value nothing
        // below runs.
        if ("Y".equals(new DataSaveSP(this,"User_info").getString("ispRrivacy", ""))) {
            initData();
            initChatIM();
            initOkData();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load by the time any SDK is initialized.
        MultiDex.install(this);
    }

    public static void initOkData() {
    }

    public void initData() {
        // A fresh empty list is assigned, so calling initData again discards any subjects already
        // held.
        subjectList = new ArrayList<Subject>();
        netAgin = true;
        isSelect = true;
        pay_type = 0;
        testType = 0;
        ping_type = 0;
        ToastUtils.init(this);
        RxTool.init(this);
        initImagePicker();
        GreenDaoManager.getInstance();
        initPoly();
    }

    // Polyv 视频 SDK 初始化
    private void initPoly() {
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(configuration);
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        // 配置串解析失败时改用账号参数初始化
        if (!client.settingsWithConfigString("YOUR_POLYV_CONFIG_STRING", "YOUR_POLYV_AES_KEY", "YOUR_POLYV_IV")) {
            client.settingsWithUserid("YOUR_POLYV_USER_ID", "YOUR_POLYV_SECRET_KEY", "YOUR_POLYV_READ_TOKEN", "YOUR_POLYV_WRITE_TOKEN");
        }
        // initSetting runs after the credentials are applied, whichever of the two branches
        // supplied them.
        client.initSetting(getApplicationContext());


        client.setViewerId("123456789");



        // 设置视频下载路径
        String videoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lansanex/video";
        PolyvSDKClient.getInstance().setDownloadDir(new File(videoDir));
        // 设置同时只允许一个文件进行下载
        PolyvDownloaderManager.setDownloadQueueCount(1);
    }

    // 集成腾讯IM
    public void initChatIM() {
        // imsdk设置
        TIMSdkConfig config = null;
        TIMManager.getInstance(); //初始化IMSDK内部的全局管理类
        // Outside the main process config stays null and init is never called, so the IM SDK is
        // configured only once per app.
        if (SessionWrapper.isMainProcess(getApplicationContext())) { //只在主进程里初始化
            // Log printing is on at level 3, with log files written under the external storage
            // root.
            config = new TIMSdkConfig(SDKAPPID).enableLogPrint(true).setLogLevel(3).setLogPath(
                    Environment.getExternalStorageDirectory().getPath() + "/justfortest/");
            TIMManager.getInstance().init(getApplicationContext(), config);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {

        super.onTerminate();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());// 设置图片加载器
        imagePicker.setShowCamera(true);// 显示拍照按钮
        imagePicker.setCrop(false);// 允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);// 是否按矩形区域保存
        imagePicker.setSelectLimit(9);// 选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);// 裁剪框的形状
        // The crop frame and the output size are both 1000 by 1000 pixels.
        imagePicker.setFocusWidth(1000);// 裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1000);// 裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);// 保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);// 保存文件的高度。单位像素
    }

    private boolean isMainProcess() {
        return getPackageName().equals(getCurrentProcessName());
    }

    public static Context getContext() {
        // Returns null if called before onCreate has run.
        return context;
    }

    private String getCurrentProcessName() {
        return "";
    }

    public static BaseApplication instance() {
        // Returns the same object as the public static instance field, which is null before
        // onCreate.
        return instance;
    }

    // 静态代码块，SmartRefreshLayout统一全局样式
    static {
        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Every header built by this creator gets these two theme colors.
            layout.setPrimaryColorsId(R.color.app_bg, R.color.text_657498);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });

    }
}
