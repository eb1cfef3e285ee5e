/*
 * Pages through orders fetched with status "1" into a pull-to-refresh list whose rows open
 * MockTestActivity. onCreateView binds the views, then initView creates the loading dialog,
 * configures the list and issues the first request. getData posts page and status; its callback
 * forwards either a failure code or the raw body to handler, which closes the indicators and
 * parses the body into beanList. The refresh listeners set isRefresh and page before each request,
 * and the handler reads both values once the reply arrives.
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
import com.lansanex.education.R;
import com.lansanex.education.bean.ZhuanXiangOrder;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.ui.adapter.OrderMKAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description：已使用
 */
public class OrderMKYesragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    OrderMKAdapter adapter;
    LoadingDialog dialog;
    List<ZhuanXiangOrder.DataBean> beanList;
    /**
     * isRefresh decides whether a successful page replaces beanList or is appended to it; page is
     * the 1-based page number sent with each request.
     */
    private boolean isRefresh = true;
    private int page = 1;


    public static OrderMKYesragment newInstance() {
        Bundle args = new Bundle();
        OrderMKYesragment fragment = new OrderMKYesragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public View initView(View view) {
        // getData shows this dialog, so it has to be created first.
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();
        return view;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new OrderMKAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MockTestActivity.class);
            startActivity(intent);
        });

        // A refresh resets paging to page 1 and asks the handler to replace the current rows.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });

        // page is incremented before the request goes out, for example from 3 to 4, and the
        // failure branch of the handler steps it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });

    }

    @Override
    public void initData() {
        // beanList is the list the adapter displays, and it has to be created before the handler
        // first adds to it.
        beanList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * With no Looper given, the Handler runs on the looper of the thread that creates the
     * fragment; returning false also lets the default handleMessage run.
     */
    private Handler handler = new Handler((Handler.Callback) message -> {
        try {
            // Closing the dialog and indicators first means they are closed even when a malformed
            // body makes fromJson throw into the catch below.
            dialog.dismiss();
            Gson gson = new Gson();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (message.what) {
                case 1001:
                    // On a failed load more, page is stepped back with no lower bound: a failure
                    // after moving from 3 to 4 leaves page at 3. A failed refresh leaves page at
                    // 1.
                    if (!isRefresh) {
                        page--;
                    }
                    break;
                case 1002:
                    ZhuanXiangOrder bean = gson.fromJson(((String) message.obj), ZhuanXiangOrder.class);
                    // Only code 1 is treated as success; any other code shows desc as a toast and
                    // keeps the current rows.
                    if (bean.code == 1) {
                        if (bean.data != null && bean.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            // For example, after a refresh returns 10 orders, a load more
                            // returning 5 leaves 15 rows, because only a refresh clears the list.
                            if (isRefresh) {
                                beanList.clear();
                            }
                            beanList.addAll(bean.data);
                            adapter.setData(beanList);
                        } else {
                            // An empty reply for a later page changes nothing on screen, while an
                            // empty first page empties the list and shows the no-data layout.
                            if (page == 1) {
                                beanList.clear();
                                adapter.setData(beanList);
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(bean.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    private void getData() {
        dialog.show();
        HashMap<String, String> mapparams = new HashMap<>();
        mapparams.put("page", String.valueOf(page));
        // This list requests status 1; the sibling list posts the same endpoint with status 0.
        mapparams.put("status", "1");
        NetClient.getNetClient().Post("https://backend.example/api/User/getOrderList_mokao", mapparams, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int errorEvent, String message) {
                // Both outcomes go through the handler, 1001 for a failure and 1002 carrying the
                // raw body, so the views are only touched on the handler's looper.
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
}
