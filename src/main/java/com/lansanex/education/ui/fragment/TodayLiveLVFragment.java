/*
 * Sets up a refreshable live list whose item taps always open the live detail screen with one
 * fixed set of playback extras. The refresh and load-more handlers only close their spinners after
 * a delay. No request is made and nothing in this file gives the adapter data, so the list
 * contents depend only on TodayLiveAdapter's own state.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.easefun.polyvsdk.PolyvBitRate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.R;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.activity.PolyvPlayerActivity;
import com.lansanex.education.ui.adapter.TodayLiveAdapter;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

public class TodayLiveLVFragment extends BaseFragment {
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    TodayLiveAdapter adapter;
    /**
     * Holds the view bindings made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    public static TodayLiveLVFragment newInstance() {
        Bundle args = new Bundle();
        TodayLiveLVFragment fragment = new TodayLiveLVFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty: this fragment has no list or other state to prepare.
     */
    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public View initView(View view) {
        // Only configures the list and listeners; no data is requested here.
        initRyList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager =
                new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), 0
                , DensityUtil.dp2px(10f),getResources().getColor(R.color.line_bg)));
        adapter = new TodayLiveAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // The tapped position is ignored, so every item launches the same screen with identical
        // extras.
        adapter.setOnItemClickLitener(new TodayLiveAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), LiveDetailPolyvActivity.class);
                // The extras set portrait play mode, the fixed value string, the bitrate number of
                // PolyvBitRate.ziDong, and false for startNow, isMustFromLocal and isVlmsOnline.
                intent.putExtra("playMode", PolyvPlayerActivity.PlayMode.portrait);
                intent.putExtra("value", "b16a3c275644e83594220840a7d8e834_b");
                intent.putExtra("bitrate", PolyvBitRate.ziDong.getNum());
                intent.putExtra("startNow", false);
                intent.putExtra("isMustFromLocal", false);
                intent.putExtra("isVlmsOnline", false);
                startActivity(intent);
            }
        });
        // Placeholder list: refresh and load-more just finish after a delay
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(2000) closes the refresh header after 2000 ms without changing the
                // list.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Like refresh, load-more only closes its footer after 2000 ms and adds no items.
                refreshlayout.finishLoadMore(2000);
            }
        });

    }
}
