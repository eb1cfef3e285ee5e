/*
 * Requests a WeChat Pay order and launches the payment. A tap on tv_share first asks for
 * phone-state and storage permissions. Only when both are granted does it call getWxPlay, which
 * also requires a logged-in member id from BaseApplication. The server reply goes through
 * `handler` on the main thread; when its "code" is 1, the fields of "data" are copied into
 * WXPayUtils' builder, which starts the payment using the signature the server supplied. A failed
 * request and a non-1 code show the same failure toast.
 */
package com.lansanex.education.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vod.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.util.general.ButtonUtils;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.pay.wx.WXPayUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class PayWxActivity extends BaseActivity {
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    /**
     * `what` codes for `handler`: NET_WX_PAY carries a reply body in obj, and NET_ERROR signals a
     * failed request.
     */
    private static final int NET_WX_PAY = 103;
    private static final int NET_ERROR = 101;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_dome;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tvShare.setText("点我支付");
        tvNotes.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvShare and tvNotes and wires clicks; initView's use of them needs this binding to
        // have happened.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_share, R.id.tv_notes})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_share:
                if (ButtonUtils.isFastDoubleClick(view, 200)) {
                    return;
                }
                 // The permission request is asynchronous; the lambda runs after the user answers,
                 // and the tap handler returns immediately.
                 RxPermissions rxPermissions = new RxPermissions(this);
                         rxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                             .subscribe(granted -> {
                                 // RxPermissions emits true only when every requested permission
                                 // is granted, so denying either one shows the toast.
                                 if (granted) {
                                     // The amount is fixed at "1" and sent as "total_fee".
                                     getWxPlay("1");
                                 } else {
                                     ToastUtil.showToast(PayWxActivity.this, "请允许必要的权限");
                                 }
                             });
                break;
            case R.id.tv_notes:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Gson gson = new Gson();
            switch (message.what) {
                case NET_WX_PAY:
                    try {
                        String response = (String) message.obj;
                        JSONObject jsonObject = new JSONObject(response);
                        // "data" is parsed before "code" is checked: if "data" is missing,
                        // optString gives "" and new JSONObject("") throws, which goes to the
                        // catch below and only prints the stack trace.
                        JSONObject jsonData = new JSONObject(jsonObject.optString("data"));
                        if (jsonObject.getInt("code") == 1) {
                            // Each server key maps to one builder field (mch_id to partner id,
                            // nonce_str to nonce, and so on), and "sign" is passed through as the
                            // server sent it.
                            new WXPayUtils
                                        .WXPayBuilder()
                                        .setAppId(jsonData.optString("appid"))
                                        .setPartnerId(jsonData.optString("mch_id"))
                                        .setPrepayId(jsonData.optString("prepay_id"))
                                        .setPackageValue(jsonData.optString("package"))
                                        .setNonceStr(jsonData.optString("nonce_str"))
                                        .setTimeStamp(jsonData.optString("timestamp"))
                                        .setSign(jsonData.optString("sign"))
                                        .build().toWXPayNotSign(PayWxActivity.this);
                        } else {
                            ToastUtil.showToast(PayWxActivity.this, "支付失败，请重试");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case NET_ERROR: {
                    try {
                        ToastUtil.showToast(PayWxActivity.this, "支付失败，请重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    /**
     * 请求微信支付订单，需已登录
     */
    public void getWxPlay(String money) {
        HashMap<String, String> params = new HashMap<>();
        // A member id of 0 or less counts as not logged in; the method then shows a toast and
        // returns before any request is sent.
        if (BaseApplication.mid > 0) {
            params.put("mid", BaseApplication.mid + "");
            params.put("total_fee",money);
        } else {
           ToastUtil.showToast(PayWxActivity.this,"您还未登录，请登录后再试");
            return;
        }
        NetClient.getNetClient()
                .callNetPostLogin("https://pay-server.example/api/Wxpay/pay", params, this, new MyCallBack() {
                    @Override
                    public void onFailure(int errorType, String message) {
                        // errorType and message are discarded, so every network failure shows the
                        // generic failure toast.
                        handler.sendEmptyMessage(NET_ERROR);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("login=====", response);
                        Message message = new Message();
                        // The raw body is passed in obj so that parsing happens on the main thread
                        // inside `handler`.
                        message.obj = response;
                        message.what = NET_WX_PAY;
                        handler.sendMessage(message);
                    }
                });
    }

}
