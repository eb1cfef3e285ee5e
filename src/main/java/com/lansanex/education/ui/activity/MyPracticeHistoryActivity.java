/*
 * Shows the user's paged practice records in a swipeable list and lets a tap either resume an
 * unfinished practice or open its report. Swiping a row away deletes its record. Each network
 * callback only packs its result into a Message for the shared handler, which stops the loading
 * and refresh indicators and then updates subjectList and the adapter or starts the next activity.
 * page and isRefresh are set before every list request and read again in its callback and in the
 * handler, to choose between replacing and appending rows and to step page back when a later page
 * fails. Report requests carry the row position in arg1 so the handler can look up the same
 * subjectList entry.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.bean.Subject;
import com.lansanex.education.ui.adapter.MyPracticeAdapter;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.MyCallBackNew;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecycleViewDivider;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 练习历史界面
 */
public class MyPracticeHistoryActivity extends BaseActivity {
    /**
     * Message code for a report response; list responses use 1002, request failures 1001, and
     * delete results 1006 and 1007.
     */
    public static final int NET_REPORT = 1003;
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.recly_todaylive)
    SwipeRecyclerView reclyTodaylive;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.layout_nodata)
    LinearLayout layoutNodata;
    private List<Subject> subjectList;
    MyPracticeAdapter adapter;
    /**
     * One-based page index sent to the server; load-more raises it, while refresh and onResume
     * reset it to 1.
     */
    private int page = 1;
    /**
     * True when the next list response should replace subjectList rather than append to it.
     */
    private boolean isRefresh = true;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads from the first page and replaces the rows, but only
        // when BaseApplication.mid is positive.
        isRefresh = true;
        page = 1;
        // 请求网络数据
        if (BaseApplication.mid > 0) {
            getData();
        }
    }

    /**
     * 控件上点击事件
     *
     * @param view
     */
    @OnClick({R.id.top_img_back, R.id.top_right})
    public void onViewClicked(View view) {
        // Only the back button has an action here; a click on the other bound id falls through.
        if (view.getId() == R.id.top_img_back) {
            finish();
        }
    }

    @Override
    protected void initData() {
        // Created here before the first request so the handler can clear and fill it; the adapter
        // receives this same list through setData.
        subjectList = new ArrayList<>();
        getData();
    }

    @Override
    protected void initView() {
        topTitle.setText("练习历史");
        initList();
    }


    private void initList() {
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        reclyTodaylive.setLayoutManager(manager);
        // Draws a 1dp divider in the line_bg colour between rows.
        reclyTodaylive.addItemDecoration(new RecycleViewDivider(this,
                LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(1.0F),
                getResources().getColor(R.color.line_bg)));
        adapter = new MyPracticeAdapter(this);
        reclyTodaylive.setAdapter(adapter);
        // Rows are chosen by status: 0 resumes the practice in AnswerActivity, 1 fetches its
        // report, and any other value does nothing.
        adapter.setOnItemClickLitener((view, i) -> {
            Intent intent = new Intent();
            if (subjectList.get(i).status == 0) {
                // 未完成，继续做题
                intent.putExtra("subject_category_id", subjectList.get(i).other_id);
                intent.putExtra("other_id", subjectList.get(i).other_id);
                intent.putExtra("titleKind", subjectList.get(i).title);
                intent.putExtra("examTitle", subjectList.get(i).title);
                intent.putExtra("result_type", subjectList.get(i).select);
                intent.setClass(MyPracticeHistoryActivity.this, AnswerActivity.class);
                // Shared flag set to 1 before the practice screen opens; the report path for a set
                // practice sets it to 2.
                BaseApplication.testType = 1;
                startActivity(intent);
            } else if (subjectList.get(i).status == 1) {
                // 已完成，查看报告
                getReportData(i);
            }

        });
        // Pull-to-refresh starts again from page 1 and replaces the list.
        refreshLayout.setOnRefreshListener(layout -> {
            isRefresh = true;
            page = 1;
            getData();
        });
        // Load-more advances page before the request, and getData's failure path moves it back.
        // Example: on page 2, loading page 3 fails, page returns to 2, and the next pull asks for
        // 3 again.
        refreshLayout.setOnLoadMoreListener(layout -> {
            isRefresh = false;
            page++;
            getData();
        });

        //支持滑动删除
        reclyTodaylive.setItemViewSwipeEnabled(true);//让Item支持左右滑动
        // Swipe-to-delete only; returning false from onItemMove refuses any drag reorder.
        reclyTodaylive.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                // Position is read before the row is removed, then used both to pick the record
                // ids and to remove the same entry.
                final int adapterPosition = srcHolder.getAdapterPosition();
                try {
                    // Any exception thrown while building or sending the delete request is caught,
                    // so the row is still removed locally below.
                    deleteData(subjectList.get(adapterPosition).zhuanxiag_record_id, subjectList.get(adapterPosition).practiseTaoti_record_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The row disappears at once; the server's answer arrives later as message 1006 or
                // 1007.
                subjectList.remove(adapterPosition);
                // 通知Adapter数据更改
                adapter.notifyItemRemoved(adapterPosition);
            }
        });
    }


    private void getData() {
        // Shows the loading dialog; the handler dismisses it for every message, failures included.
        initLoding("加载中...");
        HashMap<String, String> map = new HashMap<>();
        // Filters come from saved preferences and fall back to empty strings when never stored.
        map.put("exam_kind_id", saveSP.getString("exam_kind_id", ""));
        map.put("region_id", saveSP.getString("region_id", ""));
        map.put("page", String.valueOf(page));
        NetClient.getNetClient().postNew("https://app.study-portal.example/api/subject/getUserPractiseRecord", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int result_code, String msg) {
                // Only a failed load-more past the first page rolls page back, so the failed page
                // is requested again next time.
                if (!isRefresh && page > 1) {
                    page--;
                }
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                // Handed to the handler rather than handled in the callback, so list and view
                // updates run on the handler's thread.
                Message message = new Message();
                message.obj = json;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    private void getReportData(int position) {
        initLoding("加载中...");
        String url;
        HashMap<String, String> map = new HashMap<>();
        // select "0" marks a topic practice, whose report is fetched by category and
        // zhuanxiag_record_id. Any other value is a set practice, fetched by select, other_id and
        // practiseTaoti_record_id.
        if (subjectList.get(position).select.equals("0")) {
            url = "https://app.study-portal.example/api/answer/getReport_zhuanxiang";
            map.put("subject_category_id", subjectList.get(position).other_id);
            map.put("zhuanxiag_record_id", subjectList.get(position).zhuanxiag_record_id);
        } else {
            //获取套题报告
            url = "https://app.study-portal.example/api/answer/getReport_taoti";
            map.put("select", subjectList.get(position).select);
            map.put("other_id", subjectList.get(position).other_id);
            map.put("practiseTaoti_record_id", subjectList.get(position).practiseTaoti_record_id);
        }
        // Unlike the list request, this one returns the raw string, which the handler parses twice
        // in the set-practice case.
        NetClient.getNetClient().PostJson(url, map, this, new MyCallBack() {
            @Override
            public void onFailure(int result_code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String json) {
                Message message = new Message();
                message.obj = json;
                // The position travels with the response so the handler reads the same row's
                // fields.
                message.arg1 = position;
                message.what = NET_REPORT;
                handler.sendMessage(message);
            }
        });
    }


    /**
     * Created as a field of the activity, so it uses the looper of the thread that builds the
     * activity, where views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                Gson gson = new Gson();
                // Runs for every message code, so the dialog and both refresh animations stop on
                // success, failure and delete results alike.
                lodingDismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                switch (msg.what) {
                    case 1001:

                        break;
                    case 1002:
                        JSONObject json = (JSONObject) msg.obj;
                        if (json.optInt("code") == 1) {
                            List<Subject> list = gson.fromJson(json.optString("data"), new TypeToken<List<Subject>>() {
                            }.getType());
                            //刷新时清空数据
                            if (isRefresh) {
                                // Clearing on refresh before looking at the list means an empty
                                // first page also empties the rows.
                                subjectList.clear();
                            }
                            // Notifies after a possible clear so no stale rows stay on screen even
                            // when the response is empty.
                            adapter.notifyDataSetChanged();
                            // A non-empty page hides the no-data view and is appended; the adapter
                            // receives the whole accumulated list.
                            if (list != null && list.size() > 0) {
                                layoutNodata.setVisibility(View.GONE);
                                if (isRefresh) {
                                    subjectList.clear();
                                }
                                subjectList.addAll(list);
                                //刷新adapter
                                adapter.setData(subjectList);
                            } else {
                                // An empty later page leaves the rows as they are, so only an
                                // empty first page shows the no-data view.
                                if (page == 1) {
                                    layoutNodata.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Any code other than 1 shows the server's desc text and leaves the
                            // list unchanged.
                            ToastUtil.showToast(json.optString("desc"));
                        }
                        break;
                    case NET_REPORT:
                        try {
                            ReportResult reportResult = gson.fromJson((String) msg.obj, ReportResult.class);
                            if (reportResult.code == 1) {
                                Intent intent = new Intent();
                                int position = msg.arg1;
                                // Returning here still leaves the loading dialog dismissed, since
                                // that happened before the switch.
                                if (ObjectisEmpty.isEmpty(reportResult.data)) {
                                    ToastUtil.showToast("数据异常，请重试！");
                                    return false;
                                }
                                // Same select test as in the request, choosing the report screen
                                // for the kind of practice.
                                if (subjectList.get(position).select.equals("0")) {
                                    //专项练习
                                    intent.putExtra("reportResult", reportResult);
                                    intent.putExtra("titleKind", subjectList.get(position).title);
                                    intent.putExtra("examTitle", subjectList.get(position).title);
                                    intent.putExtra("subject_category_id", subjectList.get(position).other_id);
                                    intent.setClass(MyPracticeHistoryActivity.this, ReportActivity.class);
                                    startActivity(intent);
                                } else {
                                    // 套题练习
                                    String json_str = (String) msg.obj;
                                    String data = new JSONObject(json_str).optString("data");
                                    String gatherInfo = new JSONObject(data).optString("gatherInfo");
                                    ReportResult.DataBean.GatherInfoBean.ScoredistributeBean scoredistribute1 = gson.fromJson(new JSONObject(gatherInfo).optString("scoredistribute"), ReportResult.DataBean.GatherInfoBean.ScoredistributeBean.class);
                                    reportResult.data.gatherInfo.scoredistribute = scoredistribute1;
                                    intent.putExtra("scoredistributeBean", scoredistribute1);
                                    // Marks the session as a set practice before
                                    // ReportZhentiActivity starts.
                                    BaseApplication.testType = 2;
                                    intent.putExtra("reportResult", reportResult);
                                    intent.putExtra("examTitle", subjectList.get(position).title);
                                    intent.putExtra("titleKind", subjectList.get(position).title);
                                    intent.putExtra("subject_category_id", subjectList.get(position).other_id);
                                    intent.putExtra("other_id", subjectList.get(position).other_id);
                                    intent.putExtra("practiseTaoti_record_id", subjectList.get(position).practiseTaoti_record_id);
                                    intent.setClass(MyPracticeHistoryActivity.this, ReportZhentiActivity.class);
                                    startActivity(intent);
                                }
                            } else {
                                ToastUtil.showToast(reportResult.desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Delete results need no handling beyond the indicator reset done above.
                    case 1006:
                        break;
                    case 1007:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    /**
     * Sends both record ids together in one request, whichever kind of practice the row holds.
     */
    private void deleteData(String record_id, String practiseTaoti_recordId) {
        initLoding("");
        HashMap<String, String> map = new HashMap<>();
        map.put("zhuanxiag_record_id", record_id);
        map.put("practiseTaoti_record_id", practiseTaoti_recordId);
        NetClient.getNetClient().postNew("https://app.study-portal.example/api/subject/deleteUserPractiseRecord", map, this, new MyCallBackNew() {
            @Override
            public void onFailure(int result_code, String msg) {
                handler.sendEmptyMessage(1006);
            }

            @Override
            public void onResponseJson(JSONObject json) {
                Message message = new Message();
                message.obj = json;
                message.what = 1007;
                handler.sendMessage(message);
            }
        });
    }
}
