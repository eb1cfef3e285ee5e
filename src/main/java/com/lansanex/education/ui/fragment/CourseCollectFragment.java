/*
 * Shows the user's collected courses in a paged, pull-to-refresh list. initData, called earlier
 * from BaseFragment.onCreate, supplies the empty list that pages accumulate into. onCreateView
 * binds views, registers for EventBus events and starts the first load. getData posts the current
 * page number and forwards the network result as a message to handler. handler stops the
 * indicators, rolls the page back on failure, and merges or replaces the list on success.
 * Pull-down, the "cource_refrsh" event and load-more all share the page and isRefresh fields.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseCollectFragment extends BaseFragment {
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
     * The 1-based page to request next; load-more increments it before the request is sent.
     */
    private int page = 1;
    /**
     * When true, the next successful response replaces the list; when false, it is appended.
     */
    private boolean isRefresh = true;
    /**
     * Hides BaseFragment's dialog field, so showLoding/dissLoding there do not affect this one.
     */
    LoadingDialog dialog;
    TodayLiveAdapter adapter;
    List<Cource.DataBean> courceList;

    public static CourseCollectFragment newInstance() {
        Bundle args = new Bundle();
        CourseCollectFragment fragment = new CourseCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Registered here and unregistered in onDestroyView, matching the view's lifetime.
        EventBus.getDefault().register(this);
        initView(inflate);
        return inflate;
    }

    public View initView(View inflate) {
        // Created before getData, which shows it immediately.
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();
        return inflate;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(linearLayoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // The clicked position indexes courceList, which also feeds the adapter via setData; the
        // course, its id and its type are passed to the detail screen.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("course_id", courceList.get(position).id);
            intent.putExtra("course", courceList.get(position));
            intent.putExtra("type", courceList.get(position).type);
            intent.setClass(getActivity(), LiveDetailPolyvActivity.class);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Example: after pages 1 and 2 are shown, load-more requests page 3; if that fails,
        // handler sets page back to 2.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });
    }

    @Override
    public void initData() {
        // Runs from BaseFragment.onCreate before onCreateView, so the list exists before the first
        // getData.
        courceList=new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // Only this event type triggers a reload, which starts again from the first page just like
        // a pull-down.
        if (event.getType().equals("cource_refrsh")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    private void getData() {
        // Shown for every request, including pull-down and load-more; handler dismisses it
        // whatever the outcome.
        dialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // The callbacks are turned into messages so the response is handled on the thread that
        // created handler rather than inside the callback.
        NetClient.getNetClient().Post("http://app.example/api/Collect/collectlist_course", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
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
     * Message 1001 signals a failure; 1002 signals a success and carries the raw JSON string.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            try {
                dialog.dismiss();
                Gson gson = new Gson();
                // Both calls are made whichever gesture started the request, so neither indicator
                // is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (message.what) {
                    case 1001:
                        // Undoing the increment means the next load-more retries the same page; a
                        // failed refresh leaves page at 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        Cource cource = gson.fromJson((String) message.obj, Cource.class);
                        // Code 1 means success; any other code shows the server's desc text
                        // instead.
                        if (cource.code == 1) {
                            if (cource.data != null && cource.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                // A refresh replaces the list, while a load-more appends to what
                                // is already there.
                                if (isRefresh) courceList.clear();
                                courceList.addAll(cource.data);
                                adapter.setData(courceList);
                            } else {
                                // An empty first page clears the list and shows the empty state;
                                // an empty later page leaves the shown items unchanged.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.setData(courceList);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(cource.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

}
