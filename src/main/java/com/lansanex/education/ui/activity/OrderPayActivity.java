/*
 * Shows an order's title and amount taken from Intent extras, lets the user choose WX payment or
 * Alipay, and runs the payment while a 15-minute countdown runs in tvTime. The pay button calls
 * toPayOrder. That calls getWxPlay or toAlipay, which POST the same order fields and relay the
 * network reply to the main thread through handler with a NET_* code. For Alipay, handler passes
 * the returned order string to payV2. payV2 runs the SDK on a worker thread and posts the result
 * to mHandler. On success, mHandler routes by BaseApplication.pay_type and finishes this screen
 * and the other order screens through their static instance fields.
 */
package com.lansanex.education.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxBarTool;
import com.vondear.rxtool.RxClipboardTool;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.util.eventbus.AddExamRefrshEvent;
import com.lansanex.education.util.eventbus.FragmentSelectEvent;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.CountOrderUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.util.pay.alipay.PayResult;
import com.lansanex.education.util.pay.wx.WXPayUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity {

  @BindView(R.id.top_img_back)
  ImageView topImgBack;
  @BindView(R.id.top_title)
  TextView topTitle;
  @BindView(R.id.top_right)
  TextView topRight;
  @BindView(R.id.tv_time)
  TextView tvTime;
  @BindView(R.id.tv_order_kind)
  TextView tvOrderKind;
  @BindView(R.id.tv_money)
  TextView tvMoney;
  @BindView(R.id.img_pay_wx)
  CheckBox imgPayWx;
  @BindView(R.id.tv_pay_wx)
  TextView tvPayWx;
  @BindView(R.id.img_pay_ali)
  CheckBox imgPayAli;
  @BindView(R.id.tv_pay_ali)
  TextView tvPayAli;
  @BindView(R.id.tv_bt_pay)
  TextView tvBtPay;
  @BindView(R.id.tv_call_kf)
  TextView tvCallKf;

  /**
   * These order fields are copied from Intent extras in initData and sent unchanged in both
   * payment requests. variable_id and extra_json are optional and are sent only when they are
   * non-empty.
   */
  private int type;
  private String product_id;
  private String format_id;
  private String total_fee;
  private String address_id;
  private String mark;
  private String title;
  private String variable_id;
  private String extra_json;

  /**
   * Holds 1 for Alipay and 0 for WX, matching the branches in toPayOrder. It starts at 1, so
   * Alipay is used unless the user taps the WX box. This is separate from
   * BaseApplication.pay_type, which only steers navigation after a successful payment.
   */
  private int pay_type = 1;
  private CountOrderUtil countDownUtil;
  public static OrderPayActivity instance;

  @Override
  protected int setLayoutId() {
    return R.layout.activity_order_pay;
  }

  @Override
  protected void initData() {
    instance = this;
    // type falls back to 0 when the extra is absent. The string extras become null, which the
    // request maps then carry as values.
    type = getIntent().getIntExtra("type",0);
    product_id = getIntent().getStringExtra("product_id");
    format_id = getIntent().getStringExtra("format_id");
    total_fee = getIntent().getStringExtra("total_fee");
    address_id = getIntent().getStringExtra("address_id");
    mark = getIntent().getStringExtra("mark");
    title = getIntent().getStringExtra("title");
    variable_id = getIntent().getStringExtra("variable_id");
    extra_json = getIntent().getStringExtra("extra_json");
  }

  @Override
  protected void initView() {
    // Html.fromHtml colours only the customer-service phrase inside the sentence.
    tvCallKf.setText(Html.fromHtml("2.充值如遇到问题，请<font color='#2A52A3'>联系客服</font>，我们会第一时间解决。"));
    tvMoney.setText("￥" + total_fee);
    tvOrderKind.setText(title);
    //倒计时 = 15分钟
    countDownUtil = new CountOrderUtil(tvTime);
    // 15 * 60 * 1000L = 900000 ms. The L suffix makes the product a long to match the countdown
    // setter.
    countDownUtil.setCountDownMillis(15 * 60 * 1000L)
            .setCountDownColor(android.R.color.white, android.R.color.darker_gray)
            .start();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    RxBarTool.setStatusBarColor(this, R.color.top_bar);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    countDownUtil.reset();
  }

  @OnClick({R.id.top_img_back, R.id.tv_bt_pay, R.id.tv_call_kf, R.id.img_pay_wx, R.id.img_pay_ali})
  public void onViewClicked(View view) {
    // Both checkboxes are set on every tap so exactly one stays checked and agrees with pay_type.
    switch (view.getId()) {
      case R.id.img_pay_ali:
        imgPayWx.setChecked(false);
        imgPayAli.setChecked(true);
        pay_type = 1;
        break;
      case R.id.img_pay_wx:
        imgPayWx.setChecked(true);
        imgPayAli.setChecked(false);
        pay_type = 0;
        break;
      case R.id.top_img_back:
        finish();
        break;
      case R.id.tv_bt_pay:
        toPayOrder();
        break;
      case R.id.tv_call_kf:
        openKefu();
        break;
    }
  }

  @SuppressLint("CheckResult")
  private void toPayOrder() {
    // The WX path first requests READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. b is true only when
    // both are granted; if either is denied, a toast is shown and no request is sent. The Alipay
    // path asks for no permissions.
    if (pay_type == 0) {//微信支付
      RxPermissions rxPermissions = new RxPermissions(this);
      rxPermissions.request(
              Manifest.permission.READ_PHONE_STATE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)
              .subscribe(b -> {
                if (b) {
                  getWxPlay(total_fee);
                } else {
                  ToastUtil.showToast("请允许必要的权限");
                }
              });
    } else if (pay_type == 1) {//支付宝支付
      toAlipay(total_fee);
    }
  }

  /**
   * Shows the loading dialog and posts the order to the WX endpoint. The callback does not touch
   * the UI itself. It forwards the raw reply or the failure to handler, and every handler case
   * dismisses the dialog.
   */
  public void getWxPlay(String totalFee) {
    initLoding("支付中...");
    HashMap<String, String> map = new HashMap<>();
    map.put("mid",String.valueOf(BaseApplication.mid));
    map.put("type",String.valueOf(type));
    map.put("product_id",product_id);
    map.put("format_id",format_id);
    map.put("total_fee",totalFee);
    map.put("address_id",address_id);
    map.put("mark",mark);
    // TextUtils.isEmpty treats both null and "" as empty, so neither value is sent.
    if(!TextUtils.isEmpty(variable_id)){
      map.put("variable_id",variable_id);
    }
    if(!TextUtils.isEmpty(extra_json)){
      map.put("extra_json",extra_json);
    }
    NetClient.getNetClient().callNetPostLogin("http://api.edu-app.example/api/Wxpay/pay",
            map, this, new MyCallBack() {
              @Override
              public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
              }

              @Override
              public void onResponse(String response) {
                Log.i("login=====", response);
                Message message = new Message();
                message.obj = response;
                message.what = NET_WX_PAY;
                handler.sendMessage(message);
              }
            });
  }

  /**
   * Builds the same fields as getWxPlay and differs only in the endpoint and in tagging the reply
   * NET_ALIPAY_PAY.
   */
  public void toAlipay(String totalFee) {
    initLoding("支付中...");
    HashMap<String, String> map = new HashMap<>();
    map.put("mid", String.valueOf(BaseApplication.mid));
    map.put("type", String.valueOf(type));
    map.put("product_id", product_id);
    map.put("format_id", format_id);
    map.put("total_fee", totalFee);
    map.put("address_id", address_id);
    map.put("mark", mark);
    if (!TextUtils.isEmpty(variable_id)) {
      map.put("variable_id", variable_id);
    }
    if (!TextUtils.isEmpty(extra_json)) {
      map.put("extra_json", extra_json);
    }
    NetClient.getNetClient().callNetPostLogin("http://api.edu-app.example/api/Alipay/pay",
            map, this, new MyCallBack() {
              @Override
              public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
              }

              @Override
              public void onResponse(String response) {
                Log.i("login=====", response);
                Message message = new Message();
                message.obj = response;
                message.what = NET_ALIPAY_PAY;
                handler.sendMessage(message);
              }
            });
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
            ToastUtil.showToast(OrderPayActivity.this, "支付成功");

            Intent intent = new Intent();
            // The next screen depends on BaseApplication.pay_type. With 0, MainActivity opens and
            // tab 0 is selected. With 2, tab 1 is selected and courses refresh. With 4, only
            // events are posted and no activity starts. With 5, MockTestActivity opens. Any other
            // value starts nothing, but the finishing steps below still run.
            if (BaseApplication.pay_type == 0) {
              intent.setClass(OrderPayActivity.this, MainActivity.class);
              EventBus.getDefault().post(new FragmentSelectEvent(BaseApplication.pay_type));
              EventBus.getDefault().post(new AddExamRefrshEvent("refrshKind"));
              startActivity(intent);
            } else if(BaseApplication.pay_type == 2){//支付跳转课程
              intent.setClass(OrderPayActivity.this, MainActivity.class);
              EventBus.getDefault().post(new FragmentSelectEvent(1));
              EventBus.getDefault().post(new RefrshEvent("cource_refrsh"));
              startActivity(intent);
            } else if(BaseApplication.pay_type == 4){//拼团支付
              RxClipboardTool.copyText(OrderPayActivity.this,"");

              EventBus.getDefault().post(new FragmentSelectEvent(2));
              EventBus.getDefault().post(new RefrshEvent("cource_refrsh_spelling"));
              //刷新拼团列表
              EventBus.getDefault().post(new RefrshEvent("ping_refrsh"));
            } else if(BaseApplication.pay_type == 5){//跳转模拟考试列表
              intent.setClass(OrderPayActivity.this, MockTestActivity.class);
              startActivity(intent);
            }

            // These static instance fields reach the earlier order screens so the whole purchase
            // flow closes behind a successful payment. Each one is null-checked because that
            // screen may not exist.
            if (OrderCreatActivity.instance != null) {
              OrderCreatActivity.instance.finish();
            }

            if (OrderDetailActivity.instance != null) {
              OrderDetailActivity.instance.finish();
            }

            if (SCourseDetailActivity.instance != null) {
              SCourseDetailActivity.instance.finish();
            }

            OrderPayActivity.this.finish();
          } else {
            //resultStatus 不为“9000”时提示支付失败
            ToastUtil.showToast(OrderPayActivity.this, "支付失败，请重试");

          }
          break;
        }
        case SDK_AUTH_FLAG: {
          break;
        }
        default:
          break;
      }
    }
  };

  /**
   * mHandler uses codes 1 and 2, and handler uses 101, 103 and 104, so each handler matches only
   * its own messages.
   */
  private static final int SDK_PAY_FLAG = 1;
  private static final int SDK_AUTH_FLAG = 2;
  //微信支付
  private static final int NET_WX_PAY = 103;
  //支付宝支付
  private static final int NET_ALIPAY_PAY = 104;
  //错误
  private static final int NET_ERROR = 101;

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // handler is created on the main thread with the no-argument constructor, so its cases run
      // there and can update views after the network callbacks.
      switch (msg.what) {
        case NET_ERROR:
          lodingDismiss();
          ToastUtil.showToast("支付失败，请重试");
          break;
        case NET_ALIPAY_PAY: {
          lodingDismiss();
          try {
            String response = (String) msg.obj;
            JSONObject json = new JSONObject(response);
            int code = json.getInt("code");
            // code 1 means the server created the order, and data is the order string handed to
            // payV2. Any other code shows the server's desc text. Parse errors show a generic
            // failure toast.
            if (code == 1) {
              payV2(json.optString("data"));
            } else {
              ToastUtil.showToast(OrderPayActivity.this, json.getString("desc"));
            }
          } catch (Exception e) {
            ToastUtil.showToast(OrderPayActivity.this, "授权失败，请重试");
            e.printStackTrace();
          }
          break;
        }
        case NET_WX_PAY: {
          lodingDismiss();
          try {
            String response = (String) msg.obj;
            JSONObject json = new JSONObject(response);
            // data is parsed before code is read, so a reply whose data is not a JSON object goes
            // straight to the catch block.
            JSONObject data = new JSONObject(json.optString("data"));
            int code = json.getInt("code");

            if (code == 1) {
              // Every WX payment field, including sign, comes from the server's data object.
              // toWXPayNotSign receives the builder's values as they are.
              new WXPayUtils.WXPayBuilder()
                      .setAppId(data.optString("appid"))
                      .setPartnerId(data.optString("partnerid"))
                      .setPrepayId(data.optString("prepayid"))
                      .setPackageValue(data.optString("package"))
                      .setNonceStr(data.optString("noncestr"))
                      .setTimeStamp(data.optString("timestamp"))
                      .setSign(data.optString("sign"))
                      .build()
                      .toWXPayNotSign(OrderPayActivity.this);
            } else {
              ToastUtil.showToast(OrderPayActivity.this, "支付失败，请重试");
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          break;
        }
      }
    }
  };

  /**
   * PayTask.payV2 blocks until the Alipay flow returns, so it runs on a new thread rather than the
   * main thread. The second argument true lets the SDK show its own loading indicator. The result
   * map then goes to mHandler as SDK_PAY_FLAG.
   */
  public void payV2(String orderStr) {
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        PayTask alipay = new PayTask(OrderPayActivity.this);
        Map<String, String> result = alipay.payV2(orderStr, true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };
    // 在子线程中发起支付宝支付
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }
}
