/*
 * Sets up a pull-to-refresh list of TodayLiveAdapter rows with a divider and a tap handler that
 * opens LiveDetailActivity. It sends no requests and gives the adapter no items. Pull-to-refresh
 * and load-more only end their indicators after a 2000 ms delay.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.ui.activity.LiveDetailActivity;
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

public class RecordingFragment extends BaseFragment {


    Unbinder unbinder;

    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TodayLiveAdapter adapter;
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;
    public static RecordingFragment newInstance() {
        Bundle args = new Bundle();
        RecordingFragment fragment = new RecordingFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because initRyList uses reclyTodaylive and refreshLayout.
        initView(view);
        return view;
    }

    public View initView(View view) {

        initRyList();
        return view;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        // Divider is 10 dp converted to pixels and drawn in the line_bg color.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // Ignores the position and adds no extras, so every row opens the same LiveDetailActivity
        // screen.
        adapter.setOnItemClickLitener(new TodayLiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();

                intent.setClass(getActivity(), LiveDetailActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation 2000 ms later without loading anything, so the
                // gesture still completes.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Ends the load-more animation after 2000 ms; page state and adapter stay
                // unchanged.
                refreshlayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two bound view fields.
        unbinder.unbind();
    }

}
