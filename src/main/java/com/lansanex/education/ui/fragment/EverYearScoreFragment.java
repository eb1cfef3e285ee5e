/*
 * Lists a second set of exam papers, requested with type "2", in a pull-to-refresh list with
 * paging, and opens AnswerActivity on a tap. onCreateView binds the views, wires the list and its
 * listeners, and loads the first page. Before each fetch, the refresh and load-more listeners set
 * two shared fields, page and isRefresh. The network callbacks post messages to handler, which
 * reads those fields to decide whether the parsed rows replace beanList or are added to it before
 * the adapter gets the list.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.TrueExam;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.adapter.EverYearAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 历年真题列表（type 2）
 */

public class EverYearScoreFragment extends BaseFragment {

    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;


    LoadingDialog dialog;

    /**
     * Backs the adapter in the same order, so onItemClick can index it by position; initData
     * allocates it.
     */
    List<TrueExam.DataBean> beanList;

    EverYearAdapter adapter;


    /**
     * Page requested next, starting at 1; raised on load-more and lowered again when that request
     * fails.
     */
    private int page = 1;
    /**
     * Tells handleMessage whether to clear the list before adding rows (true) or to append them
     * (false).
     */
    private boolean isRefresh = true;

    /**
     * Attaches an empty argument Bundle; nothing is read back from it.
     */
    public static EverYearScoreFragment newInstance() {
        Bundle args = new Bundle();

        EverYearScoreFragment fragment = new EverYearScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        // Must run before initView, which touches the bound RecyclerView and refresh layout.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * The dialog has to exist before getData, which shows it at once.
     */
    public View initView(View rootView) {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();
        return rootView;
    }

    private void initRyList() {
        // Lays out the rows vertically.
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        ((RecyclerViewNoBugLinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        adapter = new EverYearAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        //子点击事件
        adapter.setOnItemClickLitener(new EverYearAdapter.OnItemClickListener() {
            @Override
            public void onItemClick( View view, int position) {
                Intent intent = new Intent();
                // The paper's id goes into two extras and its title into two more, together with
                // result_type "2".
                intent.putExtra("other_id", beanList.get(position).id);
                intent.putExtra("subject_category_id", beanList.get(position).id);
                intent.putExtra("titleKind", beanList.get(position).title);
                intent.putExtra("examTitle", beanList.get(position).title);
                intent.putExtra("result_type", "2");
                intent.setClass(getActivity(), AnswerActivity.class);
                // The static is set before the launch, so the new activity sees testType 2 when it
                // starts.
                BaseApplication.testType = 2;
                startActivity(intent);
            }

        });
        // Pull-down restarts from page 1 and switches to replace mode.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 1;
                getData();
            }
        });
        // Pull-up moves to the next page in append mode; from page 4 it asks for 5, and a failure
        // puts it back at 4.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                page = page + 1;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        // An empty list from the start lets clear and addAll work on the first reply.
        beanList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * 获取历年真题列表
     */
    private void getData() {
        // Stays up until handler runs, on success or failure.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // Preference values, or an empty string if the key is absent.
        map.put("exam_kind_id", saveSP.getString("exam_kind_id",""));
        map.put("region_id", saveSP.getString("region_id",""));
        // Type "2" is the only request field that differs from EverYearFragment.
        map.put("type", "2");

        map.put("page", page + "");
        // View changes are left to handler; the callbacks only send 1001 on failure or 1002 with
        // the body text.
        NetClient.getNetClient().Post("http://app.learning-portal.example/api/True_exam/trueExamList", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int errorType, String error) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message msg = new Message();
                msg.obj = response;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    //注册消息处理
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // If anything inside throws, for example Gson on a bad body, the stack trace is
            // printed and nothing else happens.
            try {
                dialog.dismiss();
                Gson gson = new Gson();
                // Called for both outcomes, so the spinner of a refresh or a load-more always
                // stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case 1001:
                        // Only a failed load-more rolls page back; a failed refresh is already at
                        // 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        TrueExam trueExam = gson.fromJson((String) msg.obj, TrueExam.class);
                        // On any code other than 1, the server's desc is shown as a toast and the
                        // list is left unchanged.
                        if (trueExam.code == 1) {
                            if (trueExam.data != null && trueExam.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                if (isRefresh) {
                                    beanList.clear();
                                    beanList.addAll(trueExam.data);
                                } else {
                                    beanList.addAll(trueExam.data);
                                }
                                // The adapter gets the full list, old rows plus the new page.
                                adapter.setData(beanList);
                            } else {
                                // No rows on page 1 empties the list and shows the no-data view;
                                // no rows on a later page changes nothing.
                                if (page == 1){
                                    beanList.clear();
                                    adapter.setData(beanList);
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(trueExam.desc);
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
