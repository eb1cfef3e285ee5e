/*
 * Shows a paged list of the group-buy courses the logged-in user has joined, and lets the user
 * refresh it or load more pages. The list is only fetched when BaseApplication.mid is non-zero;
 * otherwise the no-data panel shows a login hint. getData posts the saved filters plus page to the
 * server, and the callbacks forward the outcome to the Handler. The Handler then updates
 * courceList, the adapter and the empty panel. page and isRefresh are shared by the pull
 * listeners, the event subscriber and the Handler, and must be set before each getData call.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.activity.SpellingInviteActivity;
import com.lansanex.education.ui.activity.SpellingResultActivity;
import com.lansanex.education.ui.adapter.CourseSpelingAdapter;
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

public class SpellingMyJoinFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    CourseSpelingAdapter adapter;
    /**
     * Backing list for the adapter, created in initData; every Handler update and item click reads
     * this same list, so it must exist before the first response arrives.
     */
    List<Cource.DataBean> courceList;
    LoadingDialog dialog;
    /**
     * One-based page number sent to the server; reset to 1 on refresh, incremented before a
     * load-more request.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list, false when it should be appended
     * (load-more).
     */
    private boolean isRefresh = true;
    /**
     * What-code for a failed request; successful responses use the literal 1002 instead.
     */
    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102;

    public static SpellingMyJoinFragment newInstance() {
        Bundle args = new Bundle();
        SpellingMyJoinFragment fragment = new SpellingMyJoinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so refresh events are only handled
        // while the view and its bound widgets exist.
        EventBus.getDefault().register(this);
        initView(view);
        return view;
    }

    public View initView(View view) {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        // Must run before getData, because the Handler calls finishRefresh and the adapter methods
        // on the objects set up here.
        initRyList();
        // Not logged in: show the hint instead of loading the list
        if(BaseApplication.mid==0){
            layoutNodata.setVisibility(View.VISIBLE);
            tvNodata.setText("未登录，请前往个人中心登录");
        }else{
            tvNodata.setText("暂无数据");
            getData();
        }

        return view;
    }

    @Override
    public void initData() {
        courceList = new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The guard avoids an EventBus error if unregistering happens without a matching
        // registration.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshEvent event) {
        // A spelling-list refresh or a login event restarts the list from page 1, so after logging
        // in the list loads without recreating the fragment.
        if(event.getType().equals("cource_refrsh_spelling")||event.getType().equals("login")){
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager =
                new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), 0
                , DensityUtil.dp2px(10f),getResources().getColor(R.color.line_bg)));
        adapter = new CourseSpelingAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // Status 0 opens the invite page, 1 and 2 open the result page
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            // status comes from each item's pinInfo: 0 opens the invite screen with only
            // pincreate_id, 1 and 2 open the result screen with course_id, pincreate_id and type
            // set to the status. Any other status does nothing on click.
            if(courceList.get(position).pinInfo.status==0){
                intent.putExtra("pincreate_id", courceList.get(position).pinInfo.pincreate_id);
                intent.setClass(getActivity(), SpellingInviteActivity.class);
                startActivity(intent);
            }else if(courceList.get(position).pinInfo.status==1){
                intent.putExtra("course_id", courceList.get(position).pinInfo.course_id);
                intent.putExtra("type", 1);
                intent.putExtra("pincreate_id", courceList.get(position).pinInfo.pincreate_id);
                intent.setClass(getActivity(), SpellingResultActivity.class);
                startActivity(intent);
            }else if(courceList.get(position).pinInfo.status==2){
                intent.putExtra("course_id", courceList.get(position).pinInfo.course_id);
                intent.putExtra("type", 2);
                intent.putExtra("pincreate_id", courceList.get(position).pinInfo.pincreate_id);
                intent.setClass(getActivity(), SpellingResultActivity.class);
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page=1;
            getData();
        });
        // page is bumped before the request; if it fails, the Handler rolls it back so the same
        // page is asked for again next time.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });

    }

    private void getData() {
        // The dialog is dismissed in the Handler for every outcome, including parse errors caught
        // there.
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // Filters are read from saveSP under spelling-specific keys and are only sent when
        // non-empty, so an unset filter leaves the parameter out entirely.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_spelling", ""))) {
            map.put("group_id", saveSP.getString("group_id_spelling", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_spelling", ""))) {
            map.put("region_id", saveSP.getString("region_id_spelling", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("course_type_spelling", ""))) {
            map.put("course_type", saveSP.getString("course_type_spelling", ""));
        }
        // Selects the joined courses rather than another query type on the same endpoint.
        map.put("querytype", "myjoin");
        map.put("page", String.valueOf(page));
        // Both callbacks only post a Message; all view work is left to the Handler.
        NetClient.getNetClient().Post("http://app.example/api/Course_Pin/getUserCoursepin", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int errorCode, String msg) {
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String res) {
                Message msg = new Message();
                msg.obj = res;
                // The Handler matches this value in its second case, so the two must stay equal.
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Created without an explicit Looper, so messages are handled on the thread that built the
     * fragment, where the views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                dialog.dismiss();
                Gson g = new Gson();
                // Both finish calls run whatever the outcome, so the refresh or load-more spinner
                // never stays open.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case NET_ERROR:
                        // Example: a load-more takes page from 2 to 3 and fails, so page goes back
                        // to 2 and the next pull asks for 3 again. A failed refresh leaves page at
                        // 1.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                        break;
                    case 1002:
                        Cource cource = g.fromJson((String) msg.obj, Cource.class);
                        // A code of 1 means success; any other code shows the server's desc text
                        // as a toast and leaves the list unchanged.
                        if (cource.code == 1) {
                            if (cource.data != null && cource.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                if (isRefresh) {
                                    // On refresh the old items are dropped before the new page is
                                    // appended. Example: refresh gives 10 items, and a later
                                    // load-more adds 10 to make 20.
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                courceList.addAll(cource.data);
                                // Sets this adapter's data type to 2 before handing it the
                                // accumulated list.
                                adapter.setDataType(2);
                                adapter.setData(courceList);
                            } else {
                                // An empty first page clears the list and shows the panel with the
                                // no-data text. An empty later page leaves both the list and page
                                // as they are.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                    tvNodata.setText("暂无数据");
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ToastUtil.showToast(cource.desc);
                        }
                        break;
                }
            } catch (Exception e) {
                // Any exception, for example malformed JSON, is only logged, and the dismiss and
                // finish calls have already run.
                e.printStackTrace();
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // here.
            return false;
        }
    });
}
