/*
 * Shows the paged lesson list of one course. When a lesson is tapped, it posts a study record and
 * then either opens a course selection dialog or starts the lesson's video. The course id and
 * course object come from the host Activity's intent. getData requests one page and putStudyRecord
 * records the tapped lesson, and both hand their replies to one Handler. page and isRefresh,
 * shared by pull-to-refresh, load-more and the course_order_sign event, decide whether a list
 * reply replaces or extends beanList. Purchased lessons always start through a StartVideoEvent,
 * with no status check.
 */
package com.lansanex.education.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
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
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourceLesson;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.adapter.LiveLbVideoAdapter;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.eventbus.StartVideoEvent;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.lansanex.education.view.dialog.LoadingDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveClassLBFragment extends BaseFragment {
    private User user;
    LoadingDialog dialog;
    @BindView(R.id.recly_todaylive)
    RecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    LiveLbVideoAdapter adapter;
    /**
     * All lessons loaded across pages; click positions from the adapter index into it.
     */
    List<CourceLesson.DataBeanXX.DataBeanX> beanList;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    private String course_id;
    CourceLesson bean;
    Unbinder unbinder;
    /**
     * Current page: reset to 1 on refresh and on course_order_sign, incremented on load-more, and
     * decremented when that load-more fails.
     */
    private int page = 1;
    /**
     * Selects replace (true) or append (false) for the next list reply.
     */
    private boolean isRefresh = true;
    /**
     * The what value for study-record replies; 1002 marks list replies and 1001 marks failures.
     */
    private static final int NET_SUCCESS_PUT = 2001;
    Cource.DataBean cource;
    public static LiveClassLBFragment newInstance() {
        Bundle bundle = new Bundle();
        LiveClassLBFragment todayLiveFragment = new LiveClassLBFragment();
        todayLiveFragment.setArguments(bundle);
        return todayLiveFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_refresh_list, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        initView();

        return contentView;

    }

    /**
     * The dialog must exist before getData calls show, so it is created first; the returned
     * mContentView is not used by the caller.
     */
    public View initView() {
        dialog = new LoadingDialog(getActivity(), "加载中...");
        initRyList();
        getData();
        return mContentView;
    }
  @SuppressLint("CheckResult")
    private void initRyList() {

        RecyclerViewNoBugLinearLayoutManager mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reclyTodaylive.setLayoutManager(mLayoutManager);
        reclyTodaylive.setBackgroundResource(R.color.white);
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1), getResources().getColor(R.color.line_bg)));
        adapter = new LiveLbVideoAdapter(getActivity());
        reclyTodaylive.setAdapter(adapter);
        adapter.setCourseInfo(cource);
        // Without a signed-in user (mid 0) the login screen opens. Otherwise storage write
        // permission is requested, and the study record is posted once it is granted.
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent();
            if (BaseApplication.mid == 0) {
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                putStudyRecord(position);
                            } else {
                                ToastUtil.showToast("请在权限设置中允许读取文件的权限");
                            }
                        });
            }
        });
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Load-more requests page+1 in append mode; getData's failure path rolls page back.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            isRefresh = false;
            page++;
            getData();
        });

    }

    @Override
    public void initData() {
        beanList = new ArrayList<>();
        user = saveSP.getDataObiect("user", User.class);
        course_id = getActivity().getIntent().getStringExtra("course_id");
        cource = (Cource.DataBean)getActivity().getIntent().getSerializableExtra("course");
    }

    @Subscribe
    public void refrshDdtaSignEvent(RefrshEvent messageEvent) {
        if (messageEvent.getType().equals("course_order_sign")) {
            initData();
            adapter.setCourseInfo(cource);
            isRefresh = true;
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void getData() {
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("page", String.valueOf(page));
        NetClient.getNetClient().Post("https://app.lessons.example/api/course/getCourseLesson", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String erroMsg) {
                // A failed load-more returns page to its previous value, e.g. 2 back to 1, so the
                // same page is fetched next time; refresh failures leave page at 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                // An empty message whose only effect is the handler's common steps: closing the
                // dialog and ending both refresh indicators.
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(final String data) {
                Message message = new Message();
                message.obj = data;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    private void putStudyRecord(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("group_id", saveSP.getString("group_id", ""));
        map.put("region_id", saveSP.getString("region_id_cource", ""));
        map.put("course_id", course_id);
        // The lesson id comes from beanList at the tapped position and is sent with the saved
        // group and region ids.
        map.put("course_lesson_id", beanList.get(position).id);
        NetClient.getNetClient().Post("https://app.lessons.example/api/course/putStudyRecord", map, getActivity(), new MyCallBack() {
            @Override
            public void onFailure(int code, String erroMsg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(final String data) {
                Message message = new Message();
                message.obj = data;
                // arg1 keeps the tapped index for the reply handler.
                message.arg1 = position;
                message.what = NET_SUCCESS_PUT;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Receives both kinds of reply on the looper of the constructing thread. The common steps run
     * before the switch, so the dialog and refresh indicators close for success and failure alike.
     * The outer catch prints any exception and drops the message.
     */
    private Handler handler = new Handler(message -> {
        Gson gson = new Gson();
        try {
            dialog.dismiss();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            switch (message.what) {
                case NET_SUCCESS_PUT:
                    try {
                        final JSONObject json = new JSONObject((String) message.obj);
                        if (json.optInt("code") == 1) {
                            int position=message.arg1;
                            Intent intent = new Intent();
                            // Checks sign-in again at reply time: a mid of 0 opens login.
                            if (BaseApplication.mid == 0) {

                                intent.setClass(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            } else {

                                // An unpurchased lesson offers the course through
                                // CourseSelectDialog when the intent supplied one; a purchased
                                // lesson posts a StartVideoEvent with its video_id.
                                if(beanList.get(position).already_purchased==0){
                                    if(!ObjectisEmpty.isEmpty(cource)) {
                                        new CourseSelectDialog(getActivity(), cource).show();
                                    }
                                }else {
                                    EventBus.getDefault().post(new StartVideoEvent<>(beanList.get(message.arg1).video_id, 0, true));
                                }
                            }
                        } else {
                            // A non-success code shows desc from the reply.
                            ToastUtil.showToast(json.optString("desc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 1002: // lesson list loaded
                    bean = gson.fromJson((String) message.obj, CourceLesson.class);

                    if (bean.code == 1) {
                        // Pages with lessons hide the empty view and are appended; in replace mode
                        // beanList is emptied first so a refresh does not duplicate rows.
                        if (bean.data.data != null && bean.data.data.size() > 0) {
                            layoutNodata.setVisibility(View.GONE);
                            if (isRefresh) {
                                beanList.clear();
                                adapter.notifyDataSetChanged();
                            }
                            beanList.addAll(bean.data.data);
                            adapter.setData(bean.data.data);
                        } else {
                            // Empty replies matter only on page 1, where the list is cleared and
                            // the empty view shown; a later empty page changes nothing.
                            if (page == 1) {
                                layoutNodata.setVisibility(View.VISIBLE);
                                beanList.clear();
                                adapter.setData(beanList);

                            }

                        }

                        // An already_purchased_all value of "1" posts a buy_colse RefrshEvent.
                        if("1".equals(bean.data.already_purchased_all)){
                            EventBus.getDefault().post(new RefrshEvent("buy_colse"));
                        }


                    } else {
                        ToastUtil.showToast(bean.desc);
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // False means Handler.handleMessage also runs after this callback.
        return false;
    });
}
