/*
 * Confirms a course purchase. It shows the course and chosen format from the intent extras, with
 * the price taken from the group-buy field when ispin is set, preselects the user's first address
 * and, on "去支付", opens OrderPayActivity with the order data. The address can come from three
 * places: the initial getData load, an EventBus "addressResfh" event that reloads it, and the
 * AddressListActivity result for request code 1001. initView reads cource and buyListBean set in
 * initData. The activity registers on EventBus in onCreate, unregisters in onDestroy, and
 * publishes itself through instance until destroyed.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Address;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.raphets.roundimageview.RoundImageView;

/**
 * 确认订单：收货地址、课程与价格，去支付
 */
public class OrderDetailActivity extends BaseActivity {
    /**
     * Static reference to the live screen; onDestroy clears it only while it still points at that
     * instance, so a newer screen's reference is kept.
     */
    public static OrderDetailActivity instance;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_logo)
    RoundImageView imgLogo;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_lable)
    TextView tvCourseLable;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_add_bz)
    TextView tvAddBz;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.tv_bt_buy)
    TextView tvBtBuy;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.layout_buy_course)
    LinearLayout layoutBuyCourse;

    /**
     * Null until a load or a pick supplies one; the pay button refuses to continue while it is
     * empty.
     */
    private Address.DataBean address;
    private CourceLesson.DataBeanXX.BuyListBean.DataBean buyListBean;
    private Cource.DataBean cource;
    /**
     * Chooses the group-buy price and order type 4 instead of the normal price and type 2.
     */
    private boolean ispin = false;
    /**
     * Forwarded to the payment screen only when non-empty.
     */
    private String extra_json;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        instance = this;
        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        buyListBean = (CourceLesson.DataBeanXX.BuyListBean.DataBean) getIntent().getSerializableExtra("buyListBean");
        ispin = getIntent().getBooleanExtra("ispin", false);
        extra_json = getIntent().getStringExtra("extra_json");
        // The address request starts here, before initView, with the loading dialog shown until
        // the handler replies.
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("确认订单");
        tvBtBuy.setText("去支付");
        tvAddAddress.setVisibility(View.VISIBLE);
        tvShoucang.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.INVISIBLE);
        // cource and buyListBean are dereferenced without checks, so the "course" and
        // "buyListBean" extras are required.
        GlideUtil.loadImageView(this, cource.thumb, imgLogo);
        tvCourseName.setText(cource.title);
        tvCourseLable.setText(cource.introductio);
        tvCourseTime.setText(cource.start_time_format + "-" + cource.end_time_format);
        tv1.setText("实付款");
        // totalFee returns an already formatted string, so only the currency sign is added; for
        // example, "99.00" shows as "¥99.00".
        tvPrice.setText("¥" + totalFee());
        // Shows "已选：" plus the format name, or nothing when the name is empty.
        tvAddBz.setText(TextUtils.isEmpty(buyListBean.name) ? "" : "已选：" + buyListBean.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so the screen is set up before events arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from calling unregister on a subscriber that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Also sent as total_fee, so the shown price and the paid amount come from the same field.
     */
    private String totalFee() {
        return ispin ? buyListBean.format_pinprice : buyListBean.format_price;
    }

    /**
     * A null address shows the prompt text and clears the phone and address lines instead of
     * keeping old values.
     */
    private void initAddress(Address.DataBean bean) {
        if (bean == null) {
            tvAddressName.setText("请选择收货地址");
            tvAddressTel.setText("");
            tvAddress.setText("");
            return;
        }
        tvAddressName.setText(bean.receiver_uname);
        tvAddressTel.setText(bean.receiver_tel);
        tvAddress.setText(bean.receiver_address);
    }

    /**
     * One handler serves all listed views with a shared Intent; tv_shoucang is listed but falls to
     * the default branch and does nothing.
     */
    @OnClick({R.id.top_img_back, R.id.tv_kefu, R.id.tv_shoucang, R.id.tv_add_address, R.id.tv_bt_buy, R.id.layout_address})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_kefu:
                openKefu();
                break;
            case R.id.tv_add_address:
                intent.setClass(this, AddressUpdateActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
            case R.id.layout_address:
                // The current address, possibly null, is passed in; the chosen one returns through
                // onActivityResult under code 1001.
                intent.putExtra("address", address);
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_bt_buy:
                // Payment cannot start without a receiving address.
                if (ObjectisEmpty.isEmpty(address)) {
                    ToastUtil.showToast("请选择收货地址");
                    return;
                }
                // 课程 type=2，拼团 type=4；支付成功后按 pay_type 跳转
                BaseApplication.pay_type = ispin ? 4 : 2;
                intent.setClass(this, OrderPayActivity.class);
                // The order type sent matches the pay_type set above: 4 for group buy, 2 for a
                // normal course.
                intent.putExtra("type", ispin ? 4 : 2);
                intent.putExtra("product_id", cource.id);
                intent.putExtra("format_id", buyListBean.id);
                intent.putExtra("total_fee", totalFee());
                intent.putExtra("address_id", address.id);
                // The selected format name is sent as the order mark, or an empty string when it
                // has none.
                intent.putExtra("mark", TextUtils.isEmpty(buyListBean.name) ? "" : buyListBean.name);
                intent.putExtra("title", cource.title);
                if (!TextUtils.isEmpty(extra_json)) {
                    intent.putExtra("extra_json", extra_json);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Any "addressResfh" event reloads the list, which reselects the first address and replaces
     * one picked earlier.
     */
    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        if ("addressResfh".equals(event.getType())) {
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only for request 1001, only with resultCode
        // AddressUpdateActivity.NET_SUCCESS_ADD and only with data; otherwise the current address
        // stays.
        if (requestCode == 1001 && resultCode == AddressUpdateActivity.NET_SUCCESS_ADD && data != null) {
            Address.DataBean bean = (Address.DataBean) data.getSerializableExtra("address");
            if (!ObjectisEmpty.isEmpty(bean)) {
                address = bean;
                initAddress(address);
            }
        }
    }

    /**
     * Sends an empty parameter map; the response is parsed in the handler, not in this callback.
     */
    private void getData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        NetClient.getNetClient().Post("http://service.example/api/Address/getAddress", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // 1001 here is a message code unrelated to the request code 1001, and the handler
                // only dismisses the loading dialog for it.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Parses the address list on the main thread, where it may change the address views.
     */
    private Handler handler = new Handler((msg) -> {
        lodingDismiss();
        if (msg.what == 1002) {
            Address bean = new Gson().fromJson((String) msg.obj, Address.class);
            // A code of 1 means success; otherwise the server's desc is shown as a toast and the
            // address is left as it was.
            if (bean.code == 1) {
                // 第一个为默认地址
                address = bean.data != null && bean.data.size() > 0 ? bean.data.get(0) : null;
                // An empty or missing list sets address to null, which shows the "请选择收货地址" prompt.
                initAddress(address);
            } else {
                ToastUtil.showToast(bean.desc);
            }
        }
        return false;
    });
}
