/*
 * Signs a user in with a phone number and an SMS code. The get-code link validates the number and
 * posts it to the SMS endpoint. The login button validates the number, the code and the agreement
 * checkbox, then posts number and code. Both requests report to one main-thread Handler:
 * NET_SMS_OK starts or resets the resend countdown, 1002 stores the returned User and token and
 * closes the login screens, and 1001 reports failure for either request. countDownUtil is created
 * in initView and reset in onDestroy.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CountDownUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 短信验证码登录
 */
public class LoginVcodeActivity extends BaseActivity {

    /**
     * Message type for the SMS send reply. It shares the handler with 1001 and 1002.
     */
    private static final int NET_SMS_OK = 104;

    @BindView(R.id.login_ed_name)
    EditText loginEdName;
    @BindView(R.id.login_et_yzm)
    EditText loginEtYzm;
    @BindView(R.id.login_tv_get_yzm)
    TextView loginTvGetYzm;
    @BindView(R.id.login_cb_service)
    CheckBox loginCbService;
    /**
     * Countdown shown on the get-code link. It is created in initView, and onDestroy relies on
     * that having run.
     */
    private CountDownUtil countDownUtil;
    /**
     * Last trimmed phone number. getSmsCode and login each overwrite it before use.
     */
    private String tel;
    private String smscode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_vcode;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        countDownUtil = new CountDownUtil(loginTvGetYzm);
    }

    @OnClick({R.id.top_img_back, R.id.login_tv_get_yzm, R.id.login_bt_login, R.id.login_tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.login_tv_get_yzm:
                getSmsCode();
                break;
            case R.id.login_bt_login:
                login();
                break;
            case R.id.login_tv_service:
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("url", "http://www.school.example/Index/index/userAgreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * No loading dialog is shown here. The countdown starts only after the server answers with
     * code 1.
     */
    private void getSmsCode() {
        tel = loginEdName.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return;
        }
        // FunctionUtil.isMobileNO decides which numbers pass, and login applies the same check.
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(this, "手机号码有误，请重新输入");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("geetest_challenge", FunctionUtil.gbEncoding("geetestChallenge"));
        map.put("geetest_validate", FunctionUtil.gbEncoding("geetestValidate"));
        map.put("geetest_seccode", FunctionUtil.gbEncoding("geetestSeccode"));
        // This call delivers a raw string that the handler parses. Login's postNew hands over a
        // JSONObject instead.
        NetClient.getNetClient().callNetPost("https://app.school.example/api/sms/send", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_SMS_OK;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: empty number, bad number, empty code,
     * then unchecked agreement.
     */
    private void login() {
        tel = loginEdName.getText().toString().trim();
        smscode = loginEtYzm.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(this, "手机号码有误，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        if (!loginCbService.isChecked()) {
            ToastUtil.showToast(this, "请同意用户协议");
            return;
        }
        FunctionUtil.hideSoftInput(this);
        initLoding("登录中，请稍后...");
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smscode", smscode);
        // MyCallBackNew delivers parsed JSON, so case 1002 casts msg.obj to JSONObject rather than
        // parsing a string.
        NetClient.getNetClient().postNew("https://app.school.example/api/Login/loginPassword", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int code, String msg) {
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

    /**
     * Built with the activity, so it runs on the main thread and may update views and finish the
     * screen.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, including the SMS reply, for which no loading dialog was
            // opened.
            lodingDismiss();
            try {
                switch (msg.what) {
                    case 1001:
                        ToastUtil.showToast(LoginVcodeActivity.this, "登录失败，请重试");
                        break;
                    case NET_SMS_OK:
                        JSONObject sms = new JSONObject((String) msg.obj);
                        if (sms.optInt("code") == 1) {
                            countDownUtil.setCountDownMillis(60000).setCountDownColor(android.R.color.white, android.R.color.darker_gray)
                                    .start();
                            ToastUtil.showToast("短信验证码已发送手机，请注意查收");
                        } else {
                            // Any code other than 1 resets countDownUtil instead of starting it.
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        }
                        break;
                    case 1002:
                        JSONObject object = (JSONObject) msg.obj;
                        int code = object.optInt("code");
                        if (code == 1) {
                            // data is read as text and reparsed. If it is missing, optString gives
                            // "" and new JSONObject("") throws, which the catch below only prints.
                            JSONObject js = new JSONObject(object.optString("data"));
                            // Gson maps userInfo onto User by field names. An empty userInfo
                            // yields a null User, and the next line then throws into the catch.
                            User user = new Gson().fromJson(js.optString("userInfo"), User.class);
                            setJPush("lansanex_" + user.mid);
                            // A tel of "0" is saved as "", so later reads of "tel" see no number.
                            if ("".equals(user.tel) || "0".equals(user.tel)) {
                                user.tel = "";
                            }
                            saveSP.setDataObiect("user", user);
                            saveSP.put("token", user.token);
                            saveSP.put("mid", user.mid);
                            saveSP.put("tel", user.tel);
                            // The static BaseApplication.mid is updated as well as saveSP, so both
                            // hold the new user.
                            BaseApplication.mid = user.mid;
                            // Also closes the other login screen if it is still open.
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            finish();
                        } else if (code == 54000) {
                            ToastUtil.showToast("验证码错误");
                        } else if (code == 53007) {
                            ToastUtil.showToast("当前手机号码未注册，请注册账户");
                        } else {
                            ToastUtil.showToast("登录失败，请重试");
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Resets the countdown whether or not one is running.
        countDownUtil.reset();
        super.onDestroy();
    }
}
