/*
 * Shows a single, unpaged list of message categories; tapping one opens NotesListActivity with
 * that category's type and title. getData runs on every onResume, posting an empty parameter map,
 * and its callback passes the result as a Message to handler on the main thread. On a successful
 * non-empty response, handler replaces beanList and the adapter's data together. Pull-to-refresh
 * and load-more are both turned off, so onResume is the only way the list reloads.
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
import com.lansanex.education.bean.Notes;
import com.lansanex.education.ui.adapter.MyNotesAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyNotesActivity extends BaseActivity {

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

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_notes_list;
    }

    MyNotesAdapter adapter;

    /**
     * Kept equal to the adapter's rows so that a click position resolves to the same category in
     * both.
     */
    private List<Notes.DataBean> beanList;

    /**
     * The most recently parsed response, replaced on each successful reply.
     */
    Notes bean;

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        topTitle.setText("消息通知");

        RecyclerViewNoBugLinearLayoutManager llm = new RecyclerViewNoBugLinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(llm);
        reclyTodaylive.setBackgroundResource(R.color.white);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));

        adapter = new MyNotesAdapter(this);
        reclyTodaylive.setAdapter(adapter);

        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent=new Intent();
            // Passes the category's type and title so the next screen can show the matching
            // messages under that heading.
            intent.putExtra("type",beanList.get(position).type);
            intent.putExtra("title",beanList.get(position).title);
            intent.setClass(MyNotesActivity.this, NotesListActivity.class);
            startActivity(intent);
        });

        // With both gestures off, the layout never calls back into getData; reloading depends on
        // onResume alone.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {

        // Opened before the request and closed at the start of handler whether the request failed
        // or succeeded.
        initLoding("加载中...");
        HashMap<String, String> params = new HashMap<>();
        NetClient.getNetClient().Post("http://app.eduplatform.example/api/message/getMessageCate", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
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

    /**
     * Only what 1002 is handled; a failure (1001) just closes the loading dialog and leaves the
     * current list in place.
     */
    private Handler handler = new Handler(msg -> {

        Gson gson=new Gson();
        lodingDismiss();

        switch (msg.what) {
            case 1002:

                String json = (String) msg.obj;
                bean = gson.fromJson(json,Notes.class);

                switch (bean.code) {
                    case 1:
                        // Clearing and then adding keeps beanList equal to bean.data, so positions
                        // stay aligned even though the adapter is given bean.data itself.
                        if (null!=bean.data&&bean.data.size()>0) {
                            beanList.clear();
                            beanList.addAll(bean.data);
                            adapter.setData(bean.data);
                            layoutNodata.setVisibility(View.GONE);
                        }else {
                            // For an empty reply only the no-data view is shown; beanList and the
                            // adapter keep whatever rows they had before.
                            layoutNodata.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        ToastUtil.showToast(bean.desc);
                        break;
                }
                break;
        }
        // Returning false lets Handler also run its own handleMessage, which does nothing here.
        return false;
    });
}
