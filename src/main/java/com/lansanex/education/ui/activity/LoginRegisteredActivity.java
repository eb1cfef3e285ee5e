/*
 * Runs a registration screen. The user enters a phone number and requests an SMS code, then enters
 * the code and a password, ticks the agreement box and submits. onViewClicked routes the code
 * request to sendSms and submission to loginRegister, which validates the inputs into the tel,
 * smscode and password fields before loginByTel posts them. Both network calls pass their results
 * to one Handler by message code: 1001 for failure, 1002 for the registration reply and NET_SMS_OK
 * for the SMS reply. The handler parses the JSON, saves the user through saveSP, drives the
 * countdown on the code button and shows toasts, so initData and initView must have run before any
 * reply arrives.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.HttpUtils;
import com.lansanex.education.util.dataBase.DataSaveSP;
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
 * 注册
 */
public class LoginRegisteredActivity extends BaseActivity {

    private static final String TAG = "LoginRegisteredActivity";
    /**
     * Message code for an SMS reply, distinct from 1001 and 1002 so the shared handler can tell
     * the replies apart.
     */
    private static final int NET_SMS_OK = 104;
    /**
     * In the code shown, these two URLs are read only by RequestAPI2 and RequestAPI1.
     */
    private static final String validateURL = "http://captcha.school-host.example/api/Geetest/captch2";
    private static final String captchaURL = "http://app.edu-vod.example/api/Geetest/captch";
    /**
     * Receives the registered user object, token, mid and tel in the handler; created in initData.
     */
    DataSaveSP saveSP;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.register_ed_name)
    EditText registerEdName;
    @BindView(R.id.register_ed_yzm)
    EditText registerEdYzm;
    @BindView(R.id.register_ed_yzm_bt)
    TextView registerEdYzmBt;
    @BindView(R.id.register_ed_passwd)
    EditText registerEdPasswd;
    @BindView(R.id.register_bt_register)
    Button registerBtRegister;
    @BindView(R.id.register_cb_service)
    CheckBox registerCbService;
    @BindView(R.id.register_tv_service)
    TextView registerTvService;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    /**
     * tel, smscode and password are copied from the inputs on click, and sendSms and loginByTel
     * read these fields rather than parameters, so they must be set before those calls.
     */
    private String tel;
    private String smscode;
    private CountDownUtil countDownUtil;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields stay null until bind returns, so no code may touch them before
        // this line.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Preference store named "User_info", where a successful registration is saved.
        saveSP = new DataSaveSP(this, "User_info");
    }

    @Override
    protected void initView() {
        topTitle.setText("");
        // The countdown drives the code button and is used when an SMS reply arrives, so it must
        // exist before sendSms can be triggered.
        countDownUtil = new CountDownUtil(registerEdYzmBt);
    }

    @OnClick({R.id.register_ed_yzm_bt, R.id.tv_to_login, R.id.top_img_back, R.id.register_bt_register, R.id.register_tv_service})
    public void onViewClicked(View view) {
        // Only the agreement branch uses this intent; the other branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.register_ed_yzm_bt:
                // The trimmed number is stored in the field because sendSms reads tel from there.
                tel = registerEdName.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToast(LoginRegisteredActivity.this, "请输入手机号码");
                    return;
                }
                if (!FunctionUtil.isMobileNO(tel)) {
                    ToastUtil.showToast(LoginRegisteredActivity.this, "手机号码有误，请重新输入");
                    return;
                } else {
                    // Three fixed strings go in as the captcha values, and sendSms runs each
                    // through gbEncoding before sending.
                    sendSms("geetestChallenge", 	"geetestValidate", 	"geetestSeccode");
                }
                break;
            case R.id.tv_to_login:
                finish();
                break;
            case R.id.top_img_back:
                finish();
                break;
            case R.id.register_bt_register:
                loginRegister();
                break;
            case R.id.register_tv_service:
                // Opens WebviewActivity with the agreement page address and title passed as the
                // "url" and "title" extras.
                intent.putExtra("url", "http://www.edu-vod.example/Index/index/userAgreement.html");
                intent.putExtra("title", "用户协议");
                intent.setClass(this, WebviewActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_registered;
    }

    /**
     * 注册
     **/
    private void loginRegister() {
        // All three inputs are trimmed, and the checks below run in order and stop at the first
        // failure, showing one toast.
        tel = registerEdName.getText().toString().trim();
        smscode = registerEdYzm.getText().toString().trim();
        password = registerEdPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast("手机号不能为空");
            return;
        }
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(LoginRegisteredActivity.this, "手机号码有误，请重新输入");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(LoginRegisteredActivity.this, "密码不能为空");
            return;
        }
        // Length is counted after trimming: "abc12" (5) is rejected, while " abc123 " trims to 6
        // and passes.
        if (password.length() < 6) {
            ToastUtil.showToast(LoginRegisteredActivity.this, "密码长度不少于6位");
            return;
        }
        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.showToast("请输入验证码");
            return;
        }
        // The agreement box is checked last, so missing or bad fields are reported before an
        // unticked box.
        if (!registerCbService.isChecked()) {
            ToastUtil.showToast(LoginRegisteredActivity.this, "请同意用户协议");
            return;
        }
        // Hides the keyboard before the request starts and the loading dialog appears.
        FunctionUtil.hideSoftInput(this);
       loginByTel();
    }

    private void loginByTel() {
        // The loading dialog opened here is closed by the handler whenever any message arrives.
        initLoding("注册中，请稍后...");
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("password", password);
        params.put("smscode", smscode);
        // The callbacks only post messages, so all parsing and UI work happens inside handler.
        NetClient.getNetClient().postNew("http://app.edu-vod.example/api/Login/register", params, this, new MyCallBackNew() {
            @Override
            public void onFailure(int code, String msg) {
                // A failure carries no details to the handler, which shows one generic toast for
                // it.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject jsonObject) {
                Message msg = new Message();
                msg.obj = jsonObject;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 发送验证码
     */
    private void sendSms(String geetestChallenge, String geetestValidate, String geetestSeccode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", tel);
        // Each captcha value passes through gbEncoding before it is put into the form.
        params.put("geetest_challenge", FunctionUtil.gbEncoding(geetestChallenge));
        params.put("geetest_validate", FunctionUtil.gbEncoding(geetestValidate));
        params.put("geetest_seccode", FunctionUtil.gbEncoding(geetestSeccode));
        // No loading dialog is shown for this call, though the handler still calls lodingDismiss
        // on the reply.
        NetClient.getNetClient().callNetPost("http://app.edu-vod.example/api/sms/send", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Log.i("login=====", response);
                Message msg = new Message();
                // The raw response string goes to the handler, which parses it there.
                msg.obj = response;
                msg.what = NET_SMS_OK;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * The handler is built while the activity is constructed on the main thread, so handleMessage
     * runs there and may update views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            Gson gson = new Gson();
            // Dismissing first means the dialog closes on success, on failure and on parse errors
            // alike.
            lodingDismiss();
            switch (message.what) {
                case 1002:
                    try {
                        JSONObject obj = (JSONObject) message.obj;
                        // Code 1 means success; "data" holds a JSON string whose "userInfo" entry
                        // is parsed into User.
                        if (obj.optInt("code") == 1) {
                            JSONObject json = new JSONObject(obj.optString("data"));
                            User user = gson.fromJson(json.optString("userInfo"), User.class);
                            setJPush("lansanex_"+user.mid);//设置极光推送
                            saveSP.setDataObiect("user", user);//用户信息保存
                            saveSP.put("token", user.token);
                            saveSP.put("mid", user.mid);

                            // A tel of "" or "0" is stored as "", so the saved tel is empty
                            // whenever the reply gives either value.
                            if ("".equals(user.tel)||"0".equals(user.tel)) {
                                user.tel ="";
                            }
                             saveSP.put("tel", user.tel);

                            // mid is also kept in the static BaseApplication.mid for other
                            // screens.
                            BaseApplication.mid = user.mid;
                            ToastUtil.showToast("注册成功");
                            // Closes the login screen if it is still open, so that finishing here
                            // leaves neither screen on the stack.
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            finish();
                        } else if (obj.optInt("code")==53000) {
                            ToastUtil.showToast("用户名或密码错误");
                        }else if (obj.optInt("code")==54000) {
                            ToastUtil.showToast("验证码错误");
                        }else if (obj.optInt("code")==53003) {
                            ToastUtil.showToast("当前手机号码已经绑定其他账户");
                        }else if (obj.optInt("code")==53007) {
                            ToastUtil.showToast("当前手机号码未注册，请注册账户");
                        }else {
                            ToastUtil.showToast(obj.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    // Both loginByTel and sendSms send 1001 on failure, and this toast is shown in
                    // either case.
                    ToastUtil.showToast(LoginRegisteredActivity.this, "注册失败，请重试");
                    break;
                case NET_SMS_OK:
                    try {
                        lodingDismiss();
                        String s = (String) message.obj;
                        JSONObject jsonObject = new JSONObject(s);
                        // getInt throws if "code" is missing, and the catch then skips both the
                        // countdown and the toast.
                        if (jsonObject.getInt("code") == 1) {
                            // 60000 ms gives a 60-second countdown on the code button, with white
                            // and dark grey as the colours passed in.
                            countDownUtil.setCountDownMillis(60000).setCountDownColor(android.R.color.white, android.R.color.darker_gray)
                                    .start();
                            ToastUtil.showToast("短信验证码已发送手机，请注意查收");
                        } else if (jsonObject.getInt("code") == 54001){
                            // Codes 54001, 54002 and 54004 all reset the countdown and show the
                            // same retry toast.
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        }else if (jsonObject.getInt("code") == 54002){
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        }else if (jsonObject.getInt("code") == 54004){
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        }
                        else {
                            countDownUtil.reset();
                            ToastUtil.showToast(jsonObject.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    private void initVerificationCode() {
    }

    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        /**
         * Returns null if the GET fails or if its "data" field is not a parseable JSON string.
         */
        @Override
        protected JSONObject doInBackground(Void... params) {
            String json = HttpUtils.requestGet(captchaURL);
            JSONObject gtServer = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                gtServer = new JSONObject(jsonObject.optString("data"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return gtServer;
        }

        @Override
        protected void onPostExecute(final JSONObject s) {
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + s);
        }

    }

    class RequestAPI2 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String json = null;
            // Posts only when params[0] is non-empty; otherwise it returns null without a request.
            if (!TextUtils.isEmpty(params[0])) {
                json = HttpUtils.requestPost(validateURL, params[0]);
            }
            return json;
        }

        @Override
        protected void onPostExecute(String s) {
        }
    }
}
