/*
 * Resets a password by phone: the user requests an SMS code, then submits phone, code and the new
 * password twice. Click handling validates the input and copies it into the tel, smscode and
 * password fields, which the request methods then read. Each network callback packs its raw
 * response into a Message (104 for SMS, 1002 for the reset, 1001 for any failure) sent to
 * MyHandler. MyHandler parses the JSON and either drives the SMS button countdown or, after a
 * successful reset, stores the returned user, closes LoginActivity, posts a refresh event and
 * finishes. Two AsyncTask classes separately fetch captcha data and post a second validation.
 */
package com.lansanex.education.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.lansanex.education.util.http.NetClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginForgetActivity extends BaseActivity {

    private static final String TAG = "LoginForgetActivity";

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.forget_ed_name)
    EditText forgetEdName;
    @BindView(R.id.forget_ed_passwd)
    EditText forgetEdPasswd;
    @BindView(R.id.forget_ed_passwd2)
    EditText forgetEdPasswd2;
    @BindView(R.id.forget_ed_yzm)
    EditText forgetEdYzm;
    @BindView(R.id.forget_ed_yzm_bt)
    TextView forgetEdYzmBt;
    @BindView(R.id.forget_bt_forget)
    Button forgetBtForget;

    /**
     * Message code for the SMS-send response. Failure (1001) and reset response (1002) use bare
     * literals in the callbacks and the handler.
     */
    private static final int NET_SMS_OK = 104;


    /**
     * Written by the click path before sendSms or loginByTel reads it, so both requests use the
     * number as last validated.
     */
    private String tel;
    private String smscode;
    private String password;

    /**
     * Created in initView around the SMS button. It is only started or reset from the handler
     * after an SMS response.
     */
    private CountDownUtil countDownUtil;
    private String repeatPassword;

    /**
     * Preferences named "User_info", created in initData and written only after a successful
     * reset.
     */
    DataSaveSP saveSP;

    /**
     * Created during field initialisation, so handleMessage runs on the looper of the thread
     * constructing the activity.
     */
    private MyHandler handler =  new MyHandler(this);

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login_forgetpasswd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick routing are attached here. Before this call those
        // fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        saveSP = new DataSaveSP(this, "User_info");
    }

    @Override
    protected void initView() {
        topTitle.setText("");

        countDownUtil = new CountDownUtil(forgetEdYzmBt);


    }


    @OnClick({R.id.top_img_back, R.id.forget_ed_yzm_bt, R.id.forget_bt_forget})
    public void onViewClicked(View view) {
        // The @OnClick list names exactly these three IDs, so no default branch is reached.
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.forget_bt_forget:
                loginBtCz();
                break;
            case R.id.forget_ed_yzm_bt:
                // The phone is trimmed, then checked for emptiness and then for format. Either
                // failure toasts and returns before any request.
                tel = forgetEdName.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    ToastUtil.showToast(this, "请输入手机号码");
                    return;
                }
                if (!FunctionUtil.isMobileNO(tel)) {
                    ToastUtil.showToast(this, "手机号码有误，请重新输入");
                    return;
                }
                // Passes three fixed literal strings as the verification values; sendSms encodes
                // them before posting.
                sendSms("geetestChallenge",
                        "geetestValidate",
                        "geetestSeccode");
                break;
        }
    }

    /**
     * Checks run in a fixed order (phone empty, phone format, code, password, confirmation,
     * match), and the first failure toasts and returns, so only one message shows. For example,
     * password "abc" with confirmation "abd" passes every check until the match test. Only full
     * success calls loginByTel.
     */
    private void loginBtCz() {
        tel = forgetEdName.getText().toString().trim();
        password = forgetEdPasswd.getText().toString().trim();
        repeatPassword = forgetEdPasswd2.getText().toString().trim();
        // Trimming makes whitespace-only input count as empty and strips outer spaces from the
        // passwords that are sent.
        smscode = forgetEdYzm.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast(this, "手机号不能为空");
            return;
        }
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(this, "手机号码有误，请重新输入");
            return;
        }

        if (TextUtils.isEmpty(smscode)) {
            ToastUtil.showToast(this, "验证码不能为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(this, "请输入密码");
            return;
        }

        if (TextUtils.isEmpty(repeatPassword)) {
            ToastUtil.showToast(this, "请确认密码");
            return;
        }

        // Compares the trimmed values, so "abc " and "abc" are treated as equal.
        if (!repeatPassword.equals(password)) {
            ToastUtil.showToast(this, "两次输入的密码不一致");
            return;
        }

        loginByTel();
    }



    private void initVerificationCode() {
    }

    private void sendSms(String geetestChallenge,
                         String geetestValidate,
                         String geetestSeccode) {
        // The form carries tel from the field plus the three values passed through
        // FunctionUtil.gbEncoding.
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("geetest_challenge", FunctionUtil.gbEncoding(geetestChallenge));
        map.put("geetest_validate", FunctionUtil.gbEncoding(geetestValidate));
        map.put("geetest_seccode", FunctionUtil.gbEncoding(geetestSeccode));
        NetClient.getNetClient().callNetPost("http://app.vendor-one.example/api/sms/send", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Failure reuses code 1001, so the handler shows the same toast as a failed reset.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Log.i("login=====", response);
                // The raw response string travels in obj and is parsed only in the handler,
                // whatever thread this callback runs on.
                Message message = new Message();
                message.obj = response;
                message.what = NET_SMS_OK;
                handler.sendMessage(message);
            }
        });
    }

    private void loginByTel() {
        // Shows the loading dialog that handleMessage dismisses when any message arrives.
        initLoding("登录中，请稍后...");
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smscode", smscode);
        map.put("password", password);
        NetClient.getNetClient().callNetPost("http://app.vendor-one.example/api/Login/findpsw", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Log.i("login=====", response);
                Message message = new Message();
                message.obj = response;
                // 1002 lets the handler tell the reset response apart from an SMS response, since
                // both carry a raw string.
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * 获取验证码请求
     */
    private static final String captchaURL = "http://app.vendor-one.example/api/Geetest/captch";

    /**
     * 提交二次验证请求
     */
    private static final String validateURL = "http://api.vendor-two.example/api/Geetest/captch2";

    /**
     * 普通请求
     */
    class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... params) {

            JSONObject data = null;

            // doInBackground runs off the main thread, so the blocking GET is allowed here.
            String response = HttpUtils.requestGet(captchaURL);

            try {
                JSONObject jsonObject = new JSONObject(response);

                // The "data" value is itself a JSON string. If it is absent, optString gives "",
                // new JSONObject throws, and null is returned.
                data = new JSONObject(jsonObject.optString("data"));

            } catch (Exception e) {
                e.printStackTrace();
            }

            return data;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {

            // The parsed result is only logged.
            Log.i(TAG, "RequestAPI1-->onPostExecute: " + jsonObject);

        }
    }

    /**
     * 二次验证请求
     */
    class RequestAPI2 extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            String response = null;

            // Expects at least one argument: params[0] is the POST body, and an empty or null body
            // skips the request and returns null.
            if (!TextUtils.isEmpty(params[0])) {

                response = HttpUtils.requestPost(validateURL, params[0]);
            }

            return response;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    class MyHandler extends Handler {
        WeakReference weakReference;

        public MyHandler(Activity activity) {
            weakReference = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // The outer catch keeps any exception from a case, such as a bad cast of obj, from
            // escaping the handler.
            try{
          Gson mGson = new Gson();
            // Runs for every message type before the switch.
            lodingDismiss();

            switch (message.what) {
                case 1001:
                    ToastUtil.showToast("登录失败，请重试");
                    break;
                case NET_SMS_OK:
                    try {
                        String result = (String) message.obj;
                        JSONObject jsonObject = new JSONObject(result);
                        // Code 1 starts a 60000 ms countdown on the SMS button, switching between
                        // white and darker gray. Codes 54001, 54002 and 54004 reset it with one
                        // generic toast, and any other code resets it and shows the server's
                        // "desc". A missing "code" throws from getInt and is caught below without
                        // a toast.
                        if (jsonObject.getInt("code") == 1) {
                            countDownUtil.setCountDownMillis(60000)
                                    .setCountDownColor(android.R.color.white, android.R.color.darker_gray)
                                    .start();

                            ToastUtil.showToast("短信验证码已发送手机，请注意查收");
                        } else if (jsonObject.getInt("code") == 54001) {
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        } else if (jsonObject.getInt("code") == 54002) {
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        } else if (jsonObject.getInt("code") == 54004) {
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        } else {
                            countDownUtil.reset();
                            ToastUtil.showToast(jsonObject.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case 1002:
                    lodingDismiss();
                    String result = (String) message.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 1) {
                            // The user sits two levels deep: "data" is parsed as a nested JSON
                            // string, and its "userInfo" value is deserialised by Gson into User.
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            User user = mGson.fromJson(data.optString("userInfo"),User.class);
                            // The whole user is stored as an object, and token, mid and tel are
                            // also saved as separate keys.
                            saveSP.setDataObiect("user", user);//userinfo
                            saveSP.put("token", user.token);
                            saveSP.put("mid", user.mid);
                            // A tel of "" or "0" is saved as "", so "0" is treated as no number.
                            if ("".equals(user.tel) || "0".equals(user.tel)) {
                                user.tel = "";
                            }
                            saveSP.put("tel", user.tel);
                            // Also copies mid into BaseApplication's static field, where code
                            // outside preferences can read it.
                            BaseApplication.mid = user.mid;
                            //关闭 activity
                            if (LoginActivity.instance != null) {
                                LoginActivity.instance.finish();
                            }
                            // Posts RefrshEvent("login") before finishing, so subscribers learn of
                            // the new session.
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            finish();
                        } else if (jsonObject.getInt("code") == 53000) {
                            ToastUtil.showToast("用户名或密码错误");
                        } else if (jsonObject.getInt("code") == 54000) {
                            ToastUtil.showToast("验证码错误");
                        } else if (jsonObject.getInt("code") == 53003) {
                            ToastUtil.showToast("当前手机号码已经绑定其他账户");
                        } else if (jsonObject.getInt("code") == 53007) {
                            ToastUtil.showToast("当前手机号码未注册，请注册账户");
                        } else {
                            ToastUtil.showToast("登录失败，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }}catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }
}
