/*
 * Shows a paged list of evaluations for the course whose id comes from the host activity's intent,
 * and lets a logged-in user submit a new star rating with text. Both requests post their raw
 * response to the handler as a Message, and the handler parses it with Gson and updates the count,
 * the list and the no-data layout. The fields page and isRefresh are shared by the refresh and
 * load-more listeners, the request and the handler: refresh resets to page 1 and replaces the
 * list, while load-more moves to the next page and appends. evaluationList and course_id are set
 * in initData, and a response reaching the handler depends on that having run.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.RxKeyboardTool;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.CourceEvaluation;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.adapter.LiveEvaluationAdapter;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.dialog.AddEvaluationDialog;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveEvaluationFragment extends BaseFragment {
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_bt_add)
    TextView tvBtAdd;
    Unbinder unbinder;
    List<CourceEvaluation.DataBeanX.DataBean> evaluationList;
    LoadingDialog dialog;
    LiveEvaluationAdapter adapter;
    private int page = 1;
    private boolean isRefresh = true;
    private String course_id;
    AddEvaluationDialog evaluationDialog;
    public static final int NET_SUCCESS_ADD = 2001;

    /**
     * Every message stops both the refresh and the load-more animations before the switch runs.
     * The failure code 1001 matches no case, so a failed request only ends the spinners. Returning
     * false lets the Handler's own handleMessage run as well.
     */
    private Handler handler = new Handler(message -> {
        try {
            Gson gson = new Gson();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (message.what) {
                case 1002:
                    // message.obj holds the raw JSON text set in onResponse.
                    CourceEvaluation evaluation = gson.fromJson((String) message.obj, CourceEvaluation.class);
                    if (evaluation.code == 1) {
                        // The total comes from data.count, so it is updated even when the returned
                        // page is empty.
                        tvNum.setText("共" + evaluation.data.count+"条评论");
                        if (evaluation.data.data != null && evaluation.data.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            // Refresh replaces the list and load-more appends to it. For example,
                            // if page 1 gave 10 items and page 2 returns 10 more, the adapter gets
                            // all 20.
                            if (isRefresh) {
                                evaluationList.clear();
                            }
                            evaluationList.addAll(evaluation.data.data);
                            adapter.setData(evaluationList);
                        } else {
                            // An empty page after the first leaves the list as it is. Only an
                            // empty first page clears the list and shows the no-data layout.
                            if (page == 1) {
                                evaluationList.clear();
                                adapter.setData(evaluationList);
                                layoutNodata.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(evaluation.desc);
                    }
                    break;
                // The add-evaluation response only produces a toast; the list is not reloaded.
                case NET_SUCCESS_ADD:
                    try {
                        JSONObject jsonObject = new JSONObject((String) message.obj);
                        if (jsonObject.optInt("code") == 1) {
                            ToastUtil.showToast("评论添加成功，审核通过后将展示");
                        } else {
                            ToastUtil.showToast(jsonObject.optString("desc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    });

    /**
     * The bundle is empty because the course id is read from the activity's intent, not from the
     * arguments.
     */
    public static LiveEvaluationFragment newInstance() {
        Bundle args = new Bundle();
        LiveEvaluationFragment fragment = new LiveEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cource_evalution, container, false);
        // Views must be bound before initView, because initView and initRyList use them.
        unbinder = ButterKnife.bind(this, v);
        initView(v);
        return v;
    }

    @Override
    public void initData() {
        evaluationList = new ArrayList<>();
        // If the extra is absent, course_id is null and is sent as-is in every request.
        course_id = getActivity().getIntent().getStringExtra("course_id");
    }

    public View initView(View v) {
        initRyList();
        // Loads page 1 as soon as the view is built.
        getData();
        // This listener replaces the debounced click listener that ButterKnife installed on the
        // same view during bind.
        tvBtAdd.setOnClickListener(view -> {
            // A mid of 0 is treated as not logged in: the login screen is opened and no dialog is
            // shown.
            if(BaseApplication.mid==0){
                Intent intent=new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                return;
            }
            // The dialog is created once and reused on later clicks.
            if(ObjectisEmpty.isEmpty(evaluationDialog)){
                evaluationDialog=new AddEvaluationDialog(getActivity());
            }
            evaluationDialog.show();

            // The confirm listener is set again on every click, replacing the previous one. On
            // confirm it hides the keyboard, closes the dialog and sends the rating and the text.
            evaluationDialog.setOnBtOkClickLitener((xingji, yijian) -> {
                RxKeyboardTool.hideSoftInput(getActivity());
                evaluationDialog.dismiss();
                addEvaluation(xingji,yijian);
            });
        });
        return v;
    }

    private void initRyList() {
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(layoutManager);
        reclyTodaylive.setBackgroundResource(R.color.white);
        adapter = new LiveEvaluationAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // The page is increased before the request is sent; onFailure lowers it again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            page = page + 1;
            getData();
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so views must not be touched after this.
        unbinder.unbind();
    }

    @OnClick(R.id.tv_bt_add)
    public void onViewClicked() {

    }

    //请求数据
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/course/getCourseEvaluation", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // Rolls back a failed load-more so the next attempt asks for the same page. For
                // example, page 2 fails, page goes back to 1, and the next pull requests page 2
                // again.
                if (!isRefresh && page > 1) {
                    page--;
                }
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

    //添加评论
    private void addEvaluation(int xingji,String yijian) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("content", yijian);
        // The star rating from the dialog is sent as a decimal string next to the text content.
        map.put("star", String.valueOf(xingji));
        NetClient.getNetClient().Post("http://app.edu-platform.example/api/course/addCourseEvaluation", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int i, String s) {
                // A failed submission only stops the refresh spinners through message 1001, with
                // no toast.
                handler.sendEmptyMessage(1001);
            }
            @Override
            public void onResponse(String result) {
                Message msg = new Message();
                msg.obj = result;
                msg.what = NET_SUCCESS_ADD;
                handler.sendMessage(msg);
            }
        });
    }
}
