/*
 * Builds a pull-to-refresh list whose rows open the order detail screen. newInstance stores an int
 * under the "orderState" key in the arguments, and onCreate reads it back before any view exists.
 * onCreateView inflates the shared refresh-list layout and binds its views through ButterKnife,
 * then initRyList sets up the layout manager, divider, adapter and listeners, and onDestroyView
 * releases the bindings. No request is made anywhere in this class: refresh and load more only
 * close their indicators after a delay, and the adapter is never given data.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.lansanex.education.ui.activity.MyOrderDetailActivity;
import com.lansanex.education.ui.adapter.OrderZXAdapter;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

/**
 * @description：模考订单
 */
public class OrderMKFragment extends BaseFragment {

    private static final int NET_ERROR = 101;//网络请求失败
    private static final int NET_LIST_OK = 102;//成功

    private int orderState = 0;
    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    OrderZXAdapter adapter;

    /**
     * The int is autoboxed to Integer and stored as a Serializable, which is why onCreate casts it
     * back; the "orderState" key string must match in both places.
     */
    public static OrderMKFragment newInstance(int urlIndex) {
        OrderMKFragment fragment = new OrderMKFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderState", urlIndex);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast unboxes the Integer that newInstance always puts under this key.
            orderState = (int) getArguments().getSerializable("orderState");
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        // Binding has to come before initView, because initRyList dereferences reclyTodaylive and
        // refreshLayout straight away.
        unbinder = ButterKnife.bind(this, view);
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
        // The divider is 10 dp converted to pixels for the current screen density, drawn in the
        // line_bg color.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(10), getResources().getColor(R.color.line_bg)));
        adapter = new OrderZXAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        adapter.setOnItemClickLitener(new OrderZXAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is not used, so every row opens the same detail screen with an
                // intent that carries no extras.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyOrderDetailActivity.class);
                startActivity(intent);

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // finishRefresh(2000) closes the header two seconds later without loading
                // anything; the load-more listener below does the same for the footer.
                refreshLayout.finishRefresh(2000);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references set by bind so the fragment keeps no destroyed views; a second
        // unbind would throw.
        unbinder.unbind();
    }

}
