/*
 * A form for a delivery address that works in two modes, chosen by the "type" extra. In "add" mode
 * it starts empty and posts to the add endpoint. In "update" mode it pre-fills from the "address"
 * extra and posts to the edit endpoint with that address's id. Clicking tv_bt first checks that
 * all three fields are non-empty and then sends the request. Replies come back as Messages to the
 * handler, which on code 1 shows a toast, posts the refresh event and closes.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lansanex.education.R;
import com.lansanex.education.bean.Address;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressUpdateActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.et_order_name)
    EditText etOrderName;
    @BindView(R.id.et_order_tel)
    EditText etOrderTel;
    @BindView(R.id.et_order_address)
    EditText etOrderAddress;
    @BindView(R.id.tv_bt)
    TextView tvBt;

    /**
     * Either "add" or "update". Any other value leaves the form with its layout defaults, and
     * tv_bt then does nothing after validation.
     */
    private String type;
    /**
     * Read only in "update" mode. There it must be non-null, because initView and updateAddress
     * read its fields.
     */
    private Address.DataBean address;

    /**
     * Used as the handler's message code for an add reply. AddressListActivity also uses it as its
     * result code.
     */
    public static final int NET_SUCCESS_ADD = 2001;
    /**
     * Used as the handler's message code for an edit reply.
     */
    public static final int NET_SUCCESS_UPDATE = 2002;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_update;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        address = (Address.DataBean) getIntent().getSerializableExtra("address");

    }

    @Override
    protected void initView() {
        // Putting the literal first means a missing type (null) matches neither branch instead of
        // throwing.
        if ("add".equals(type)) {
            topTitle.setText("添加收货地址");
        } else if ("update".equals(type)) {
            // In update mode, the button label and title change, and the three fields are filled
            // from the passed address.
            tvBt.setText("更新并使用");
            topTitle.setText("编辑收货地址");
            etOrderName.setText(address.receiver_uname);
            etOrderTel.setText(address.receiver_tel);
            etOrderAddress.setText(address.receiver_address);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.top_img_back, R.id.tv_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_bt:
                // Checks the fields in order: name, phone, address. The first empty one shows a
                // toast and stops. TextUtils.isEmpty tests only for length 0, so a field holding
                // only spaces passes.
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
                if ("add".equals(type)) {
                    addAddress();
                } else if ("update".equals(type)) {
                    updateAddress();
                }
                break;
        }
    }

    private void updateAddress() {
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver_uname", etOrderName.getText().toString());
        params.put("receiver_tel", etOrderTel.getText().toString());
        params.put("receiver_address", etOrderAddress.getText().toString());
        // The id links the edit to the existing record. The other three values come from the form
        // as the user left it.
        params.put("id", address.id);
        NetClient.getNetClient().Post("https://app.course-hub.example/api/Address/editAddress", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Message 1001 matches no case in the handler, so a failure only dismisses the
                // loading indicator.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_SUCCESS_UPDATE;
                handler.sendMessage(message);
            }
        });
    }

    private void addAddress() {
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver_uname", etOrderName.getText().toString());
        params.put("receiver_tel", etOrderTel.getText().toString());
        params.put("receiver_address", etOrderAddress.getText().toString());
        // Sends the same three form fields as updateAddress but no id.
        NetClient.getNetClient().Post("https://app.course-hub.example/api/Address/addAddress", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = NET_SUCCESS_ADD;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Runs on the activity's thread, so network callbacks reach the views only through posted
     * Messages. Both cases treat code 1 as success and otherwise show the server's desc text.
     */
    private Handler handler = new Handler(msg -> {
        Gson gson = new Gson();
        lodingDismiss();
        switch (msg.what) {
            case NET_SUCCESS_ADD:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.showToast("地址添加成功");
                        EventBus.getDefault().post(new RefrshEvent("addressResfh"));
                        // Closes after posting "addressResfh". No result is set, so a caller
                        // learns of the change through the event or its own reload.
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    // On an unparsable reply, only the stack trace is printed. The form stays open
                    // so the user can retry.
                    e.printStackTrace();
                }
                break;
            case NET_SUCCESS_UPDATE:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 1) {
                        ToastUtil.showToast("地址修改成功");
                        EventBus.getDefault().post(new RefrshEvent("addressResfh"));
                        finish();
                    } else {
                        ToastUtil.showToast(jsonObject.optString("desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    });

}
