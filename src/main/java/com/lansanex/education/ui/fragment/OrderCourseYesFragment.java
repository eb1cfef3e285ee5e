/*
 * Shows a paged, pull-to-refresh list of course orders, requesting only status "1" from the
 * order-list endpoint, and opens any tapped order in MyOrderDetailActivity. onCreateView binds the
 * views and calls initView, which creates the loading dialog, sets up the list and listeners, and
 * issues the first request. getData posts the filter and page. The callback forwards the outcome
 * to handler, which updates page, courceList and the empty-state layout on its looper, and the
 * listeners and handler share page and isRefresh.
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
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.activity.MyOrderDetailActivity;
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderCourseYesFragment extends BaseFragment {
    TodayLiveAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;

    /**
     * One-based page number. Refresh sets it to 1, load-more adds one before requesting, and a
     * failed load-more subtracts it back.
     */
    private int page = 1;
    /**
     * Decides whether handler replaces courceList (true) or appends to it (false).
     */
    private boolean isRefresh = true;

    LoadingDialog dialog;
    /**
     * Rows given to the adapter and read by click position. It is allocated in initData, so that
     * must have run before any click or response.
     */
    List<Cource.DataBean> courceList;

    public static OrderCourseYesFragment newInstance() {
        Bundle args = new Bundle();
        OrderCourseYesFragment fragment = new OrderCourseYesFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        // Binding precedes initView because initRyList uses the bound RecyclerView and refresh
        // layout.
        unbinder = ButterKnife.bind(this, view);
        initView(view);

        return view;
    }

    public View initView(View view) {
        // getData shows this dialog straight away, so it must be created first.
        dialog = new LoadingDialog(getActivity(),"加载中...");
        initRyList();
        getData();
        return view;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(manager);
        // Inserts a 10dp divider in line_bg between rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        adapter.setOrder(1);
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent=new Intent();
            // Passes the whole DataBean for the tapped position under "course", whatever its
            // status.
            intent.putExtra("course",courceList.get(position));
            intent.setClass(getActivity(),MyOrderDetailActivity.class);
            startActivity(intent);
        });
        // Refresh restarts at page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Load-more moves to the next page, for example from 1 to 2, and appends the result.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page += 1;
            getData();

        });

    }

    @Override
    public void initData() {
        courceList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Posts status "1" and the current page. The callbacks only post message 1001 for failure or
     * 1002 carrying the response string, leaving every view update to handler.
     */
    private void getData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("status","1");
        map.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("https://app.eduvod.example/api/User/getOrderList_course", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int failBack, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String result) {
                Message message = new Message();
                message.obj = result;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * No Looper is given, so the handler uses the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // The dialog and both indicators are stopped before parsing, so even a parse
                // exception ends the loading state.
                dialog.dismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Cource cource;
                switch (msg.what) {
                    case 1001:
                        // Cancels the increment made by load-more so the next attempt repeats the
                        // same page. For example, a failed page 2 returns page to 1; a failed
                        // refresh is already at 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        // Invalid JSON throws into the catch below and the list is left untouched.
                        cource = gson.fromJson((String) msg.obj, Cource.class);
                        if (cource.code == 1) {
                            if (cource.data != null&&cource.data.size()>0) {
                                layoutNodata.setVisibility(View.GONE);
                                if (isRefresh){
                                    // The list is cleared only for a refresh; a load-more adds to
                                    // the existing rows.
                                    courceList.clear();
                                }
                                courceList.addAll(cource.data);
                                adapter.setData(courceList);
                            }else {
                                // Only page 1 treats an empty result as no data. On later pages,
                                // the shown rows and page stay unchanged.
                                if (page==1) {
                                    courceList.clear();
                                    adapter.setData(courceList);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Any code other than 1 shows desc in a toast without changing the
                            // list.
                            ToastUtil.showToast(cource.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // false lets Handler also call its own handleMessage, which is empty by default.
            return false;
        }
    });

}
