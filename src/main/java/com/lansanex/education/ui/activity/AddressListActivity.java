/*
 * Shows the user's delivery addresses from the server in a list and lets them pick one. getData
 * fills the list, and tapping a row sends that address's own fields to the edit endpoint. If that
 * succeeds, the activity returns the address as its result, posts a refresh event and closes. Both
 * requests answer through callbacks that post Messages to the shared handler. The handler
 * dismisses the loading indicator and then either updates the list or finishes. beanList mirrors
 * the adapter's rows so that a click position can be mapped back to an address.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.bean.Address;
import com.lansanex.education.ui.adapter.AddressListAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {

    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    /**
     * Draws the rows. setData is called with the same data that beanList receives, so row
     * positions match beanList indexes.
     */
    AddressListAdapter adapter;

    /**
     * Holds the same rows that are handed to the adapter. The click listener indexes it by
     * position, so it must always be replaced together with adapter.setData.
     */
    List<Address.DataBean> beanList;

    /**
     * The address chosen by the last tap. It is kept until the edit request returns, so the 2002
     * branch can put it into the result Intent.
     */
    private Address.DataBean selectAddress;
    /**
     * The address the caller passed under the "address" extra. When present, the adapter marks it
     * as the selected row.
     */
    private Address.DataBean address;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_address_list;
    }


    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        // Stays null when the caller passes no "address" extra. initRyList checks it with
        // ObjectisEmpty before giving it to the adapter.
        address = (Address.DataBean) this.getIntent().getSerializableExtra("address");
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("收货地址");
        initRyList();
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager todayLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        todayLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(todayLayoutManager);
        // Draws a divider 1dp thick in the line_bg colour between rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new AddressListAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        if (!ObjectisEmpty.isEmpty(address)) {
            adapter.setSelectData(address);
        }
        // The position indexes beanList. The handler replaces beanList and the adapter data in the
        // same branch, so a tap after a reload resolves to the new rows.
        adapter.setOnItemClickLitener((view, position) -> {
            updateAddress(beanList.get(position));
        });
        // Pull-to-refresh and load-more are both turned off, so the list reloads only through
        // getData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so addresses added or edited in AddressUpdateActivity appear
        // when the user returns here.
        getData();
    }

    @OnClick({R.id.top_img_back, R.id.tv_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            // Opens AddressUpdateActivity in "add" mode. No address extra is passed, so the form
            // starts empty.
            case R.id.tv_bt:
                Intent intent = new Intent();
                intent.setClass(this, AddressUpdateActivity.class);
                intent.putExtra("type", "add");
                startActivity(intent);
                break;
        }
    }

    private void getData() {
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        // The request sends no fields. A reply is posted as message 1002 and a failure as 1001.
        NetClient.getNetClient().Post("https://app.course-hub.example/api/Address/getAddress", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // Message 1001 matches no case in the handler, so a failed request only dismisses
                // the loading indicator.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    private void updateAddress(Address.DataBean selectAddress) {
        initLoding("加载中...");
        // Stored before the request is sent, because the reply is handled later by the handler,
        // which reads this field.
        this.selectAddress = selectAddress;
        HashMap<String, String> params = new HashMap<>();
        params.put("receiver_uname", selectAddress.receiver_uname);
        params.put("receiver_tel", selectAddress.receiver_tel);
        params.put("receiver_address", selectAddress.receiver_address);
        params.put("id", selectAddress.id);
        // Sends the tapped address's existing name, phone, address and id to the edit endpoint.
        // The reply is posted as 2002.
        NetClient.getNetClient().Post("https://app.course-hub.example/api/Address/editAddress", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = 2002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Runs on the thread that created the activity, so network callbacks reach the views only
     * through posted Messages. Returning false lets Handler.handleMessage run as well, and the
     * base Handler does nothing there.
     */
    private Handler handler = new Handler(msg -> {
        Gson gson = new Gson();
        lodingDismiss();
        switch (msg.what) {
            case 1002:
                // A code of 1 means success. Any other code shows the server's desc text as a
                // toast and leaves the list unchanged.
                Address addressBean = gson.fromJson((String) msg.obj, Address.class);
                if (addressBean.code == 1) {
                    // Missing or empty data shows the no-data layout and clears both beanList and
                    // the adapter, so no old row can still be tapped.
                    if (addressBean.data != null && addressBean.data.size() > 0) {
                        layoutNodata.setVisibility(View.GONE);
                        beanList.clear();
                        beanList.addAll(addressBean.data);
                        adapter.setData(addressBean.data);
                    } else {
                        layoutNodata.setVisibility(View.VISIBLE);
                        beanList.clear();
                        adapter.setData(new ArrayList<>());
                    }
                } else {
                    ToastUtil.showToast(addressBean.desc);
                }
                break;
            case 2002:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("address", selectAddress);
                        // The result code is AddressUpdateActivity.NET_SUCCESS_ADD (2001), and the
                        // chosen address goes under "address" for a caller that started this
                        // screen for a result.
                        setResult(AddressUpdateActivity.NET_SUCCESS_ADD, intent);
                        // Sends the "addressResfh" refresh event before closing.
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
