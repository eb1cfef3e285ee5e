/*
 * Shows one category of check-in entries as a paged list with pull-to-refresh. newInstance puts
 * the category bean into the arguments, onCreate extracts its id, and initView builds the list and
 * requests page 1. Pull-to-refresh resets page to 1 and sets isRefresh; load-more increments page
 * and clears isRefresh; both then call getData. The network callback posts 1002 with the response,
 * or NET_ERROR on failure, and the Handler merges the result into dakaLists and the adapter.
 * Tapping an item opens DakaDetailActivity with that entry.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lansanex.education.R;
import com.lansanex.education.bean.DakaKind;
import com.lansanex.education.bean.DakaList;
import com.lansanex.education.ui.activity.DakaDetailActivity;
import com.lansanex.education.ui.adapter.DakaTabAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DakaTabFragment extends BaseFragment {

    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    Unbinder unbinder;
    /**
     * Bundle key under which newInstance stores the category bean.
     */
    private static final String ARG_PARAM1 = "dakalist";
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;
    LoadingDialog dialog;
    /**
     * One-based page number sent with each request. Load-more raises it before the request, and
     * NET_ERROR lowers it again on failure.
     */
    private int page = 1;
    /**
     * True for the first load and for pull-to-refresh, false for load-more; it decides whether a
     * successful page replaces or extends dakaLists.
     */
    private boolean isRefresh = true;
    List<DakaList.DataBean> dakaLists;
    DakaTabAdapter adapter;
    private DakaKind.DataBean dataBean;
    /**
     * Stays empty when the fragment has no arguments, and requests then send an empty category id.
     */
    private String daka_cate_id = "";

    /**
     * Created on the thread that builds the fragment, so list and view updates run there. Every
     * message first stops both refresh indicators, whether or not the request worked. Exceptions
     * from parsing are printed and the message is dropped.
     */
    private Handler handler = new Handler(message -> {
        Gson gson = new Gson();
        try {
            dialog.dismiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (message.what) {
                case NET_ERROR:
                    // Undoes the increment from a failed load-more. For example, if page 3 fails,
                    // page returns to 2, so the next load-more asks for 3 again. A failed refresh
                    // leaves page at 1.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    break;
                case 1002:
                    DakaList dakaList = gson.fromJson((String) message.obj, DakaList.class);
                    // Code 1 means success; any other code shows the server's desc as a toast and
                    // leaves the list unchanged.
                    if (dakaList.code == 1) {
                        if (dakaList.data != null && dakaList.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            // A refresh replaces the list, while load-more keeps earlier pages and
                            // appends this one.
                            if (isRefresh) {
                                dakaLists.clear();
                                adapter.notifyDataSetChanged();
                            }
                            dakaLists.addAll(dakaList.data);
                            adapter.setData(dakaList.data);
                        } else {
                            // An empty page 1 clears the list and shows the no-data layout; an
                            // empty later page leaves the list as it is.
                            if (page == 1) {
                                dakaLists.clear();
                                adapter.setData(dakaLists);
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(dakaList.desc);
                    }

                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    public DakaTabFragment() {
        // Required empty public constructor
    }


    public static DakaTabFragment newInstance(DakaKind.DataBean param1) {
        DakaTabFragment fragment = new DakaTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (DakaKind.DataBean) getArguments().getSerializable(ARG_PARAM1);
            // Throws if the arguments hold no bean under ARG_PARAM1.
            daka_cate_id = dataBean.id;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view;
        view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    public View initView(View view) {
        dialog = new LoadingDialog(getActivity(), "");
        initRyList();
        getData(daka_cate_id);
        return view;
    }

    @Override
    public void initData() {
        // dakaLists must exist before any 1002 message or item click, because both read it.
        dakaLists = new ArrayList<>();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        adapter = new DakaTabAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // The position indexes dakaLists, which holds every loaded page. The chosen entry is
        // passed to the detail screen under the key dakaBean.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("dakaBean", dakaLists.get(position));
            intent.setClass(getActivity(), DakaDetailActivity.class);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            isRefresh = true;
            page = 1;
            getData(daka_cate_id);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            isRefresh = false;
            // Incremented before the request so that getData sends the next page number.
            page++;
            getData(daka_cate_id);
        });

    }

    /**
     * The parameter shadows the field of the same name. The page field is read at call time, so
     * callers must set page first.
     */
    private void getData(String daka_cate_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("daka_cate_id", daka_cate_id);
        params.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("http://app.edu-service.example/api/daka/dakalist", params, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String Response) {
                Message message = new Message();
                message.obj = Response;
                message.what = 1002;
                handler.sendMessage(message);

            }
        });
    }


}
