/*
 * Shows a paged, pull-to-refresh list of orders from the order-list endpoint in getData. A tap
 * opens an answer screen for rows whose order status is 1, and sends the user to the main screen
 * otherwise. onCreateView binds the views, creates the loading dialog, sets up the list and
 * listeners, and loads page 1. Each load passes its failure (1001) or response text (1002) to
 * handler. handler stops the spinners, parses the JSON and either replaces or appends rows in
 * beanList, depending on isRefresh. page, isRefresh and beanList are the state shared by the
 * listeners, getData, handler and the click handler.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ZhuanXiangOrder;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.adapter.OrderZXAdapter;
import com.lansanex.education.util.eventbus.FragmentSelectEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderZXFragment extends BaseFragment {
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;


    /**
     * 1-based page sent with each request. Refresh sets it to 1 and load-more increments it before
     * the request is made.
     */
    private int page = 1;
    /**
     * Decides whether a successful response replaces the list (true) or is appended to it (false).
     */
    private boolean isRefresh = true;

    OrderZXAdapter adapter;
    /**
     * Rows from every loaded page, shared by the adapter and the click handler, which reads a row
     * by its adapter position. It must be created by initData before any response or click is
     * handled.
     */
    List<ZhuanXiangOrder.DataBean> beanList;
    LoadingDialog dialog;

    /**
     * The handler uses the looper of the thread that constructs the fragment, and applies every
     * request outcome to the views there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The dialog and refresh indicators are stopped first, whichever message arrived.
                dialog.dismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case 1001:
                        // A failed load-more steps page back, but never below 1. For example, a
                        // failed request for page 2 returns page to 1, while a failure with page
                        // already at 1 leaves it at 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        ZhuanXiangOrder zhuanXiangOrder = gson.fromJson((String) msg.obj, ZhuanXiangOrder.class);
                        // Any code other than 1 shows desc as a toast and leaves the list
                        // unchanged.
                        if (zhuanXiangOrder.code == 1) {
                            if (zhuanXiangOrder.data != null && zhuanXiangOrder.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                // A refresh drops the old rows before adding the new page;
                                // load-more keeps them.
                                if (isRefresh) {
                                    beanList.clear();
                                }
                                beanList.addAll(zhuanXiangOrder.data);
                                adapter.setData(beanList);
                            } else {
                                // An empty page 1 empties the list and shows the no-data view. An
                                // empty later page changes nothing on screen.
                                if (page == 1) {
                                    beanList.clear();
                                    adapter.setData(beanList);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(zhuanXiangOrder.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                // Parsing or view errors are printed and that message is ignored.
                e.printStackTrace();
            }

            return false;
        }
    });

    Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument bundle; no arguments are read.
     */
    public static OrderZXFragment newInstance() {
        Bundle args = new Bundle();

        OrderZXFragment fragment = new OrderZXFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        // Must run before initView, because initRyList and handler need the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public View initView(View view) {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        // Starts the first load with whatever page and isRefresh hold at that moment.
        getData();
        return view;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(manager);
        // Puts a 10dp line_bg-coloured divider between rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new OrderZXAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // position indexes beanList, which is the same list the adapter was given in setData.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            if (beanList.get(position).orderInfo.status == 1) {//支付成功
                // Hands the row's subject id, name and a combined exam title to AnswerActivity,
                // with result_type fixed to "0".
                intent.putExtra("subject_category_id", beanList.get(position).subject_category_id);
                intent.putExtra("titleKind", beanList.get(position).name);
                // The two name strings are joined with no separator.
                intent.putExtra("examTitle", beanList.get(position).examKindFullName + beanList.get(position).regionFullName);
                intent.putExtra("result_type", "0");

                intent.setClass(getActivity(), AnswerActivity.class);
                // Sets the static BaseApplication.testType to 1 before starting the activity; the
                // value stays set after the activity closes.
                BaseApplication.testType = 1;
                startActivity(intent);

            } else {//支付未完成
                ToastUtil.showToast("请前往首页进行购买");
                intent.setClass(getActivity(), MainActivity.class);
                startActivity(intent);
                // Posted after startActivity on the default EventBus, asking subscribers to select
                // tab 0. Only subscribers registered at that moment receive it, because the post
                // is not sticky.
                EventBus.getDefault().post(new FragmentSelectEvent(0));
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            // Advanced before getData so the request asks for the next page.
            page++;
            getData();
        });
    }

    @Override
    public void initData() {
        beanList = new ArrayList<>();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; a second call throws.
        unbinder.unbind();
    }

    private void getData() {
        // The dialog is shown for refreshes and load-more as well, and is dismissed in handler.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));

        NetClient.getNetClient().Post("https://app.eduvideo.example/api/User/getOrderList_zhuanxiang", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int flag, String e) {
                // Failures and responses both go through handler, so the views are touched only on
                // the handler's thread.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(final String obj) {
                // Message 1002 carries the raw response string for handler to parse.
                Message msg = new Message();
                msg.obj = obj;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }



}
