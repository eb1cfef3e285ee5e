/*
 * Binds a new mobile number to the saved user in two server steps: a valid number first requests
 * an SMS code, then the number and the entered code are submitted. Both requests use one callback
 * factory that tags each response with a message code for a single handler. The handler runs the
 * resend countdown and reports server codes. On success it stores the number in the user object
 * and preferences, posts a "login" RefrshEvent and closes. checkTel re-reads the field on each
 * button, so the bind uses whatever number is entered at that moment.
 */
package com.lansanex.education.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.CountDownUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class InfoBindTelActivity extends BaseActivity {

    /**
     * Message code for the SMS reply; failure (1001) and the bind reply (1002) are written as
     * literals.
     */
    private static final int NET_SMS_OK = 104;

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.tv_get_yzm)
    TextView tvGetYzm;
    private CountDownUtil countDownUtil;
    /**
     * Null when no user is saved; the phone hint then keeps its default.
     */
    private User user;
    private String tel;
    private String smscode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_tel;
    }

    @Override
    protected void initData() {
        user = saveSP.getDataObiect("user", User.class);
    }

    @Override
    protected void initView() {
        if (user != null && !TextUtils.isEmpty(user.tel)) {
            etTel.setHint("当前手机号：" + user.tel);
        }
        countDownUtil = new CountDownUtil(tvGetYzm);
    }

    @OnClick({R.id.top_img_back, R.id.tv_get_yzm, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_get_yzm:
                // The code request is sent only after checkTel passes. The countdown starts later,
                // and only when the server confirms.
                if (checkTel()) sendSms();
                break;
            case R.id.bt_ok:
                // Re-validates and re-reads tel, so the bind sends the number currently in the
                // field.
                if (!checkTel()) return;
                smscode = etYzm.getText().toString().trim();
                if (TextUtils.isEmpty(smscode)) {
                    ToastUtil.showToast(this, "请输入验证码");
                    return;
                }
                bindTel();
                break;
        }
    }

    /**
     * As a side effect, stores the trimmed input in tel, which sendSms and bindTel send. Empty
     * input and numbers rejected by FunctionUtil.isMobileNO each get their own toast.
     */
    private boolean checkTel() {
        tel = etTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showToast(this, "请输入手机号码");
            return false;
        }
        if (!FunctionUtil.isMobileNO(tel)) {
            ToastUtil.showToast(this, "手机号码有误，请重新输入");
            return false;
        }
        return true;
    }

    private void sendSms() {
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("geetest_challenge", FunctionUtil.gbEncoding("geetestChallenge"));
        map.put("geetest_validate", FunctionUtil.gbEncoding("geetestValidate"));
        map.put("geetest_seccode", FunctionUtil.gbEncoding("geetestSeccode"));
        // No loading dialog is shown for this request, and the handler's dismiss is a no-op when
        // none is showing.
        NetClient.getNetClient().callNetPost("http://app.example/api/sms/send", map, this, callBack(NET_SMS_OK));
    }

    private void bindTel() {
        initLoding("绑定中，请稍后...");
        HashMap<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("smscode", smscode);
        NetClient.getNetClient().callNetPostLogin("http://app.example/api/User/editUserInfo", map, this, callBack(1002));
    }

    /**
     * what selects the handler branch for a reply, while any failure maps to 1001, so both
     * requests share the network-error toast.
     */
    private MyCallBack callBack(int what) {
        return new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = what;
                handler.sendMessage(message);
            }
        };
    }

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, including the SMS reply, which never showed a dialog.
            lodingDismiss();
            try {
                switch (msg.what) {
                    case 1001:
                        ToastUtil.showToast("网络异常,请检查你的网络");
                        break;
                    case NET_SMS_OK:
                        JSONObject sms = new JSONObject((String) msg.obj);
                        if (sms.optInt("code") == 1) {
                            // Only code 1 starts the 60000 ms countdown on the get-code button;
                            // any other code resets it and asks the user to retry.
                            countDownUtil.setCountDownMillis(60000).setCountDownColor(android.R.color.white, android.R.color.darker_gray)
                                    .start();
                            ToastUtil.showToast("短信验证码已发送手机，请注意查收");
                        } else {
                            countDownUtil.reset();
                            ToastUtil.showToast("发送失败，请重试");
                        }
                        break;
                    case 1002:
                        JSONObject object = new JSONObject((String) msg.obj);
                        int code = object.optInt("code");
                        if (code == 1) {
                            JSONObject data = object.optJSONObject("data");
                            // Prefers the tel echoed in the response data and falls back to the
                            // submitted number when data or its tel key is absent.
                            user.tel = data != null ? data.optString("tel", tel) : tel;
                            // Both the stored user object and the separate "tel" preference are
                            // updated, so readers of either see the new number.
                            saveSP.setDataObiect("user", user);
                            saveSP.put("tel", user.tel);
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            ToastUtil.showToast("绑定成功");
                            finish();
                        } else if (code == 53003) {
                            ToastUtil.showToast("当前手机号码已经绑定其他账户");
                        } else if (code == 54000) {
                            ToastUtil.showToast("验证码错误");
                        } else {
                            ToastUtil.showToast(object.optString("desc"));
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
        // Resets the countdown before the base class dismisses the loading dialog.
        countDownUtil.reset();
        super.onDestroy();
    }
}
