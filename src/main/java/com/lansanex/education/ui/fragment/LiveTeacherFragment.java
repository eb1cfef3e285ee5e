/*
 * Shows a paged list of the teachers of the course whose id comes from the host activity's intent,
 * with pull-to-refresh and load-more. Tapping a row opens a dialog with that teacher's name and
 * description. The request callbacks post either 1001 (failure) or 1002 plus the raw JSON to the
 * handler. The handler stops the spinners, rolls back the page on a failed load-more, and
 * otherwise parses the response and updates the list or the no-data layout. infoList and course_id
 * are set in initData and must exist before a response or a row tap arrives.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.lansanex.education.bean.TeacherInfo;
import com.lansanex.education.ui.adapter.LiveTeacherAdapter;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.dialog.TeacherDetailDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTeacherFragment extends BaseFragment {
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    Unbinder unbinder;
    List<TeacherInfo.DataBean.TeacherListBean> infoList;
    LoadingDialog dialog;
    LiveTeacherAdapter adapter;
    private int page = 1;
    private boolean isRefresh = true;
    private String course_id;


    /**
     * Both spinners are stopped for every message, before the message code is examined.
     */
    private Handler handler = new Handler(message -> {
        Gson gson = new Gson();
        try {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (message.what) {
                case 1001:
                    // Undoes the increment made by the load-more listener, so the next load-more
                    // asks for the same page again. A refresh, or page 1, is left unchanged.
                    if (!isRefresh && page > 1) {
                        page--;
                    }
                    break;
                case 1002:
                    TeacherInfo teacherInfo = gson.fromJson((String) message.obj, TeacherInfo.class);
                    if (teacherInfo.code == 1) {
                        if (teacherInfo.data.teacher_list != null && teacherInfo.data.teacher_list.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            // Refresh clears the accumulated list and load-more appends to it.
                            if (isRefresh) {
                                infoList.clear();
                            }
                            infoList.addAll(teacherInfo.data.teacher_list);
                            // The adapter is given only the items from this response, while
                            // infoList keeps the accumulated list that the row-click handler
                            // indexes.
                            adapter.setData(teacherInfo.data.teacher_list);

                        } else {
                            // An empty page after the first changes nothing. Only an empty first
                            // page clears the list and shows the no-data layout.
                            if (page == 1) {
                                infoList.clear();
                                adapter.setData(infoList);
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(teacherInfo.desc);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    public static LiveTeacherFragment newInstance() {
        Bundle args = new Bundle();
        LiveTeacherFragment fragment = new LiveTeacherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, v);
        initView(v);
        return v;
    }

    @Override
    public void initData() {
        infoList = new ArrayList<>();
        // If the extra is absent, course_id is null and is sent as-is.
        course_id = getActivity().getIntent().getStringExtra("course_id");
    }

    public View initView(View v) {
        initRyList();
        // Requests page 1 right after the list and its listeners are set up.
        getData();
        return v;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.setBackgroundResource(R.color.white);
        adapter = new LiveTeacherAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        adapter.setOnItemClickLitener((view, position) -> {
            // The adapter position is used as the index into infoList to get the description and
            // the name shown in the dialog.
            TeacherDetailDialog detailDialog = new TeacherDetailDialog(getActivity(), infoList.get(position).desc, infoList.get(position).name);
            detailDialog.show();
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Moves to the next page before the request is sent; a failure message makes the handler
        // step back.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            page = page + 1;
            getData();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the handler still calls refreshLayout if a response arrives
        // later.
        unbinder.unbind();
    }

    //请求数据
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/course/getCourseTeacher", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // Page rollback for a failed load-more happens in the handler, not here.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String result) {
                Message msg = new Message();
                msg.obj = result;
                msg.what = 1002;
                handler.sendMessage(msg);
            }
        });
    }
}
