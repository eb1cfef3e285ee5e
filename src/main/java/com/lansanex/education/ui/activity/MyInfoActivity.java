/*
 * Shows the signed-in user's profile screen and handles its actions: logout, account cancellation,
 * cache clearing, opening the edit and agreement screens, and replacing the avatar. initData loads
 * the cached user and initView fills the views from it. Both rerun on every onResume, so changes
 * saved in other screens appear on return. Avatar replacement is a chain: onActivityResult takes
 * the picked image, getOssSts fetches temporary upload credentials, senImgToOss uploads the file,
 * and updateAvatar sends the new file name to the server. Network callbacks report through the
 * handler, so toasts and view changes run on the main thread. Logout and cancellation clear the
 * stored user, reset BaseApplication.mid to 0 and post RefrshEvent("login") so subscribers
 * refresh.
 */
package com.lansanex.education.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.OssStsBean;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.DataCleanManager;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.general.UiUtils;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.imagepicker.ImageGridActivity;
import com.lansanex.education.util.uplodoss.OssService;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

/**
 * Relies on BaseActivity to supply saveSP, initLoding and lodingDismiss, and to call setLayoutId,
 * initData and initView.
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.img_header)
    RoundImageView imgHeader;
    @BindView(R.id.img_updae)
    ImageView imgUpdae;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.layout_info_name)
    LinearLayout layoutInfoName;
    @BindView(R.id.layout_info_passwd)
    LinearLayout layoutInfoPasswd;
    @BindView(R.id.tv_info_tel)
    TextView tvInfoTel;
    @BindView(R.id.layout_info_tel)
    LinearLayout layoutInfoTel;
    @BindView(R.id.layout_info_cash)
    LinearLayout layoutInfoCash;
    @BindView(R.id.tv_bt_logout)
    TextView tvBtLogout;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_app_code)
    TextView tvAppCode;
    @BindView(R.id.tv_info_ys)
    TextView tvInfoYs;
    @BindView(R.id.layout_info_ys)
    LinearLayout layoutInfoYs;
    @BindView(R.id.layout_info_check)
    LinearLayout layoutInfoCheck;
    @BindView(R.id.layout_info_zhuxiao)
    LinearLayout layout_info_zhuxiao;
    /*头像相关*/
    public static final int REQ_CODE_USER_ICON = 110;
    private String bucketName;
    private String endpoint;
    /**
     * Local path of the last picked image. The success branch loads this file into imgHeader, not
     * the returned headurl.
     */
    private String head_img;
    private static final int UPDATA_AVATAR_ERROR = 1004;
    private static final int UPDATA_AVATAR_SUCCESS = 1005;
    /**
     * Loaded from saveSP under the key "user". The success branch changes headurl and writes it
     * back under the same key.
     */
    private User user;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://数据请求失败
                    lodingDismiss();
                    ToastUtil.showToast("网络异常,请检查你的网络");
                    break;
                case UPDATA_AVATAR_ERROR:
                    lodingDismiss();
                    ToastUtil.showToast("头像更新失败");
                    break;
                case UPDATA_AVATAR_SUCCESS:
                    lodingDismiss();
                    try {
                        String obj = (String) msg.obj;
                        JSONObject jsonObject = new JSONObject(obj);
                        // updateAvatar has already required msg to equal "SUCCESS". The avatar is
                        // stored locally only if code is also 1.
                        if (jsonObject.optInt("code") == 1) {
                            ToastUtil.showToast("头像更新成功");
                            // The "data" field is parsed as a nested JSON object. If that throws,
                            // the success toast has already shown and the exception is only
                            // printed.
                            JSONObject jsonObject_info = new JSONObject(jsonObject.optString("data"));
                            user.headurl = jsonObject_info.optString("headurl");
                            saveSP.setDataObiect("user", user);
                            Glide.with(MyInfoActivity.this).load(head_img).into(imgHeader);
                            // Lets other screens that subscribe to this event reload the user.
                            EventBus.getDefault().post(new RefrshEvent("login"));
                        } else {
                            ToastUtil.showToast("头像更新失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        // Reread on every resume, so a name or phone saved by the edit screens shows up here.
        user = saveSP.getDataObiect("user", User.class);
    }

    @Override
    protected void initView() {
        topTitle.setText("个人信息");
        // A positive mid means signed in. In that case user is dereferenced, so a stored user must
        // exist.
        if (BaseApplication.mid > 0) {
            tvBtLogout.setVisibility(View.VISIBLE);
            //头像
            GlideUtil.GlideHeade(this, user.headurl, imgHeader);
            tvInfoName.setText(user.name);
            // With no bound phone, the layout's default text stays.
            if (!TextUtils.isEmpty(user.tel)) {
                tvInfoTel.setText(user.tel);
            }
        } else {

            tvBtLogout.setVisibility(View.GONE);
        }
        try {
            // If the size lookup throws, the previous text stays and the exception is only
            // printed.
            tvCash.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvAppCode.setText("当前版本：V" + NetClient.getLocalVersion(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which calls initView and touches the bound views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData must come first, because initView reads user.
        initData();
        initView();
    }

    @OnClick({R.id.top_img_back, R.id.tv_bt_logout, R.id.img_header, R.id.img_updae, R.id.layout_info_name
            , R.id.layout_info_passwd, R.id.layout_info_tel, R.id.layout_info_cash, R.id.layout_info_ys,R.id.layout_info_check,R.id.layout_info_zhuxiao})
    public void onViewClicked(View view) {
        // One Intent is shared by all branches; each branch sets its own target class and extras.
        Intent mintent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back://返回
                finish();
                break;
            case R.id.tv_bt_logout://退出登陆
                GeneralNoticeDialog loginOutDialog = new GeneralNoticeDialog(this, "是否确定退出当前账号？");
                loginOutDialog.show();
                // Runs only after the user confirms. The event is posted before finish, so
                // subscribers refresh while this screen closes.
                loginOutDialog.setOnBtOkClickLitener(() -> {
                    loginOutDialog.dismiss();
                    saveSP.clearUser();
                    // Other screens that test mid > 0 now treat the user as signed out.
                    BaseApplication.mid = 0;
                    tvBtLogout.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefrshEvent("login"));
                    finish();
                });
                break;
            case R.id.img_header://头像更换
                // One value from UiUtils.dip2px(this, 333) sets the crop width, crop height and
                // both output sides, so the saved image is square.
                int REQUEST_CODE_SELECT = UiUtils.dip2px(this, 333);
                ImagePicker imagePicker = ImagePicker.getInstance();
                imagePicker.setMultiMode(false);
                imagePicker.setCrop(true);        //允许裁剪（单选才有效）
                imagePicker.setFocusWidth(REQUEST_CODE_SELECT); //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
                imagePicker.setFocusHeight(REQUEST_CODE_SELECT);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
                imagePicker.setOutPutX(REQUEST_CODE_SELECT); //保存文件的宽度。单位像素
                imagePicker.setOutPutY(REQUEST_CODE_SELECT); //保存文件的高度。单位像素
                // Cropped files are written to a "lansanex" folder under the external storage
                // root.
                String image_cache_path = android.os.Environment.getExternalStorageDirectory().getAbsolutePath() + "/lansanex";
                File picturePath = new File(image_cache_path);
                imagePicker.setCropCacheFolder(picturePath);
                mintent.setClass(this, ImageGridActivity.class);
                // The picked and cropped result comes back to onActivityResult under
                // REQ_CODE_USER_ICON.
                startActivityForResult(mintent, REQ_CODE_USER_ICON);
                break;
            case R.id.layout_info_name://名称
                // The name, password and phone screens open only when signed in; otherwise the tap
                // does nothing.
                if (BaseApplication.mid > 0) {
                    mintent.setClass(this, InfoUpdateNameActivity.class);
                    startActivity(mintent);
                }
                break;
            case R.id.layout_info_passwd://密码
                if (BaseApplication.mid > 0) {
                    mintent.setClass(this, InfoUpdatePasswdActivity.class);
                    startActivity(mintent);
                }
                break;
            case R.id.layout_info_tel://绑定
                if (BaseApplication.mid > 0) {
                    mintent.setClass(this, InfoBindTelActivity.class);
                    startActivity(mintent);
                }
                break;
            case R.id.layout_info_cash://清除缓存
                GeneralNoticeDialog cashDialog = new GeneralNoticeDialog(this, "是否清除全部缓存文件？");
                cashDialog.show();
                // After clearing, the label is set to "0MB" directly rather than measured again.
                cashDialog.setOnBtOkClickLitener(() -> {
                    cashDialog.dismiss();
                    DataCleanManager.clearAllCache(MyInfoActivity.this);
                    tvCash.setText("0MB");
                    ToastUtil.showToast("清除成功");
                });
                break;
            case R.id.layout_info_ys://用户协议
                mintent.putExtra("url", "http://www.edu-portal.example/Index/index/userAgreement.html");
                mintent.putExtra("title", "用户协议");
                mintent.setClass(MyInfoActivity.this, WebviewActivity.class);
                startActivity(mintent);
                break;
            case R.id.layout_info_zhuxiao://注销账号
                GeneralNoticeDialog notiDialog = new GeneralNoticeDialog(this, "注销账号将注销您的所有信息，相关注销细则请前往用户隐私协议中查看。收到您的注销请求之后，我们会在15个工作日内完成账号的注销，如有疑问请联系在线客服。您确认要注销当前账号么？");
                notiDialog.show();
                // Applies the same local sign-out steps as logout, with a different toast.
                notiDialog.setOnBtOkClickLitener(() -> {
                    notiDialog.dismiss();
                    saveSP.clearUser();
                    BaseApplication.mid = 0;
                    tvBtLogout.setVisibility(View.GONE);
                    ToastUtil.showToast("我们已经收到您的申请，感谢您的使用");
                    EventBus.getDefault().post(new RefrshEvent("login"));
                    finish();
                });
                break;

        }
    }

    /*******************************************修改头像*********************************************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a missing result, another request code, or any result code other than
        // 1004.
        if (data == null || requestCode != REQ_CODE_USER_ICON || resultCode != 1004)
            return;
        // The picker puts its selection under "extra_result_items". Only the first item is used,
        // because multi mode is off.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        if (images == null || images.size() == 0) return;
        ImageItem imageItem = images.get(0);
        Log.i("setting", "onActivityResult: imageItem.path = " + imageItem.path + "--- imageItem.name = " + imageItem.name);
        // Kept so the success branch can show the local file right away.
        head_img = imageItem.path;
        getOssSts(imageItem);

    }

    /**
     * 获取用户阿里云STS参数
     */
    private void getOssSts(ImageItem imageItem) {
        //保存中
        initLoding("保存中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("uploadtype", "avatar");
        // Asks the server for temporary credentials scoped to "avatar" uploads. The call is a GET
        // made with the login session.
        NetClient.getNetClient().callNetGetLogin("https://app.edu-portal.example/api/upload/getAliyunSts", params, MyInfoActivity.this,
                new MyCallBack() {
                    @Override
                    public void onFailure(int i, String error) {
                        try {
                            // A request failure maps to the generic network toast, not to the
                            // avatar error.
                            handler.sendEmptyMessage(1001);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onResponse(String json) {
                        // the response carries temporary credentials, so its body is not logged
                        Log.i("=====", "getOssSts --- onResponse");
                        try {
                            Gson gson = new Gson();
                            // A parse error, or a null result or null data that throws here or
                            // inside senImgToOss, is caught below and reported as an avatar error.
                            OssStsBean ossStsInfo = gson.fromJson(json, OssStsBean.class);
                            senImgToOss(ossStsInfo.data, imageItem);
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(UPDATA_AVATAR_ERROR);
                        }
                    }
                });
    }


    /**
     * 上传图片到OSS
     */
    private void senImgToOss(OssStsBean.OssStsInfo ossStsInfo, ImageItem imageItem) {

        // The bucket and endpoint are fixed and reassigned on each upload.
        bucketName = "example-bucket";
        endpoint = "https://oss-cn-beijing.aliyuncs.com";

        // The provider is built from the three credential fields of the STS response.
        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(ossStsInfo.AccessKeyId, ossStsInfo.AccessKeySecret, ossStsInfo.SecurityToken);
        OssService ossService = new OssService(getApplicationContext(), endpoint, bucketName, ossCredentialProvider);
        ossService.initOSSClient();

        // Falls back to the last path segment. For example, "/sdcard/lansanex/crop_1.jpg" becomes
        // "crop_1.jpg". The name is written back to imageItem, so updateAvatar receives the same
        // value.
        if (TextUtils.isEmpty(imageItem.name)) {
            imageItem.name = imageItem.path.substring(imageItem.path.lastIndexOf('/') + 1);
        }
        // The object key is "avatar/" plus the name. updateAvatar sends only the bare name.
        String key = "avatar/";
        ossService.beginupload(getApplicationContext(), key + imageItem.name, imageItem.path);
        ossService.setProgressCallback(new OssService.ProgressCallback() {
            @Override
            public void onProgressCallback(double progress) {
                Log.i("========", "onProgressCallback: 上传进度：" + progress);
                // Completion means progress equals exactly 100; for example, 100 / 100.0 == 1.0.
                // updateAvatar runs each time that value is reported.
                if (progress / 100.0 == 1.0) {
                    //上传完成
                    Log.i("========", "onProgressCallback: 上传完成");
                    updateAvatar(imageItem.name);
                }
            }

            @Override
            public void onUploadFailed() {
                // An upload failure shows the avatar-failed toast and dismisses the loading
                // dialog.
                handler.sendEmptyMessage(UPDATA_AVATAR_ERROR);
            }
        });
    }

    /**
     * 更新头像
     *
     * @param name 头像名称
     */
    private void updateAvatar(String name) {
        // Tells the server which uploaded file name is the new avatar. The change is saved locally
        // only in the handler's success branch.
        HashMap<String, String> params = new HashMap<>();
        params.put("headurl", name);
        NetClient.getNetClient().callNetPostLogin("https://app.edu-portal.example/api/User/editUserInfo", params, MyInfoActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int i, String error) {
                try {
                    handler.sendEmptyMessage(1001);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(String obj) {
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    // Only a msg equal to "SUCCESS" goes on to the success branch; anything else
                    // becomes an avatar error.
                    if (TextUtils.equals("SUCCESS", jsonObject.optString("msg"))) {
                        Message message = new Message();
                        // The raw response is passed on so the handler can read code and
                        // data.headurl.
                        message.obj = obj;
                        message.what = UPDATA_AVATAR_SUCCESS;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(UPDATA_AVATAR_ERROR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(UPDATA_AVATAR_ERROR);
                }
            }
        });
    }


}
