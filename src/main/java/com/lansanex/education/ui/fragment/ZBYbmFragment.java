/*
 * Shows a paged list of the user's signed-up courses and reloads it on pull-to-refresh, load-more
 * and certain EventBus events. getData shows the loading dialog and posts a request whose params
 * come from saved filters and the current page. The network callback forwards the result to the
 * handler as message 1001 on failure or 1002 with the JSON body. The handler stops the dialog and
 * refresh indicators, then either replaces or appends courceList, based on isRefresh, and passes
 * it to the adapter. Each trigger sets page and isRefresh before calling getData, and the handler
 * reads both when the reply arrives.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZBYbmFragment extends BaseFragment {

    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    LoadingDialog dialog;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    /**
     * One-based page number sent as the "page" param. Load-more raises it before the request, and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * True makes the next successful reply replace courceList. False makes it append.
     */
    private boolean isRefresh = true;
    TodayLiveAdapter adapter;
    /**
     * Created in initData and handed to the adapter by setData. Click positions are looked up in
     * this list, so it must match what the adapter shows.
     */
    List<Cource.DataBean> courceList;

    public static ZBYbmFragment newInstance() {
        Bundle args = new Bundle();
        ZBYbmFragment fragment = new ZBYbmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Unregistered in onDestroyView, so the subscriber methods receive events only while the
        // view exists.
        EventBus.getDefault().register(this);
        initView(rootView);
        return rootView;
    }

    @Override
    public void initData() {
        courceList = new ArrayList<>();
    }

    public View initView(View rootView) {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        // The first load uses the field defaults, page 1 with isRefresh true, so it fills the list
        // from scratch.
        getData();
        return rootView;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);// 创建布局管理
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        adapter.setType(1);
        reclyTodaylive.setAdapter(adapter);
        // The clicked position indexes courceList to pass the course id, the whole bean and type 1
        // to the detail screen.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("course_id", courceList.get(position).id);
            intent.putExtra("course", courceList.get(position));
            intent.putExtra("type", 1);
            intent.setClass(getActivity(), LiveDetailPolyvActivity.class);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            //下拉刷新
            isRefresh = true;
            page = 1;
            getData();

        });
        // Example: on page 2, load-more requests page 3; if that fails, the 1001 branch sets page
        // back to 2, so the next load-more asks for page 3 again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            //上拉加载更多
            isRefresh = false;
            page++;
            getData();
        });

    }

    /**
     * Receives the messages posted by the network callbacks. Returning false leaves the message
     * unconsumed.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                dialog.dismiss();
                Gson gson = new Gson();
                // Both indicators are finished on every reply, so whichever gesture started the
                // request stops animating.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                switch (msg.what) {

                    case 1001: {
                        // Only a failed load-more is rolled back. A failed refresh keeps page at
                        // 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    }
                    case 1002: {
                        Cource baseEntity = gson.fromJson((String) msg.obj, Cource.class);
                        // A code of 1 means success; any other code shows desc as a toast and
                        // leaves the list unchanged.
                        if (baseEntity.code == 1) {
                            if (baseEntity.data != null && baseEntity.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                if (isRefresh) {
                                    courceList.clear();
                                }
                                courceList.addAll(baseEntity.data);
                                adapter.setData(courceList);
                            } else {
                                // An empty first page means there are no courses, so the list is
                                // cleared and the no-data layout is shown. An empty later page
                                // only ends loading and keeps the current rows.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            ToastUtil.showToast(baseEntity.desc);
                        }
                        break;
                    }

                }

            } catch (
                    Exception e) {
                // Any exception thrown here, such as a JSON parse error, is printed and swallowed.
                // The dialog and indicators were already dismissed before parsing.
                e.printStackTrace();
            }
            return false;
        }
    });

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
        // Both "cource_refrsh_my" and "login" reload from page 1 and replace the list.
        if (event.getType().equals("cource_refrsh_my")) {
            isRefresh = true;
            page = 1;
            getData();
        } else if (event.getType().equals("login")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    @Subscribe
    public void refrshDdtaSignEvent(RefrshEvent event) {
        if (event.getType().equals("course_order_sign")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }


    private void getData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        // Group and region filters come from saveSP; an empty or absent value leaves that key out
        // of the request.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_my", ""))) {
            params.put("group_id", saveSP.getString("group_id_my", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_my", ""))) {
            params.put("region_id", saveSP.getString("region_id_my", ""));
        }
        // These three params are the same on every request; only page and the optional filters
        // vary.
        params.put("type", "1");
        params.put("start_time", "near");
        params.put("page", String.valueOf(page));

        NetClient.getNetClient().Post("https://app.example/api/course/getUserSignupCourse", params, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int status, String msg) {
                // Status and message are ignored; only code 1001 reaches the handler.
                handler.sendEmptyMessage(1001);

            }

            @Override
            public void onResponse(String string) {
                // The raw response string travels as the message object and is parsed by the
                // handler.
                Message message = new Message();
                message.obj = string;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });

    }

}
