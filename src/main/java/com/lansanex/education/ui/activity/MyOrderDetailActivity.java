/*
 * Shows one purchased course's order details and its express tracking. initData reads the course
 * bean from the "course" intent extra and starts the tracking request. initView fills the course,
 * price, address and order fields from that bean. The request's result comes back through handler,
 * which parses it and calls initWuliu to fill the tracking list. list holds the tracking entries:
 * getListNum copies them into the adapter, and the tv_more_wl button repeats that copy and then
 * hides itself.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.ExpressInfo;
import com.lansanex.education.ui.adapter.WlListAdapter;
import com.lansanex.education.util.general.GlideUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.raphets.roundimageview.RoundImageView;

public class MyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.img_logo)
    RoundImageView imgLogo;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_lable)
    TextView tvCourseLable;
    @BindView(R.id.tv_course_time)
    TextView tvCourseTime;
    @BindView(R.id.tv_wl_num)
    TextView tvWlNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wl_nodata)
    TextView tvWlNodata;
    @BindView(R.id.tv_more_wl)
    TextView tvMoreWl;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_tel)
    TextView tvAddressTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_buytime)
    TextView tvOrderBuytime;
    @BindView(R.id.tv_order_oktime)
    TextView tvOrderOktime;
    @BindView(R.id.tv_add_tk)
    TextView tvAddTk;
    @BindView(R.id.layout_price)
    RelativeLayout layoutPrice;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.layout_bt)
    LinearLayout layoutBt;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.tv1)
    TextView tv1;
    /**
     * Read from the intent in initData; every later step dereferences it and its orderInfo.
     */
    private Cource.DataBean cource;
    WlListAdapter adapter;
    /**
     * Tracking entries appended by initWuliu. It starts empty, so the no-data label shows until a
     * response adds entries.
     */
    private List<ExpressInfo.DataBean.ListBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_myorder_detail;
    }

    @Override
    protected void initData() {

        cource = (Cource.DataBean) getIntent().getSerializableExtra("course");
        list = new ArrayList<>();
        // Needs cource already set, because the request body uses its orderInfo.express_number.
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("订单详情");
        imgRight.setVisibility(View.GONE);
        // Any exception, such as a missing orderInfo or addressInfo, stops the filling at that
        // point and leaves the remaining views at their layout defaults; the exception is only
        // printed.
        try {
            initRyList();
            GlideUtil.loadImageView(this, cource.thumb, imgLogo);
            tvCourseName.setText(cource.title);
            tvCourseLable.setText(cource.introductio);
            tvCourseTime.setText(cource.start_time_format + "-" + cource.end_time_format);

            tvPrice.setText("¥" + cource.orderInfo.price_format);//课程费用
            tvAddressName.setText(cource.orderInfo.addressInfo.receiver_uname);//收件人
            tvAddressTel.setText(cource.orderInfo.addressInfo.receiver_tel);//收件人电话
            tvAddress.setText(cource.orderInfo.addressInfo.receiver_address);//地址

            tvOrderNum.setText("订单号：" + cource.orderInfo.out_trade_no);
            tvOrderBuytime.setText("下单时间：" + cource.orderInfo.pay_time);
            tvOrderOktime.setText("确认时间：" + cource.orderInfo.pay_time);
            // Only orders with status 1 get the visible tvAddTk button, which opens
            // LiveDetailPolyvActivity with this course's id and type.
            if (cource.orderInfo.status == 1) {
                tvAddTk.setVisibility(View.VISIBLE);
                tvAddTk.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("course_id", cource.id);
                    intent.putExtra("type", cource.type);
                    intent.setClass(this, LiveDetailPolyvActivity.class);
                    startActivity(intent);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initRyList() {
        // Vertical scrolling is turned off, so the RecyclerView does not scroll on its own inside
        // the page.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WlListAdapter(this);
        recyclerView.setAdapter(adapter);

        // Chooses between the more button and the no-data label from the current size of list.
        if (list.size() == 0) {
            tvMoreWl.setVisibility(View.GONE);
            tvWlNodata.setVisibility(View.VISIBLE);
        } else {
            tvMoreWl.setVisibility(View.VISIBLE);
            tvWlNodata.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the company and number even when there are no entries. The list and labels change only
     * when data.list has at least one item; those items are appended to whatever list already
     * holds.
     */
    private void initWuliu(ExpressInfo.DataBean data) {
        tvWlNum.setText(data.company + ":" + data.no);//快递信息
        if (data.list != null && data.list.size() > 0) {
            list.addAll(data.list);
            if (list.size() == 0) {
                tvMoreWl.setVisibility(View.GONE);
                tvWlNodata.setVisibility(View.VISIBLE);
            } else {
                tvMoreWl.setVisibility(View.VISIBLE);
                tvWlNodata.setVisibility(View.GONE);
            }
            // Passes the full size, so the adapter receives every entry; with three entries it
            // gets a new list of items 0, 1 and 2.
            getListNum(list.size());
        }

    }

    /**
     * Copies the first size entries of list into a new list and hands it to the adapter. size must
     * not exceed list.size(), or get throws IndexOutOfBoundsException.
     */
    private void getListNum(int size) {
        List<ExpressInfo.DataBean.ListBean> data = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            data.add(list.get(i));
        }
        adapter.setData(data);
    }

    @OnClick({R.id.top_img_back, R.id.tv_more_wl, R.id.layout_bt})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.tv_more_wl:
                // Reloads every entry and then hides the button, since nothing more is left to
                // show.
                getListNum(list.size());
                adapter.notifyDataSetChanged();
                tvMoreWl.setVisibility(View.GONE);
                break;
            case R.id.layout_bt:
                openKefu();
                break;
        }
    }

    private void getData() {
        // handler dismisses this loading dialog for every message, so both callbacks must post
        // one.
        initLoding("加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("express_number", cource.orderInfo.express_number);
        NetClient.getNetClient().Post("https://app.edu-portal.example/api/address/queryExpressInfo", params, this, new MyCallBack() {
            @Override
            public void onFailure(int id, String msg) {
                // Failure posts 1001, which has no case in handler, so it only dismisses the
                // loading dialog.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                // The raw response is passed as message.obj and parsed in handler rather than in
                // the callback, so view updates run on the handler's thread.
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Built when the activity object is constructed, so it processes messages on that thread's
     * looper. Returning false also lets the Handler's own handleMessage run.
     */
    private Handler handler = new Handler(msg -> {
        Gson gson = new Gson();
        lodingDismiss();
        switch (msg.what) {
            case 1002://物流信息
                ExpressInfo expressInfo;
                try {
                    expressInfo = gson.fromJson((String) msg.obj, ExpressInfo.class);
                    // Code 1 with null data shows nothing, and any other code shows desc as a
                    // toast. Malformed JSON is caught and printed, and the views stay unchanged.
                    if (expressInfo.code == 1) {
                        if (expressInfo.data != null) {
                            initWuliu(expressInfo.data);
                        }
                    } else {
                        ToastUtil.showToast(expressInfo.desc);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    });
}
