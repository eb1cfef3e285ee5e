/*
 * Shows a paged list of messages of one type; the launching intent supplies the type and the
 * screen title. getData posts the current page and type to the message service, and the network
 * callback forwards the raw response or a failure as a message to handler. handler then updates
 * the shared beanList, the adapter and the empty-state layout on the thread that created the
 * activity. Pull-to-refresh resets to page one and replaces the list, while load-more advances the
 * page and appends; page and isRefresh are the state both paths share with the handler. Tapping an
 * item opens orders or a web page, depending on its type.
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
import com.lansanex.education.bean.NotesDetail;
import com.lansanex.education.ui.adapter.NotesListAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesListActivity extends BaseActivity {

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
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    NotesListAdapter adapter;
    /**
     * Backs the adapter and is indexed by the click listener, so positions match only while the
     * adapter shows this same list.
     */
    private List<NotesDetail.DataBean> beanList;
    /**
     * One-based page number sent with each request; load-more increments it before fetching.
     */
    private int page = 1;
    private int type;
    /**
     * True when the current response should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_notes_list;
    }

    @Override
    protected void initData() {
        // A missing extra yields 0, which is still sent as the type.
        type = getIntent().getIntExtra("type", 0);
        beanList = new ArrayList<>();
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText(getIntent().getStringExtra("title"));
        initRyList();
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        //设置布局管理器
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(manager);
        //设置间隔线
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        //加载适配器
        adapter = new NotesListAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        // Types 1 and 2 open the order list, and type 3 opens its link_url in the web view with a
        // fixed title; any other type does nothing.
        adapter.setOnItemClickLitener((itemView, position) -> {
            Intent intent = new Intent();
            if (beanList.get(position).type == 1 || beanList.get(position).type == 2) {
                intent.setClass(this, MyOrderActivity.class);
                startActivity(intent);
            } else if (beanList.get(position).type == 3) {
                intent.putExtra("url", beanList.get(position).link_url);
                intent.putExtra("title", "系统通知");
                intent.setClass(this, WebviewActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Increments page before fetching; if that request fails, the handler steps it back, so
        // the next load-more retries the same page.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // Both values are sent as strings, e.g. page 3 of type 2 posts page "3" and type "2".
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        NetClient.getNetClient().Post("http://service.example/api/message/getMessageListByType", map, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                // The failure is routed through the handler, so the loading indicator and refresh
                // state are reset on the handler's thread.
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
        try {
            Gson gson = new Gson();
            // Both refresh and load-more are finished here, so the indicators stop whichever path
            // started the request, even if parsing below throws.
            lodingDismiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (msg.what) {
                case 1001:
                    // Rolls back a failed load-more: page 4 fails, page becomes 3, and the next
                    // load-more asks for 4 again; a failed refresh leaves page at 1.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    break;
                case 1002:
                    NotesDetail detail = gson.fromJson((String) msg.obj, NotesDetail.class);
                    // Only code 1 is treated as success; anything else shows the server's desc
                    // text.
                    if (detail.code == 1) {
                        if (detail.data != null && detail.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            if (isRefresh)
                                beanList.clear();
                            beanList.addAll(detail.data);
                            adapter.setData(beanList);
                        } else {
                            // An empty later page leaves the list as is, so earlier items stay
                            // visible; only an empty first page clears it and shows the no-data
                            // layout.
                            if (page == 1) {
                                beanList.clear();
                                adapter.setData(beanList);
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(detail.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    });
}
