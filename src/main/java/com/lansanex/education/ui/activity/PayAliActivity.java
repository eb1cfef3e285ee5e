/*
 * Starts an Alipay payment from one button and reports the outcome. A tap posts a fixed amount to
 * the pay server. The reply goes through `handler` on the main thread, and when its "code" is 1
 * the "data" string is handed to payV2 as the order info. payV2 runs the SDK's PayTask on a new
 * thread, because that call blocks until the payment flow ends, and then posts the result map to
 * mHandler, which shows a success or failure toast. The two Handlers are the only path from the
 * network and SDK threads back to the UI, and each message's `what` code picks the branch that
 * runs.
 */
package com.lansanex.education.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.aliyun.vod.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.util.general.ButtonUtils;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.pay.alipay.PayResult;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayAliActivity extends BaseActivity {

    // 商户PID
    public static final String PID = "YOUR_ALIPAY_PID";
    // 支付宝应用APPID
    public static String APPID = "YOUR_ALIPAY_APP_ID";
    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    public static String RSA2_PRIVATE = "";
    public static String TARGET_ID = "";
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    /**
     * `what` code that mHandler acts on; only payV2 sends it, with the SDK result map in obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * `what` codes that `handler` switches on: NET_ERROR for a failed request, NET_ALIPAY_PAY for
     * a reply body in obj.
     */
    private static final int NET_ERROR = 101;
    private static final int NET_WX_PAY = 103;
    private static final int NET_ALIPAY_PAY = 104;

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
        // Fills tvShare and tvNotes and wires clicks to onViewClicked; until this runs, both
        // fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_share, R.id.tv_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // A second tap within the 200 ms window, as judged by ButtonUtils, returns early,
                // so one tap sends one order request.
                if (ButtonUtils.isFastDoubleClick(view, 200)) {
                    return;
                }
                // The amount is fixed and goes to the server as the "total_fee" form value.
                toAlipay("1");
                break;
            case R.id.tv_notes:
                break;
        }
    }

    /**
     * Asks the pay server for a signed order string; the result never comes back here directly but
     * arrives later as a message to `handler`.
     */
    public void toAlipay(String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("total_fee", money);

        NetClient.getNetClient()
                .callNetPostLogin("https://pay-server.example/api/Alipay/pay", params, this, new MyCallBack() {
                    @Override
                    public void onFailure(int errorType, String message) {
                        // Only the fact of failure is forwarded; errorType and message are
                        // dropped, so every failure shows the same toast.
                        handler.sendEmptyMessage(NET_ERROR);
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("login=====", response);
                        // The raw body travels in obj so that it is parsed on the handler's thread
                        // rather than in the network callback.
                        Message message = new Message();
                        message.obj = response;
                        message.what = NET_ALIPAY_PAY;
                        handler.sendMessage(message);
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final String orderInfo) {
        // PayTask.payV2 blocks until the user leaves the payment screen, so it must not run on the
        // main thread; a plain Thread is started for each call.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAliActivity.this);
                // The second argument asks the SDK to show its loading indicator; the returned map
                // holds the status and result text that PayResult reads.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves the result back to the main thread, where toasts can
                // be shown.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(PayAliActivity.this, "支付成功，请重试" + payResult);
                    } else {
                        ToastUtil.showToast(PayAliActivity.this, "支付失败，请重试" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            Gson gson = new Gson();
            switch (message.what) {
                case NET_ALIPAY_PAY:
                    try {
                        String response = (String) message.obj;
                        JSONObject jsonObject = new JSONObject(response);
                        // getInt throws if "code" is missing or not numeric, which lands in the
                        // catch below.
                        if (jsonObject.getInt("code") == 1) {
                            payV2(jsonObject.optString("data"));
                        } else {
                            ToastUtil.showToast(PayAliActivity.this, jsonObject.getString("desc"));
                        }
                    } catch (Exception e) {
                        ToastUtil.showToast(PayAliActivity.this, "授权失败，请重试");
                        e.printStackTrace();
                    }
                    break;
                case NET_ERROR:
                    try {
                        ToastUtil.showToast(PayAliActivity.this, "支付失败，请重试");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
