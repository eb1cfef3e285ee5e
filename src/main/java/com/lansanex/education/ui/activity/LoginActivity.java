/*
 * Lets a user sign in with phone and password or through WeChat; on success it stores the returned
 * user in shared preferences and closes the screen. For password login, loginBtLogin validates the
 * input and loginByTel posts the credentials. For WeChat login, a click sends an auth request; the
 * returned code arrives as a LoginWxEvent over EventBus, and WxLoginOauth posts it. Both network
 * callbacks only post a Message to handler, which dismisses the loading dialog and parses the
 * reply on the activity's thread. The static flag BaseApplication.netAgin gates the WeChat
 * request: a click sets it and a success clears it.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.eventbus.LoginWxEvent;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CountDownUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.login_ed_name)
    EditText loginEdName;
    @BindView(R.id.login_ed_passwd)
    EditText loginEdPasswd;
    @BindView(R.id.login_bt_login)
    Button loginBtLogin;
    @BindView(R.id.login_tv_zhuce)
    TextView loginTvZhuce;
    @BindView(R.id.login_tv_czmm)
    TextView loginTvCzmm;
    @BindView(R.id.login_cb_service)
    CheckBox loginCbService;
    @BindView(R.id.login_tv_service)
    TextView loginTvService;
    @BindView(R.id.login_img_wx)
    ImageView loginImgWx;
    @BindView(R.id.login_img_qq)
    ImageView loginImgQq;
    @BindView(R.id.login_et_yzm)
    EditText loginEtYzm;
    @BindView(R.id.login_tv_get_yzm)
    TextView loginTvGetYzm;
    @BindView(R.id.login_ll_by_password)
    LinearLayout loginLlByPassword;
    @BindView(R.id.login_tv_veriCode_login)
    TextView loginTvVeriCodeLogin;
    @BindView(R.id.login_ll_by_yzm)
    LinearLayout loginLlByYzm;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line12)
    View viewLine12;
    /**
     * Points at the latest instance once initData runs; nothing here clears it.
     */
    public static LoginActivity instance;
    /**
     * Opened on the "User_info" store in initData; after a successful login, handler writes user,
     * token, mid and tel into it.
     */
    DataSaveSP saveSP;

    private String tel;
    /**
     * loginBtLogin fills these from the trimmed input just before loginByTel reads them.
     */
    private String password, smscode;
    private CountDownUtil countDownUtil;

    private static final String TAG = "LoginActivity";
    /**
     * Message codes for handler: NET_WX_OK carries the WeChat reply as a String, 1002 carries the
     * password reply as a JSONObject, and 1001 marks any network failure.
     */
    private static final int NET_WX_OK = 103;
    private static final int NET_QQ_OK = 104;
    private IWXAPI api;

    /**
     * Receives the authorization code that follows the WeChat request sent from onViewClicked. It
     * is only delivered while registered, between onCreate and onDestroy.
     */
    @Subscribe
    public void Event(LoginWxEvent event) {
        WxLoginOauth(event.getCode());
    }

    @Override
    protected void initData() {
        instance = LoginActivity.this;
        saveSP = new DataSaveSP(LoginActivity.this, "User_info");
        // IWXAPI 是第三方app和微信通信的openapi接口
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    }

    @Override
    protected void initView() {
        topTitle.setText("");
        countDownUtil = new CountDownUtil(loginTvGetYzm);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy limits when LoginWxEvent can reach
        // Event.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids calling unregister on an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Handles all clicks on the login screen. A new Intent is built for every click, but only the
     * navigation cases use it.
     */
    @OnClick({2131297354, 2131296968, 2131296964, 2131296967, 2131296952, 2131296959, 2131296958, 2131296966})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.login_tv_czmm:
                mIntent.setClass(LoginActivity.this, LoginForgetActivity.class);
                startActivity(mIntent);
                break;
            case R.id.login_bt_login:
                loginBtLogin();  //  手机号密码登录
                break;

            case R.id.login_tv_zhuce:
                mIntent.setClass(LoginActivity.this, LoginRegisteredActivity.class);
                startActivity(mIntent);
                break;

            case R.id.login_tv_service:
                // WebviewActivity receives the page address and the title "user agreement" as
                // extras.
                mIntent.putExtra("url", "http://www.school.example/Index/index/userAgreement.html");
                mIntent.putExtra("title", "用户协议");
                mIntent.setClass(LoginActivity.this, WebviewActivity.class);
                startActivity(mIntent);
                break;
            case R.id.login_img_wx:
                // Setting netAgin here arms WxLoginOauth; without it, the code that WeChat returns
                // would be ignored.
                BaseApplication.netAgin = true;
                initLoding("登录中，请稍后...");
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks WeChat for permission to read the user's profile; state is
                // echoed back in the response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.login_tv_veriCode_login:
                mIntent.setClass(LoginActivity.this, LoginVcodeActivity.class);
                startActivity(mIntent);
                break;
        }
    }


    /**
     * Checks run in order and stop at the first failure with a toast: empty phone, empty password,
     * password under 6 characters after trimming, a phone that FunctionUtil.isMobileNO rejects,
     * then an unticked agreement box. For example, with a phone filled in, "  abc12 " trims to
     * five characters and is refused before the phone format is checked.
     */
    private void loginBtLogin() {
        tel = loginEdName.getText().toString().trim();
        password = loginEdPasswd.getText().toString().trim();

        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "密码不能为空");
            return;
        }

        if (password.length() < 6) {
            ToastUtil.showToast(this, "密码长度不少于6位");
            return;
        }
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(this, "手机号码有误，请重新输入");
            return;
        }

        if (!loginCbService.isChecked()) {
            ToastUtil.showToast(this, "请同意用户协议");
            return;
        }
        // The keyboard is hidden only once every check has passed.
        FunctionUtil.hideSoftInput(LoginActivity.this);
        loginByTel();  //  手机号密码登录
    }


    //账号 密码 登录
    private void loginByTel() {
        // handler dismisses the loading dialog shown here for both success and failure.
        initLoding("登录中，请稍后...");
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", password);
        NetClient.getNetClient().postNew("https://app.school.example/api/Login/loginPassword", map, LoginActivity.this, new MyCallBackNew() {
            @Override
            public void onFailure(int errcode, String msg) {
                // Neither callback touches views; both hand their result to handler so UI work
                // happens on its thread.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject response) {
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    //微信登录
    private void WxLoginOauth(String code) {  //  code 由微信授权返回
        // Proceeds only while netAgin is true, which is after the WeChat button was clicked and
        // before a success cleared it; an event that arrives after a success is dropped.
        if (!BaseApplication.netAgin) return;//阻止多次请求
        initLoding("登录中，请稍后...");
        BaseApplication.netAgin = true;
        HashMap<String, String> map = new HashMap<>();
        // The WeChat authorization code is the only parameter sent.
        map.put("code", code);
        NetClient.getNetClient().callNetPost("https://app.school.example/api/Login/wxLoginOauth", map, LoginActivity.this, new MyCallBack() {
            @Override
            public void onFailure(int errorCode, final String errorMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_WX_OK;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Created with no explicit Looper, so it uses the Looper of the thread that constructs the
     * activity, and messages from the network callbacks are handled there. The Handler itself is
     * not subclassed, so the false returned below has no further effect.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Gson gson = new Gson();
            // The dialog is dismissed before the switch, so every message closes it, including
            // unknown codes and parse failures.
            lodingDismiss();
            switch (msg.what) {
                case NET_WX_OK:
                    try {
                        String str = (String) msg.obj;
                        JSONObject object = new JSONObject(str);
                        // A code of 1 means success. In this branch, any other code shows nothing,
                        // and the loading dialog is already gone.
                        if (object.optInt("code") == 1) {  //登录成功
                            // "data" holds the user under "userInfo". optString returns "" when
                            // the key is missing, and new JSONObject("") throws, so a malformed
                            // reply is only logged by the catch.
                            JSONObject js = new JSONObject(object.optString("data"));
                            User user = gson.fromJson(js.optString("userInfo"), User.class);
                            // Clearing netAgin stops WxLoginOauth from acting on further events
                            // until the WeChat button is clicked again.
                            BaseApplication.netAgin = false;//成功就关闭之前的限制请求
                            // The alias is the prefix joined to mid, so a mid of 42 gives
                            // "lansanex_42".
                            setJPush("lansanex_"+user.mid);
                            saveSP.setDataObiect("user", user);
                            saveSP.put("token", user.token);
                            saveSP.put("mid", user.mid);
                            // A server value of "" or "0" means no phone; both end up stored as ""
                            // under "tel", so "0" becomes "".
                            if("".equals(user.tel) || "0".equals(user.tel)){  //  没有手机号时置空
                                user.tel = "";
                            }
                            saveSP.put("tel", user.tel);
                            BaseApplication.mid = user.mid;
                            // RefrshEvent("login") tells other subscribers to refresh before this
                            // screen closes.
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 1001:
                    ToastUtil.showToast(LoginActivity.this, "登录失败，请重试");
                    break;
                case 1002:
                    try {
                        JSONObject object = (JSONObject) msg.obj;
                        // Same success path as the WeChat case, except that netAgin is left
                        // untouched.
                        if (object.optInt("code") == 1) {  //登录成功
                            JSONObject js = new JSONObject(object.optString("data"));
                            User user = gson.fromJson(js.optString("userInfo"), User.class);
                            setJPush("lansanex_"+user.mid);
                            saveSP.setDataObiect("user", user);
                            saveSP.put("token", user.token);
                            saveSP.put("mid", user.mid);
                            if("".equals(user.tel)|| "0".equals(user.tel)){  //  没有手机号时置空
                                user.tel = "";
                            }

                            saveSP.put("tel", user.tel);
                            BaseApplication.mid = user.mid;
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            finish();
                        } else {
                            // Failure codes map to messages: 53000 means wrong username or
                            // password, 54000 wrong verification code, 53003 phone already bound
                            // to another account, and 53007 phone not registered. Any other code
                            // gets the generic retry message.
                            if (object.getInt("code") == 53000) {
                                ToastUtil.showToast("用户名或密码错误");
                            }
                            else if (object.getInt("code") == 54000) {
                                ToastUtil.showToast("验证码错误");
                            }else if (object.getInt("code") == 53003) {
                                ToastUtil.showToast("当前手机号码已经绑定其他账户");
                            }
                            else if (object.getInt("code") == 53007) {
                                ToastUtil.showToast("当前手机号码未注册，请注册账户");
                            }else {
                                ToastUtil.showToast("登录失败，请重试");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });


}
