/*
 * Shows a paged, pull-to-refresh list of news items for one type id passed through newInstance,
 * filtered by the group and region ids saved in preferences and by an optional title keyword.
 * getData sends the request, and the network callback only posts a message. The Handler merges the
 * parsed ZiXun reply into courceList, which the adapter displays and which item clicks read to
 * open the detail page. page and isRefresh are shared between the refresh, load-more and event
 * paths and the Handler: each caller sets them before getData, and the Handler undoes a page
 * increment when a load-more fails or returns nothing.
 */
package com.lansanex.education.ui.fragment;

import android.annotation.SuppressLint;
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
import com.lansanex.education.bean.ZiXun;
import com.lansanex.education.ui.activity.FindDetailWebActivity;
import com.lansanex.education.ui.adapter.FindNewsAdapter;
import com.lansanex.education.util.eventbus.RefrshZixunEvent;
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

public class FindTuijianFragment extends BaseFragment {

    private static final int NET_ERROR = 101;
    private static final int NET_LIST_OK = 102; // 成功



    Unbinder unbinder;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;


    /**
     * Next page to request, starting at 1; load-more raises it before the request and the Handler
     * lowers it again on failure, so a failed load-more from page 2 to 3 leaves it at 2.
     */
    private int page = 1;
    /**
     * True when the reply should replace the list (first load, pull-to-refresh, search event),
     * false when a load-more reply should be appended.
     */
    private boolean isRefresh = true;


    FindNewsAdapter adapter;
    List<ZiXun.DataBean> courceList;
    LoadingDialog dialog;
    /**
     * Group id read from the arguments and sent as the type_id parameter on every request.
     */
    private String type_id;
    /**
     * Keyword from the last search event; it is not sent while null or empty.
     */
    private String title;


    /**
     * The id is stored under "type_id", which onCreate reads back.
     */
    public static FindTuijianFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("type_id", id);
        FindTuijianFragment fragment = new FindTuijianFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public FindTuijianFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            type_id = getArguments().getString("type_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_refresh_list, container,false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return initView(view);
    }

    public View initView(View view) {
        // The dialog must exist before getData, which shows it; the first page is requested as
        // soon as the view is built.
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();
        return view;
    }

    @Override
    public void initData() {
        // courceList must exist before the Handler or an item click uses it; each reply adds into
        // this same list.
        courceList = new ArrayList<>();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void refrshDdtaEvent(RefrshZixunEvent event) {
        // Every instance with a view receives the event, so all tab pages reload from page 1 with
        // the keyword, each keeping its own type_id; the saved group and region filters are read
        // again inside getData.
        if (event.getType().equals("cource_refrsh_find")) {
            if (!TextUtils.isEmpty(event.keyword)) {
                title = event.keyword;
            } else {
                title = "";
            }
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.setBackgroundResource(R.color.white);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new FindNewsAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        // position indexes courceList, which matches the adapter's rows because setData is given
        // this list.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("detailId",courceList.get(position).id);
            intent.setClass(getActivity(), FindDetailWebActivity.class);
            startActivity(intent);
        });
        // Pull-to-refresh goes back to page 1 and marks the reply to replace the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Example: after page 1 has loaded, load-more requests page 2 with isRefresh false, so
        // that reply is appended.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            page++;
            getData();
        });
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                dialog.dismiss();
                Gson gson = new Gson();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case NET_ERROR:
                        // Only a load-more undoes its increment; a failed refresh stays at page 1.
                        if (!isRefresh && page > 1) page--;

                        break;
                    case 1002:
                        String result = (String) msg.obj;
                        ZiXun zixun = gson.fromJson(result, ZiXun.class);
                        if (zixun.code == 1) {
                            if (zixun.data != null && zixun.data.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                // On refresh the old rows are dropped before the new page is
                                // added, so the list then holds only page 1.
                                if (isRefresh) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                courceList.addAll(zixun.data);
                                adapter.setData(courceList);

                            } else {
                                // An empty page 1 clears the list and shows the no-data layout; an
                                // empty later page only steps page back, so after an empty page 4
                                // it is 3 and the next load-more asks for 4 again.
                                if (page == 1) {
                                    courceList.clear();
                                    adapter.notifyDataSetChanged();
                                    layoutNodata.setVisibility(View.VISIBLE);
                                } else {
                                    page--;
                                }
                            }
                        } else {
                            ToastUtil.showToast(zixun.desc);
                            // The same rollback as for a network failure, applied when the server
                            // returns a code other than 1.
                            if (!isRefresh && page > 1) page--;

                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });


    private void getData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        // The group and region filters are added only when their saved value is non-empty, and
        // they are read on every request, so a change takes effect on the next load.
        if (!TextUtils.isEmpty(saveSP.getString("group_id_find", ""))) {
            map.put("kind_id", saveSP.getString("group_id_find", ""));
        }
        if (!TextUtils.isEmpty(saveSP.getString("region_id_find", ""))) {
            map.put("region_id", saveSP.getString("region_id_find", ""));
        }
        // type_id and page are always sent; title is sent only when non-empty.
        map.put("type_id", type_id);
        map.put("page", String.valueOf(page));
        if (!TextUtils.isEmpty(title)){
            map.put("title", title);
        }
        NetClient.getNetClient().Post("http://app.eduportal.example/api/Article/searchNews", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int nettype, String descrip) {
                // A failure becomes NET_ERROR, and the raw body goes to the Handler as message
                // 1002.
                handler.sendEmptyMessage(NET_ERROR);
            }

            @Override
            public void onResponse(String json) {
                Message msg = new Message();
                msg.obj = json;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }


}
