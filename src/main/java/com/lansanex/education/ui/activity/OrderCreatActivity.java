/*
 * Builds the order-confirmation screen for a course purchase and shows the course and price passed
 * in the intent. It fetches saved addresses; when one exists, the first is shown, and otherwise a
 * form is shown. Pressing the buy button forwards the course, purchase option, ispin flag and
 * optional extra JSON to OrderDetailActivity. When the form is used, its entries are first posted
 * as a new address, and only a successful save opens the detail screen. Network callbacks become
 * messages for handler, and the address can also change through AddressListActivity's result or an
 * address-refresh event.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.raphets.roundimageview.RoundImageView;

public class OrderCreatActivity extends BaseActivity {
    /**
     * Message code for the add-address response, kept apart from 1002, which carries the address
     * list.
     */
    public static final int NET_SUCCESS_ADD = 2001;
    /**
     * Set to this activity in initData so other classes can reach the current screen.
     */
    public static OrderCreatActivity instance;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_logo)
    RoundImageView imgLogo;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_lable)
    TextView tvCourseLable;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.layout_buy_course)
    LinearLayout layoutBuyCourse;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.tv_quan_price)
    TextView tvQuanPrice;
    @BindView(R.id.layout_quan)
    RelativeLayout layoutQuan;
    @BindView(R.id.tc_shuoming)
    TextView tcShuoming;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.et_order_name)
    EditText etOrderName;
    @BindView(R.id.et_order_tel)
    EditText etOrderTel;
    @BindView(R.id.et_order_address)
    EditText etOrderAddress;
    @BindView(R.id.layout_new_add)
    LinearLayout layoutNewAdd;
    @BindView(R.id.tv_bt_buy)
    TextView tvBtBuy;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_shoucang)
    TextView tvShoucang;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    /**
     * The selected delivery address; while it is empty, the buy button requires the form and saves
     * a new address first.
     */
    private Address.DataBean address;
    private CourceLesson.DataBeanXX.BuyListBean.DataBean buyListBean;
    private Cource.DataBean cource;
    /**
     * When true, the displayed price is format_pinprice and the flag is forwarded to the detail
     * screen.
     */
    private boolean ispin = false;
    /**
     * Optional JSON text from the caller, forwarded only when non-empty.
     */
    private String extra_json;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_creat_order;
    }

    @Override
    protected void initData() {
        instance = this;
        // initView dereferences course and buyListBean directly, so callers must pass both extras.
        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        buyListBean = (CourceLesson.DataBeanXX.BuyListBean.DataBean) getIntent().getSerializableExtra("buyListBean");
        ispin = getIntent().getBooleanExtra("ispin", false);
        extra_json = getIntent().getStringExtra("extra_json");
        // Starts the address fetch; its result arrives later through handler with code 1002.
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("创建订单");
        tvBtBuy.setText("确认信息");
        tvAddAddress.setVisibility(View.VISIBLE);
        tvShoucang.setVisibility(View.INVISIBLE);
        viewLine.setVisibility(View.INVISIBLE);
        GlideUtil.loadImageView(this, cource.thumb, imgLogo);
        tvCourseName.setText(cource.title);
        tvCourseLable.setText(cource.introductio);
        tvCourseTime.setText(cource.start_time_format + "-" + cource.end_time_format);
        // Shows the regular price, then overwrites it with format_pinprice when ispin is set, e.g.
        // "¥99" becomes "¥59".
        tvPrice.setText("¥" + buyListBean.format_price);
        if (ispin) {
            tvPrice.setText("¥" + buyListBean.format_pinprice);
        }
        // The stored express_desc HTML is rendered only when present; otherwise the layout's own
        // text stays.
        if (!TextUtils.isEmpty(saveSP.getString("express_desc", ""))) {
            tcShuoming.setText(Html.fromHtml(saveSP.getString("express_desc", "")));
        }
        // The description is hidden when format_price parses to zero, e.g. "0.00"; this check uses
        // the regular price even when ispin is set.
        if (Double.parseDouble(buyListBean.format_price) == 0) {
            tcShuoming.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration lets refrshDdtaEvent receive RefrshEvent posts until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids the error EventBus raises when unregistering an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initAddress(Address.DataBean bean) {
        tvAddressName.setText(bean.receiver_uname);
        tvAddressTel.setText(bean.receiver_tel);
        tvAddress.setText(bean.receiver_address);
    }

    @OnClick({R.id.top_img_back, R.id.layout_address, R.id.tv_bt_buy, R.id.tv_kefu, R.id.tv_add_address, R.id.tv_shoucang,
            R.id.layout_price, R.id.tv_quan, R.id.tv_quan_price, R.id.layout_quan, R.id.tv_price
    })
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
                //地址
                intent.putExtra("address", address);
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_bt_buy:
                // Without an address, the name, telephone and address fields are checked in that
                // order, and the first empty one stops with a toast; when all three are filled,
                // they are saved before going on.
                if (ObjectisEmpty.isEmpty(address)) {
                    if (TextUtils.isEmpty(etOrderName.getText().toString())) {
                        ToastUtil.showToast("请填写收货人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etOrderTel.getText().toString())) {
                        ToastUtil.showToast("请填写收货人电话");
                        return;
                    }
                    if (TextUtils.isEmpty(etOrderAddress.getText().toString())) {
                        ToastUtil.showToast("请填写收货人地址");
                        return;
                    }
                    Address.DataBean newAddress = new Address.DataBean();
                    newAddress.receiver_address = etOrderAddress.getText().toString();
                    newAddress.receiver_tel = etOrderTel.getText().toString();
                    newAddress.receiver_uname = etOrderName.getText().toString();
                    //将地址保存后去结算
                    addAddressTonet(newAddress);
                } else {
                    // Same extras as the post-save path in handler, so both routes reach the
                    // detail screen with identical data.
                    if (!TextUtils.isEmpty(extra_json)) {
                        intent.putExtra("extra_json", extra_json);
                    }
                    intent.putExtra("course", cource);
                    intent.putExtra("buyListBean", buyListBean);
                    intent.putExtra("ispin", ispin);
                    intent.setClass(this, OrderDetailActivity.class);
                    startActivity(intent);
                }
                break;
            // The remaining bound ids, such as the price and tv_quan views, land here and do
            // nothing.
            default:
                break;
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // Only the addressResfh type reloads the address list; other event types are ignored.
        if (event.getType().equals("addressResfh")) {
           getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only result code 2001 for request 1001; any other result keeps the current
        // address.
        if (requestCode == 1001 && resultCode == 2001) {
            if (!ObjectisEmpty.isEmpty(data)) {
                // The returned address replaces the field, so the buy button then skips the form.
                address = (Address.DataBean) data.getSerializableExtra("address");
                if (!ObjectisEmpty.isEmpty(address)) {
                    initAddress(address);
                }
            }
        }
    }

    private void addAddressTonet(Address.DataBean bean) {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("receiver_uname", bean.receiver_uname);
        map.put("receiver_tel", bean.receiver_tel);
        map.put("receiver_address", bean.receiver_address);
        // Posts the three form values; the response comes back as NET_SUCCESS_ADD and a failure as
        // 1001.
        NetClient.getNetClient().Post("http://service.example/api/Address/addAddress", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String obj) {
                Message message = new Message();
                message.obj = obj;
                message.what = NET_SUCCESS_ADD;
                handler.sendMessage(message);
            }
        });
    }

    private void getData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // An empty parameter map is posted; the response is parsed as an Address list in handler.
        NetClient.getNetClient().Post("http://service.example/api/Address/getAddress", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // No handler case matches 1001, so a failure only dismisses the loading indicator.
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


    private Handler handler = new Handler((msg) -> {
        Gson gson = new Gson();
        // The loading indicator is dismissed before the switch, so it closes for every message
        // code.
        lodingDismiss();
        switch (msg.what) {
            case 1002:
                // This local shadows the address field; the field is reached through this.address
                // below.
                Address address = gson.fromJson((String) msg.obj, Address.class);
                if (address.code == 1) {
                    if (address.data != null && address.data.size() > 0) {
                        // The first saved address becomes the selection, replacing any earlier
                        // pick, and the form is hidden.
                        this.address = address.data.get(0);
                        layoutAddress.setVisibility(View.VISIBLE);
                        layoutNewAdd.setVisibility(View.GONE);
                        initAddress(this.address);
                    } else {
                        // With no saved address, the form is shown and the address field keeps its
                        // current value, so the buy button uses the form only if nothing was set
                        // before.
                        layoutAddress.setVisibility(View.GONE);
                        layoutNewAdd.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showToast(address.desc);
                }
                break;
            case NET_SUCCESS_ADD:
                try {
                    JSONObject addJson = new JSONObject((String) msg.obj);
                    // optInt returns 0 when code is absent, which counts as failure here.
                    if (addJson.optInt("code") == 1) {
                        Intent intent = new Intent();
                        if (!TextUtils.isEmpty(extra_json)) {
                            intent.putExtra("extra_json", extra_json);
                        }
                        intent.putExtra("course", cource);
                        intent.putExtra("buyListBean", buyListBean);
                        intent.putExtra("ispin", ispin);
                        intent.setClass(this, OrderDetailActivity.class);
                        startActivity(intent);
                        // Reloads the list so the new address becomes the selection and the form
                        // hides when the user returns.
                        getData();
                    } else {
                        ToastUtil.showToast(addJson.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false lets Handler.handleMessage also run.
        return false;
    });
}
