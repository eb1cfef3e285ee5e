/*
 * Shows the user's signed-up courses as a paged list with pull-to-refresh and load-more. getData
 * posts the current page and optional filters from saveSP to the server. The callback forwards the
 * result as a Message to handler, which parses the JSON with Gson and merges it into courceList.
 * page and isRefresh are shared by the refresh, load-more and EventBus paths and by the handler.
 * The handler uses them to decide whether to replace the list, append to it, or roll the page
 * back.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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

/**
 * 已报名的课程
 */
public class SingupFragment extends BaseFragment {


    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page index sent to the server; reset to 1 on refresh, incremented on load-more.
     */
    private int page = 1;
    /**
     * True means the next successful response replaces courceList; false means it is appended.
     */
    private boolean isRefresh = true;
    LoadingDialog dialog;
    TodayLiveAdapter adapter;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    /**
     * Backing list handed to the adapter; click positions index into it, so it must stay in step
     * with what the adapter shows.
     */
    List<Cource.DataBean> courceList;
    Unbinder unbinder;
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;

    public static SingupFragment newInstance() {
        Bundle args = new Bundle();
        SingupFragment fragment = new SingupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered each time a view is created and balanced by the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    public View initView(View view) {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();

        return view;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager ms = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        ms.setOrientation(OrientationHelper.VERTICAL);
        reclyTodaylive.setLayoutManager(ms);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // position is read from courceList, which is the same list passed to adapter.setData, so
        // indices match.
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
        // Bumps page before fetching; if the request fails, the NET_ERROR branch undoes this
        // increment.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });

    }

    /**
     * Creates the list that the handler clears and fills.
     */
    @Override
    public void initData() {
        courceList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers every RefrshEvent to both subscriber methods; each reloads page 1 only for
     * its own type string.
     */
    @Subscribe
    public void refrshDdtaEvent(RefrshEvent refrshEvent) {
        if (refrshEvent.getType().equals("cource_refrsh_my")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    @Subscribe
    public void refrshDdtaSignEvent(RefrshEvent refrshEvent) {
        if (refrshEvent.getType().equals("course_order_sign")) {
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    /**
     * Runs on the main thread, so view updates here are done on the UI thread.
     */
    private Handler handler = new Handler(msg -> {
        try {
            dialog.dismiss();
            Gson gson = new Gson();
            // Both indicators are stopped on every message, whichever action started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case NET_ERROR:
                    // A failed load-more rolls the page back, e.g. page 3 fails → 2, so the next
                    // load-more asks for 3 again. A failed refresh keeps page at 1.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    break;
                // list response, sent by getData()
                case 1002:
                    Cource cource = gson.fromJson((String) msg.obj, Cource.class);
                    if (cource.code == 1) {
                        if (cource.data != null && cource.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            // On refresh, old items are dropped before the new page is added; on
                            // load-more, items are appended.
                            if (isRefresh)
                                courceList.clear();
                            courceList.addAll(cource.data);
                            adapter.setData(courceList);
                        } else {
                            // An empty later page leaves the list and footer as they are; only an
                            // empty first page clears the list and shows the no-data layout.
                            if (page == 1) {
                                courceList.clear();
                                adapter.notifyDataSetChanged();
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // A response code other than 1 shows the server's desc text, and the list
                        // is left unchanged.
                        ToastUtil.showToast(cource.desc);
                    }
                    break;

            }
        } catch (Exception e) {
            // Parse or view errors are only logged, so the list keeps its previous contents.
            e.printStackTrace();
        }

        return false;
    });

    private void getData() {
        dialog.show();
        HashMap<String, String> params = new HashMap<>();
        // The group and region filters are sent only when a non-empty value is stored under the
        // "_my" keys.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_my", ""))) {
            params.put("group_id", saveSP.getString("group_id_my", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_my", ""))) {
            params.put("region_id", saveSP.getString("region_id_my", ""));
        }

        params.put("type", "0");
        params.put("start_time", "today");
        params.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("https://app.school.example/api/course/getUserSignupCourse", params, getActivity(), new MyCallBack() {

            @Override
            public void onFailure(int request, String ex) {
                // Sent for any failure; the handler then hides the dialog and adjusts the page.
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String response) {

                // The raw response is passed through msg.obj; the handler casts it back to String
                // before parsing.
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }

        });

    }

}
